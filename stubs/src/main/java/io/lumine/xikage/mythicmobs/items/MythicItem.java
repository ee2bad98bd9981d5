/* Stand-in for the skill engine's item: its internal name and the YAML section it was read from. */
package io.lumine.xikage.mythicmobs.items;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class MythicItem {
    private final String internalName;
    private final FileConfiguration config;

    public MythicItem(String internalName, FileConfiguration config) {
        this.internalName = internalName;
        this.config = config;
    }

    public String getInternalName() { return internalName; }

    public FileConfiguration getConfig() { return config; }

    /** The Display option, with its & colour codes turned into colours. */
    public String getDisplayName() {
        String display = config.getString("Display");
        return display == null ? null : ChatColor.translateAlternateColorCodes('&', display);
    }

    public String getMaterial() { return config.getString("Material", "STONE"); }
}
