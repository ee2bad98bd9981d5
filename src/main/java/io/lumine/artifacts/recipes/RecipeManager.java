/*
 * Holds the plugin core for recipe work; unregisterAll has an empty body and registerRecipe
 * returns true for any item it is given.
 */
package io.lumine.artifacts.recipes;

import io.lumine.artifacts.Artifacts;
import io.lumine.xikage.mythicmobs.items.MythicItem;

public class RecipeManager {
    private final Artifacts core;
    public RecipeManager(Artifacts core) {
        this.core = core;
    }

    public void unregisterAll() {

    }

    public boolean registerRecipe(MythicItem item) {
        return true;
    }



}
