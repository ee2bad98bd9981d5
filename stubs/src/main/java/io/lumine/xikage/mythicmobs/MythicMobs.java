/* Stand-in for the skill-engine plug-in's main class: it reads the items under its folder's items/,
 * makes skills from skill lines, and reloads. */
package io.lumine.xikage.mythicmobs;

import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicReloadedEvent;
import io.lumine.xikage.mythicmobs.items.ItemManager;
import io.lumine.xikage.mythicmobs.skills.SkillManager;
import io.lumine.xikage.mythicmobs.volatilecode.VolatileCodeHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MythicMobs extends JavaPlugin {
    private static MythicMobs plugin;
    private final ItemManager itemManager = new ItemManager(this);
    private final SkillManager skillManager = new SkillManager();
    private final VolatileCodeHandler volatileCodeHandler = new VolatileCodeHandler();

    public static MythicMobs inst() { return plugin; }

    @Override
    public void onEnable() {
        plugin = this;
        itemManager.loadItems();
        log("Loaded " + itemManager.getItems().size() + " items.");
    }

    /** Reads the item files again, then tells the add-ons. */
    public void reload() {
        itemManager.loadItems();
        Bukkit.getPluginManager().callEvent(new MythicReloadedEvent());
    }

    public ItemManager getItemManager() { return itemManager; }

    public SkillManager getSkillManager() { return skillManager; }

    public VolatileCodeHandler getVolatileCodeHandler() { return volatileCodeHandler; }

    /**
     * This stub always returns 13, whereas the real engine reports the running server's version.
     */
    public int getMinecraftVersion() { return 13; }

    public static void log(String message) { plugin.getLogger().info(message); }

    public static void debug(String message) { debug(1, message); }

    /**
     * This stub ignores the level and logs every message at fine. The real engine checks it
     * against its configured debug level.
     */
    public static void debug(int level, String message) { plugin.getLogger().fine(message); }
}
