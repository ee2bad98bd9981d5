/* Stand-in for the skill engine's equipment slots. */
package io.lumine.xikage.mythicmobs.drops;

public enum EquipSlot {
    HEAD, CHEST, LEGS, FEET, HAND, OFFHAND, NONE;

    /** The slot of that name in any case, or NONE. */
    public static EquipSlot of(String name) {
        for (EquipSlot slot : values()) {
            if (slot.name().equalsIgnoreCase(name)) return slot;
        }
        return NONE;
    }
}
