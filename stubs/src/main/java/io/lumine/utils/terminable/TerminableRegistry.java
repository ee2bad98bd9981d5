/* Stand-in for the helper library's registry: ends all it was given at once. */
package io.lumine.utils.terminable;

import java.util.ArrayList;
import java.util.List;

public class TerminableRegistry implements Terminable {
    private final List<Terminable> terminables = new ArrayList<>();

    public static TerminableRegistry create() { return new TerminableRegistry(); }

    public void accept(Terminable terminable) { terminables.add(terminable); }

    public boolean terminate() {
        terminables.forEach(Terminable::terminate);
        terminables.clear();
        return true;
    }
}
