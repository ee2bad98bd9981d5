/* Stand-in for org.bukkit.ChatColor: the colour codes that chat and item names carry; the
 * constants are those the project names. */
package org.bukkit;

public enum ChatColor {
    GOLD('6'), RED('c'), WHITE('f');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return new String(new char[]{COLOR_CHAR, code}); }

    /** Replaces altColorChar followed by a code with the colour character. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", COLOR_CHAR + "$1");
    }
}
