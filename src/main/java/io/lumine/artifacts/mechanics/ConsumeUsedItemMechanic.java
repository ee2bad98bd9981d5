/*
 * A skill mechanic with no target that takes a configured number of units from the stack held in
 * the skill's equip-item variable, for a player caster. If the subtraction would leave nothing,
 * the stack is destroyed through the version-specific item handler, and the player's profile
 * re-parses its weapons one tick later. Otherwise the stack amount is lowered. Both paths refresh
 * the player's inventory.
 */
package io.lumine.artifacts.mechanics;

import io.lumine.artifacts.Artifacts;
import io.lumine.xikage.mythicmobs.adapters.TaskManager;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.INoTargetSkill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConsumeUsedItemMechanic extends SkillMechanic implements INoTargetSkill {

    private int amount;

    public ConsumeUsedItemMechanic(String line, MythicLineConfig mlc) {
        super(line, mlc);
        this.amount = mlc.getInteger(new String[]{"amount", "a"}, 1);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        if(!data.getCaster().getEntity().isPlayer()) return false;

        if(data.getVariables().has("equip-item")) {
            Player player = (Player) BukkitAdapter.adapt(data.getCaster().getEntity());
            ItemStack item = data.getVariables().get("equip-item").get();

            if(item != null) {
                // Example: a stack of 5 with amount 2 leaves 3 and is shrunk. A stack of 2 with
                // amount 2 or more gives 0 or less and is destroyed.
                int newAmount = item.getAmount() - amount;
                if (newAmount <= 0) {
                    getPlugin().getVolatileCodeHandler().getItemHandler().destroyItem(item);
                    player.updateInventory();
                    // Scheduled one tick later through the task manager, so weapon parsing runs
                    // after this cast has returned and the stack has been destroyed.
                    TaskManager.get().runLater(() -> Artifacts.inst().getProfileManager().getPlayerProfile(player).parseWeapons(), 1);
                } else {
                    item.setAmount(newAmount);
                    player.updateInventory();
                }
            }
		}

        return true;
    }
}
