/* Stand-in for the skill engine's line config: a name and its {key=value;...} options. */
package io.lumine.xikage.mythicmobs.io;

import java.util.HashMap;
import java.util.Map;

public class MythicLineConfig {
    private final String line, key;
    private final Map<String, String> options = new HashMap<>();

    public MythicLineConfig(String line) {
        this.line = line;
        int open = line.indexOf('{');
        key = (open < 0 ? line : line.substring(0, open)).trim().toLowerCase();
        if (open < 0) return;
        int close = line.lastIndexOf('}');
        if (close < open) throw new IllegalArgumentException("Options not closed in '" + line + "'");
        // Cuts at every semicolon, so a quoted value or inline skill holding one breaks apart; the
        // skill engine keeps such values whole.
        for (String option : line.substring(open + 1, close).split(";")) {
            int equals = option.indexOf('=');
            if (equals > 0) options.put(option.substring(0, equals).trim().toLowerCase(), option.substring(equals + 1).trim());
        }
    }

    public String getLine() { return line; }

    public String getKey() { return key; }

    public String getString(String[] keys, String def) {
        for (String key : keys) {
            if (options.containsKey(key)) return options.get(key);
        }
        return def;
    }

    public int getInteger(String[] keys, int def) {
        String value = getString(keys, null);
        return value == null ? def : Integer.parseInt(value);
    }

    public double getDouble(String[] keys, double def) {
        String value = getString(keys, null);
        return value == null ? def : Double.parseDouble(value);
    }
}
