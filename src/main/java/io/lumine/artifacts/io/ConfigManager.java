/*
 * Reads the plug-in's config.yml: the debug level, whether lore stats are used, and for each lore
 * stat the keyword that a "+N Keyword" lore line names and whether the stat is enabled. The values
 * are static so that the lore patterns and profiles can read them.
 */
package io.lumine.artifacts.io;

import io.lumine.artifacts.Artifacts;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    public static int debugLevel = 0;

    public static String AbilityPowerKeyword, ArmorKeyword, CriticalStrikeKeyword, DodgeKeyword, LeechKeyword, SpeedKeyword;

    public static boolean STAT_ENABLED_ABILITYPOWER, STAT_ENABLED_CRITICALSTRIKE, STAT_ENABLED_DODGE, STAT_ENABLED_LEECH,
            STAT_ENABLED_SPEED;

    private boolean useItemLoreStats;

    public ConfigManager(Artifacts plugin) {
        plugin.saveDefaultConfig();
        FileConfiguration config = plugin.getConfig();

        debugLevel = config.getInt("Configuration.Debug");
        useItemLoreStats = config.getBoolean("Configuration.UseItemLoreStats");

        AbilityPowerKeyword = config.getString("Stats.AbilityPower.Keyword");
        ArmorKeyword = config.getString("Stats.Armor.Keyword");
        CriticalStrikeKeyword = config.getString("Stats.CriticalStrike.Keyword");
        DodgeKeyword = config.getString("Stats.Dodge.Keyword");
        LeechKeyword = config.getString("Stats.Leech.Keyword");
        SpeedKeyword = config.getString("Stats.Speed.Keyword");

        STAT_ENABLED_ABILITYPOWER = config.getBoolean("Stats.AbilityPower.Enabled");
        STAT_ENABLED_CRITICALSTRIKE = config.getBoolean("Stats.CriticalStrike.Enabled");
        STAT_ENABLED_DODGE = config.getBoolean("Stats.Dodge.Enabled");
        STAT_ENABLED_LEECH = config.getBoolean("Stats.Leech.Enabled");
        STAT_ENABLED_SPEED = config.getBoolean("Stats.Speed.Enabled");
    }

    public boolean getUseItemLoreStats() {
        return useItemLoreStats;
    }
}
