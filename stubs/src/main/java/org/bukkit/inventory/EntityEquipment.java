/* Stand-in for org.bukkit.inventory.EntityEquipment: what a living entity holds and wears, kept in
 * the slots of a player's inventory (0-35 storage, 36 boots, 37 leggings, 38 chestplate, 39 helmet,
 * 40 off hand); the main hand is the held slot. An empty hand holds AIR. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment extends Inventory {
    protected int heldSlot;

    public EntityEquipment() { super(41); }

    public ItemStack getItemInMainHand() { return hand(heldSlot); }

    public void setItemInMainHand(ItemStack item) { setItem(heldSlot, item); }

    public ItemStack getItemInHand() { return getItemInMainHand(); }

    public ItemStack getItemInOffHand() { return hand(40); }

    public void setItemInOffHand(ItemStack item) { setItem(40, item); }

    public ItemStack getBoots() { return getItem(36); }

    public void setBoots(ItemStack item) { setItem(36, item); }

    public ItemStack getLeggings() { return getItem(37); }

    public void setLeggings(ItemStack item) { setItem(37, item); }

    public ItemStack getChestplate() { return getItem(38); }

    public void setChestplate(ItemStack item) { setItem(38, item); }

    public ItemStack getHelmet() { return getItem(39); }

    public void setHelmet(ItemStack item) { setItem(39, item); }

    private ItemStack hand(int slot) {
        ItemStack item = getItem(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    /** Boots, leggings, chestplate, helmet. */
    public ItemStack[] getArmorContents() { return new ItemStack[]{getBoots(), getLeggings(), getChestplate(), getHelmet()}; }
}
