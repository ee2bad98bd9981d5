/* Stand-in for the skill engine's utilities: whether a number matches an expression (a number,
 * a-b, >a or <a). */
package io.lumine.xikage.mythicmobs.util;

import io.lumine.xikage.mythicmobs.utils.numbers.RangedInt;

public class MythicUtil {
    public static boolean matchNumber(String expression, int number) { return new RangedInt(expression).equals(number); }
}
