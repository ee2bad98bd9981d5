/* Stand-in for org.bukkit.event.inventory.InventoryClickEvent: a click in an open window, with
 * the stack on the cursor and the one in the clicked slot. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final Inventory clicked;
    private final Player who;
    private final InventoryAction action;
    private final int hotbarButton;
    private ItemStack cursor, current;

    public InventoryClickEvent(InventoryView view, Inventory clicked, Player who, InventoryAction action, int hotbarButton,
                               ItemStack cursor, ItemStack current) {
        this.view = view;
        this.clicked = clicked;
        this.who = who;
        this.action = action;
        this.hotbarButton = hotbarButton;
        this.cursor = cursor;
        this.current = current;
    }

    public InventoryView getView() { return view; }

    public Inventory getInventory() { return view.getTopInventory(); }

    public Inventory getClickedInventory() { return clicked; }

    public Player getWhoClicked() { return who; }

    public InventoryAction getAction() { return action; }

    public int getHotbarButton() { return hotbarButton; }

    public ItemStack getCursor() { return cursor; }

    public void setCursor(ItemStack stack) { cursor = stack; }

    public ItemStack getCurrentItem() { return current; }

    /**
     * Bukkit puts the stack into the clicked slot of the inventory; this stub only keeps it in the
     * event, so the inventory stays unchanged.
     */
    public void setCurrentItem(ItemStack stack) { current = stack; }
}
