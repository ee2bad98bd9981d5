/* Stand-in for the skill engine's integer range: a number, a-b, >a or <a; equals(n) tells whether
 * n lies in it. */
package io.lumine.xikage.mythicmobs.utils.numbers;

public class RangedInt {
    private final int min, max;

    public RangedInt(String value) {
        value = value.trim();
        int dash = value.indexOf('-', 1);
        if (value.startsWith(">")) {
            min = Integer.parseInt(value.substring(1).trim()) + 1;
            max = Integer.MAX_VALUE;
        } else if (value.startsWith("<")) {
            min = Integer.MIN_VALUE;
            max = Integer.parseInt(value.substring(1).trim()) - 1;
        } else if (dash > 0) {
            min = Integer.parseInt(value.substring(0, dash).trim());
            max = Integer.parseInt(value.substring(dash + 1).trim());
        } else {
            min = max = Integer.parseInt(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Number)) return false;
        int number = ((Number) o).intValue();
        return number >= min && number <= max;
    }

    @Override
    public int hashCode() { return 31 * min + max; }
}
