/*
 * A skill mechanic with no target that writes a configured CustomModelData integer onto the stack
 * held in the skill's equip-item variable, when a player casts it.
 */
package io.lumine.artifacts.mechanics;

import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.INoTargetSkill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;
import io.lumine.xikage.mythicmobs.util.jnbt.IntTag;

import org.bukkit.inventory.ItemStack;

public class SetModelMechanic extends SkillMechanic implements INoTargetSkill {

    private int model;

    public SetModelMechanic(String line, MythicLineConfig mlc) {
        super(line, mlc);
        // Defaults to 0 when neither the model nor the m key is given.
        this.model = mlc.getInteger(new String[]{"model", "m"}, 0);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        if(!data.getCaster().getEntity().isPlayer()) return false;

        if(data.getVariables().has("equip-item")) {
            ItemStack stack = data.getVariables().get("equip-item").get();
            if(stack != null) {
                // The meta of the returned stack is copied onto the stack from the variable. This
                // way the tag applies to that stack object whether or not addNBTData changed it in
                // place.
                ItemStack tagged = getPlugin().getVolatileCodeHandler().getItemHandler().addNBTData(stack, "CustomModelData", new IntTag(model));
                stack.setItemMeta(tagged.getItemMeta());
            }
        }

        return true;
    }
}
