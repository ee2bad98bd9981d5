/* Stand-in for org.bukkit.inventory.CraftingInventory: a crafting grid and its result. */
package org.bukkit.inventory;

public class CraftingInventory extends Inventory {
    public CraftingInventory() { super(10); }
}
