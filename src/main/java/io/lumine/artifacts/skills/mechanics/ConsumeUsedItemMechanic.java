/*
 * Removes a number of items from the stack held in the skill's equip-item variable; the amount
 * comes from the amount or a option and defaults to 1. The stack is either shrunk in place or
 * destroyed through the plugin's volatile item handler. Either way, the player's inventory is then
 * sent to the client again.
 */
package io.lumine.artifacts.skills.mechanics;

import io.lumine.artifacts.Artifacts;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.INoTargetSkill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;
import io.lumine.xikage.mythicmobs.utils.Schedulers;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConsumeUsedItemMechanic extends SkillMechanic implements INoTargetSkill {

    private int amount;


    public ConsumeUsedItemMechanic(String line, MythicLineConfig mlc) {
        super(line, mlc);
        amount = mlc.getInteger(new String[]{"amount", "a"}, 1);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        if (!data.getCaster().getEntity().isPlayer()) return false;
        if (data.getVariables().has("equip-item")) {
            Player player = (Player) BukkitAdapter.adapt(data.getCaster().getEntity());
            ItemStack item = data.getVariables().get("equip-item").get();
            if (item != null) {
                int newAmount = item.getAmount() - amount;
                // For example, a stack of 3 with amount 1 becomes 2. A stack of 1 gives 0, so the
                // whole stack is destroyed instead of being set to zero.
                if (newAmount <= 0) {
                    getPlugin().getVolatileCodeHandler().getItemHandler().destroyItem(item);
                    player.updateInventory();
                    // Weapons are re-parsed on the next tick through the sync scheduler rather
                    // than during this cast.
                    Schedulers.sync().runLater(() -> Artifacts.inst().getProfileManager().getPlayerProfile(player).parseWeapons(), 1L);
                } else {
                    item.setAmount(newAmount);
                    player.updateInventory();
                }
            }

        }
        return true;
    }
}
