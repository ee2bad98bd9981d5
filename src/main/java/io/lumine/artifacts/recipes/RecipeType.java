/*
 * Lists the recipe kinds: blueprint, shapeless, shaped and furnace.
 */
package io.lumine.artifacts.recipes;

public enum RecipeType {
    BLUEPRINT,
    SHAPELESS,
    SHAPED,
    FURNACE
}
