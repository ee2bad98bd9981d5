/* Stand-in for the skill engine's helper: closes all it was given at once. */
package io.lumine.xikage.mythicmobs.utils.terminable;

import java.util.ArrayList;
import java.util.List;

public class TerminableRegistry {
    private final List<Terminable> terminables = new ArrayList<>();

    public static TerminableRegistry create() { return new TerminableRegistry(); }

    public void accept(Terminable terminable) { terminables.add(terminable); }

    public void terminate() {
        terminables.forEach(Terminable::close);
        terminables.clear();
    }
}
