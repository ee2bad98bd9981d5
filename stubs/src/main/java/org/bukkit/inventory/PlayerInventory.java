/* Stand-in for org.bukkit.inventory.PlayerInventory: a player's slots and held hotbar slot. */
package org.bukkit.inventory;

public class PlayerInventory extends EntityEquipment {
    public int getHeldItemSlot() { return heldSlot; }
}
