/*
 * Writes a CustomModelData integer tag onto the item stored in the skill's equip-item variable,
 * using the plugin's volatile item handler. The value comes from the model or m option and
 * defaults to 0. Non-player casters return false; a player cast returns true whether or not the
 * variable exists.
 */
package io.lumine.artifacts.skills.mechanics;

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
        model = mlc.getInteger(new String[]{"model", "m"}, 0);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        if (!data.getCaster().getEntity().isPlayer()) return false;
        if (data.getVariables().has("equip-item")) {
            ItemStack stack = data.getVariables().get("equip-item").get();
            if (stack != null) {
                ItemStack tagged = getPlugin().getVolatileCodeHandler().getItemHandler().addNBTData(stack, "CustomModelData", new IntTag(model));
                stack.setItemMeta(tagged.getItemMeta());
            }
        }
        return true;
    }
}
