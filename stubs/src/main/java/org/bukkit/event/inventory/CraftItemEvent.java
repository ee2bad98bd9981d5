/* Stand-in for org.bukkit.event.inventory.CraftItemEvent: taking the result of a recipe, which is
 * the current item. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(Player who, ItemStack result) {
        this(new CraftingInventory(), who, result);
    }

    private CraftItemEvent(CraftingInventory grid, Player who, ItemStack result) {
        super(new InventoryView(grid, who.getInventory()), grid, who, InventoryAction.PICKUP_ALL, -1, null, result);
    }
}
