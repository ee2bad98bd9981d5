/* Stand-in for the skill engine's logger: debug lines with {0} style arguments. */
package io.lumine.xikage.mythicmobs.logging;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.text.MessageFormat;

public class MythicLogger {
    public enum DebugLevel { MECHANIC, CONDITION }

    public static void debug(DebugLevel level, String message, Object... args) {
        MythicMobs.debug(MessageFormat.format(message, args));
    }
}
