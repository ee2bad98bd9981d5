/* Stand-in for the skill engine's helper: something that can be closed. */
package io.lumine.xikage.mythicmobs.utils.terminable;

public interface Terminable {
    void close();
}
