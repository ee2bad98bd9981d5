/* Stand-in for org.bukkit.inventory.InventoryView: an open window, the top inventory over the
 * player's own at the bottom. */
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top, bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public Inventory getTopInventory() { return top; }

    public Inventory getBottomInventory() { return bottom; }
}
