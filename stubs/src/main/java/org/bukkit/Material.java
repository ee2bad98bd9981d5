/* Stand-in for org.bukkit.Material: the item types that the project and its tests name. */
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, STICK, DIAMOND_SWORD, IRON_SWORD, BOW, IRON_HELMET, IRON_CHESTPLATE, IRON_BOOTS, APPLE,
    SPLASH_POTION, ENCHANTED_BOOK
}
