/* Stand-in for org.bukkit.inventory.Inventory: numbered slots; an empty stack reads as null. */
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }

    public ItemStack getItem(int index) {
        ItemStack stack = slots[index];
        return stack == null || stack.isEmpty() ? null : stack;
    }

    public void setItem(int index, ItemStack item) { slots[index] = item; }

    /** Puts each item in the first empty storage slot. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < Math.min(36, slots.length); i++) {
                if (getItem(i) == null) {
                    slots[i] = item;
                    break;
                }
            }
        }
    }
}
