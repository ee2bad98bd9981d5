/* Stand-in for org.bukkit.inventory.meta.ItemMeta: an item's display name and lore, and the rest
 * of its NBT tag (getTag(), server side), which the meta carries along unseen. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<String, Object> tag = new HashMap<>();

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    /** Server side: the item's NBT compound. */
    public Map<String, Object> getTag() { return tag; }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.tag = new HashMap<>(tag);
        return copy;
    }
}
