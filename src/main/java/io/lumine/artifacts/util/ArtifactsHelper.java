/*
 * Static helpers for Artifacts: one schedules a re-read of a player's weapons one tick later on
 * the sync scheduler, and the other applies an enchantment only when it is a MythicEnchantment,
 * reporting whether it did.
 */
package io.lumine.artifacts.util;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.enchants.MythicEnchantment;
import io.lumine.xikage.mythicmobs.adapters.AbstractPlayer;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.utils.Schedulers;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public final class ArtifactsHelper {
    public static void reparseWeapon(AbstractPlayer player) {
        // Deferred one tick, so this returns before parseWeapons runs on the player's profile.
        Schedulers.sync().runLater(() -> {
            Artifacts.inst()
                .getProfileManager()
                .getPlayerProfile(BukkitAdapter.adapt(player))
                .parseWeapons();
        }, 1L);
    }

    public static boolean handleEnchant(ItemStack item, Enchantment enchant, int level) {
        if (enchant instanceof MythicEnchantment) {
            ((MythicEnchantment) enchant).applyToItem(item, level);
            return true;
        }

        // False leaves the item untouched, so the caller must apply any other enchantment itself.
        return false;
    }
}
