/*
 * Starts the plug-in on a prepared folder and checks, end to end, that it enables and loads items,
 * that the debug subcommand needs its permission when a player sends it, that config stat keywords
 * merge over the defaults when lore is read, and that onTimer skills fire on the tick count.
 */
package io.lumine.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.lumine.artifacts.io.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launcher;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {
    @Test
    void enablesFromPluginYmlAndSetsTheDebugLevelFromTheConsole() throws Exception {
        start("Sword: {Material: DIAMOND_SWORD, Display: Sword}");
        assertTrue(Artifacts.inst().isEnabled());
        assertEquals(1, Artifacts.inst().getItemManager().getItems().size());
        assertTrue(Files.exists(folder.resolve("plugins/Artifacts/config.yml")));

        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "artifacts debug 2");
        assertEquals(2, ConfigManager.debugLevel);
    }

    @Test
    void debugNeedsItsPermission() throws Exception {
        start();
        // The player has no permissions yet, so the level stays at 0 and the reply mentions the
        // permission.
        Bukkit.dispatchCommand(player, "artifacts debug 3");
        assertEquals(0, ConfigManager.debugLevel);
        assertTrue(player.getMessages().get(0).contains("permission"));

        player.getPermissions().add("artifacts.admin.debug");
        Bukkit.dispatchCommand(player, "artifacts debug 3");
        assertEquals(3, ConfigManager.debugLevel);
        // Replies pile up on the player, so the reply to the second command is at index 1.
        assertTrue(player.getMessages().get(1).endsWith("Set debug level to 3"));
    }

    @Test
    void configKeywordsOverTheDefaultsDecideWhatLoreCounts() throws Exception {
        Path config = folder.resolve("plugins/Artifacts/config.yml");
        Files.createDirectories(config.getParent());
        // This is written before start, so the plug-in reads it; it changes only Armor's keyword,
        // to Defense.
        Files.write(config, "Stats: {Armor: {Keyword: Defense}}".getBytes("UTF-8"));
        start();
        // Armor fills slots from 36 up, so the plate lands in slot 38, the chest slot. Critical
        // Strike still counts at 50 through its default keyword.
        join(null, null, null, item(Material.IRON_CHESTPLATE, "Plate", "+300 Defense", "+50 Critical Strike"));
        assertEquals(300, profile().getArmorRating());
        assertEquals(50, profile().getCriticalStrikeRating());
    }

    @Test
    void timerSkillsRunOnTheTickCount() throws Exception {
        start("Clock: {Material: STICK, Display: Clock, Skills: ['setmodel{m=5} ~onTimer:30']}");
        join(item(Material.STICK, "Clock"));
        Launcher.tick(9); // the start ran 20 ticks
        // 20 + 9 = 29 ticks, one short of the interval of 30, so the model is still unset.
        assertEquals(null, model(player.getItemInHand()));
        Launcher.tick(1);
        assertEquals(5, model(player.getItemInHand()));
    }
}
