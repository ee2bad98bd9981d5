/* Stand-in for org.bukkit.event.inventory.InventoryAction: what a click does. */
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, HOTBAR_SWAP, HOTBAR_MOVE_AND_READD
}
