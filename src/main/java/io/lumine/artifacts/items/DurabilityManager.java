/*
 * Keeps item durability in a "Durability N / M" lore line, apart from the vanilla durability.
 * Each tick takes a point; at 0 the item breaks. Items without the line are left alone.
 */
package io.lumine.artifacts.items;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class DurabilityManager {

    /** Takes a point of durability; at 0 the item breaks and leaves the player */
    public static void tickDurability(Player player, ItemStack item) {
        Matcher matcher = matchLore(item, ItemManager.DurabilityRegex);
        if (matcher == null) return;
        int durability = Math.max(Integer.parseInt(matcher.group(1)) - 1, 0);
        setLoreValue(item, ItemManager.DurabilityRegex, durability);
        if (durability == 0) {
            Bukkit.getPluginManager().callEvent(new PlayerItemBreakEvent(player, item));
            item.setAmount(0);
        }
    }

    /** Ticks the item in hand, as when the player hits */
    public static void handleDurabilityHand(Player player) {
        tickDurability(player, player.getInventory().getItemInMainHand());
    }

    /** Ticks each worn piece, as when the player takes damage */
    public static void handleDurabilityArmor(Player player) {
        for (ItemStack item : player.getEquipment().getArmorContents()) {
            tickDurability(player, item);
        }
    }

    /** Keeps an item whose lore still has durability when its vanilla durability runs out */
    public static void handleItemBreak(ItemStack item) {
        Matcher matcher = matchLore(item, ItemManager.DurabilityRegex);
        if (matcher != null && Integer.parseInt(matcher.group(1)) > 0) {
            item.setAmount(item.getAmount() + 1);
            item.setDurability((short) 0);
        }
    }

    /** The first lore line that the pattern finds, or null */
    static Matcher matchLore(ItemStack item, Pattern pattern) {
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasLore()) return null;
        for (String line : item.getItemMeta().getLore()) {
            Matcher matcher = pattern.matcher(line);
            if (matcher.find()) return matcher;
        }
        return null;
    }

    /** Writes the value as the N of the lore line "... N / M" that the pattern finds */
    static void setLoreValue(ItemStack item, Pattern pattern, int value) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        for (int i = 0; i < lore.size(); i++) {
            Matcher matcher = pattern.matcher(lore.get(i));
            if (matcher.find()) {
                lore.set(i, lore.get(i).substring(0, matcher.start(1)) + value + lore.get(i).substring(matcher.end(1)));
                break;
            }
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
    }
}
