/*
 * A skill mechanic with no target that ticks the durability of the stack stored in the skill's
 * equip-item variable. It repeats the tick a configured number of times, and only for a player
 * caster.
 */
package io.lumine.artifacts.mechanics;

import io.lumine.artifacts.items.DurabilityManager;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.INoTargetSkill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConsumeUsedDurabilityMechanic extends SkillMechanic implements INoTargetSkill {

    private int amount;

    public ConsumeUsedDurabilityMechanic(String line, MythicLineConfig mlc) {
        super(line, mlc);
        // Read from the amount or a key, with one tick per cast as the default. Zero or a negative
        // value makes the loop run no times.
        this.amount = mlc.getInteger(new String[]{"amount", "a"}, 1);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        if(!data.getCaster().getEntity().isPlayer()) return false;

        if(data.getVariables().has("equip-item")) {
            Player player = (Player) BukkitAdapter.adapt(data.getCaster().getEntity());
            ItemStack item = data.getVariables().get("equip-item").get();

            // The condition is checked again before each pass, so if a tick leaves the stack at
            // amount zero, the remaining passes are skipped.
            for(int i = 0; i < amount && item != null && item.getAmount() > 0; i++) DurabilityManager.tickDurability(player, item);
        }

        // A player caster gets true even when no equip-item variable is set or nothing was ticked.
        return true;
    }
}
