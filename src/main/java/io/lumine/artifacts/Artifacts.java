/*
 * The plug-in's main class, which the server enables. It loads the config, creates the profile,
 * item and skill managers, registers the listeners, the Withering enchantment and the /artifacts
 * command, starts the metrics, and counts the ticks that fire timer skills.
 */
package io.lumine.artifacts;

import io.lumine.artifacts.commands.ArtifactsCommand;
import io.lumine.artifacts.enchants.hardcoded.WitheringEnchant;
import io.lumine.artifacts.io.ConfigManager;
import io.lumine.artifacts.items.ItemManager;
import io.lumine.artifacts.metrics.bStats;
import io.lumine.artifacts.profiles.ProfileManager;
import io.lumine.artifacts.skills.SkillManager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.java.JavaPlugin;

public class Artifacts extends JavaPlugin {
    public static Random r = new Random();

    private static Artifacts plugin;

    private ConfigManager configManager;
    private ProfileManager profileManager;
    private ItemManager itemManager;
    private SkillManager skillManager;

    /* Ticks since enable, for timer skills */
    private long timer = 0;

    public static Artifacts inst() {
        return plugin;
    }

    @Override
    public void onEnable() {
        plugin = this;

        // ItemManager compiles its lore patterns from the keywords, so the config comes first.
        configManager = new ConfigManager(this);
        profileManager = new ProfileManager(this);
        itemManager = new ItemManager();
        Bukkit.getPluginManager().registerEvents(profileManager, this);
        Bukkit.getPluginManager().registerEvents(itemManager, this);

        skillManager = new SkillManager(this);
        skillManager.start();

        // Its skill lines may use this plug-in's mechanics, which exist once the skill manager started.
        Enchantment.registerEnchantment(new WitheringEnchant(new NamespacedKey(this, "withering")));

        getCommand("artifacts").setExecutor(new ArtifactsCommand(this));

        new bStats(this);

        Bukkit.getScheduler().runTaskTimer(this, () -> profileManager.runTimerSkills(++timer), 1, 1);

        log("Artifacts has been enabled!");
    }

    @Override
    public void onDisable() {
        profileManager.terminate();
        skillManager.close();
        log("Artifacts has been disabled.");
    }

    public static void log(String message) {
        plugin.getLogger().info(message);
    }

    public static void error(String message) {
        plugin.getLogger().severe(message);
    }

    public static void debug(String message) {
        if (ConfigManager.debugLevel > 0) {
            plugin.getLogger().info("[Debug] " + message);
        }
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }
}
