/* Stand-in for the helper library's terminable: something that can be ended. */
package io.lumine.utils.terminable;

public interface Terminable {
    boolean terminate();
}
