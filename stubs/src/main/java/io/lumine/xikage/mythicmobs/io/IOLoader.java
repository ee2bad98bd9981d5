/* Stand-in for the skill engine's YAML file loader, used here as a type only. */
package io.lumine.xikage.mythicmobs.io;

public class IOLoader<T> {
}
