package io.lumine.artifacts;

import io.lumine.artifacts.profiles.Profile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import launcher.Launcher;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/* Runs the plug-in on the stand-in server, in a folder of its own, as the launcher does. */
public abstract class PluginTest {
    @TempDir
    Path folder;

    protected Player player = new Player("Steve");

    /** Writes the skill engine's item file (one item a line, YAML flow style) and starts the server. */
    protected void start(String... items) throws Exception {
        File file = folder.resolve("plugins/MythicMobs/items/items.yml").toFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), String.join("\n", items).getBytes("UTF-8"));
        Launcher.start(folder.toFile());
        Launcher.tick(20);
    }

    /** The player joins holding the first item and wearing the others from the boots up. */
    protected void join(ItemStack hand, ItemStack... armor) {
        player.getInventory().setItemInMainHand(hand);
        for (int i = 0; i < armor.length; i++) player.getInventory().setItem(36 + i, armor[i]);
        Bukkit.getOnlinePlayers().add(player);
        call(new PlayerJoinEvent(player));
    }

    protected static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    protected static ItemStack item(Material type, String name, String... lore) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore.length == 0 ? null : Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

    protected Profile profile() {
        return Artifacts.inst().getProfileManager().getPlayerProfile(player);
    }

    protected static Object model(ItemStack item) {
        return item.getTag().get("CustomModelData");
    }

    protected static String lore(ItemStack item) {
        return String.join("|", item.getItemMeta().getLore());
    }

    @AfterEach
    void stop() {
        Launcher.stop();
    }
}
