/*
 * Tracks the ammunition of the held item, which lives in its "Ammunition N / M" lore line: N is
 * what is left, M what a reload fills it to.
 */
package io.lumine.artifacts.items;

import io.lumine.artifacts.profiles.Profile;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;

import java.util.regex.Matcher;

import org.bukkit.inventory.ItemStack;

public class ItemAmmo {
    private final Profile profile;

    public ItemAmmo(Profile profile, Artifact artifact) {
        this.profile = profile;
    }

    public int getCurrentAmmo() {
        Matcher matcher = DurabilityManager.matchLore(getItem(), ItemManager.AmmunitionRegex);
        return matcher == null ? 0 : Integer.parseInt(matcher.group(1));
    }

    /** Takes the amount if that much is left; else answers false and changes nothing */
    public boolean useAmmo(int amount) {
        int ammo = getCurrentAmmo();
        if (ammo < amount) return false;
        DurabilityManager.setLoreValue(getItem(), ItemManager.AmmunitionRegex, ammo - amount);
        return true;
    }

    public void reload() {
        Matcher matcher = DurabilityManager.matchLore(getItem(), ItemManager.AmmunitionRegex);
        if (matcher != null) {
            DurabilityManager.setLoreValue(getItem(), ItemManager.AmmunitionRegex, Integer.parseInt(matcher.group(2)));
        }
    }

    private ItemStack getItem() {
        return BukkitAdapter.adapt(profile.getPlayer()).getEquipment().getItemInMainHand();
    }
}
