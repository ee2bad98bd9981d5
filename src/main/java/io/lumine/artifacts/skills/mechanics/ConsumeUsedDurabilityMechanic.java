/*
 * Passes the item stored in the skill's equip-item variable to DurabilityManager.tickDurability,
 * together with the casting player, once for each point of its amount (amount or a, default 1),
 * stopping when the item breaks.
 */
package io.lumine.artifacts.skills.mechanics;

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
        amount = mlc.getInteger(new String[]{"amount", "a"}, 1);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        // Non-player casters return false. A player cast returns true even when the variable or
        // the item is missing, so the player check is the only way this skill fails.
        if (!data.getCaster().getEntity().isPlayer()) return false;
        if (data.getVariables().has("equip-item")) {
            Player player = (Player) BukkitAdapter.adapt(data.getCaster().getEntity());
            ItemStack item = data.getVariables().get("equip-item").get();
            for (int i = 0; i < amount && item != null && item.getAmount() > 0; i++) {
                DurabilityManager.tickDurability(player, item);
            }

        }
        return true;
    }
}
