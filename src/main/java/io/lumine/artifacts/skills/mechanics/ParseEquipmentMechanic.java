/*
 * Makes the casting player's profile re-read its armor. The parseArmor call is scheduled on the
 * sync scheduler one tick later, while updateInventory runs right away. Non-player casters return
 * false, and players always return true.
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

public class ParseEquipmentMechanic extends SkillMechanic implements INoTargetSkill {
    public ParseEquipmentMechanic(String line, MythicLineConfig mlc) {
        super(line, mlc);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        if (!data.getCaster().getEntity().isPlayer()) return false;
        Player player = (Player) BukkitAdapter.adapt(data.getCaster().getEntity());
        // The one-tick delay moves parsing out of the cast and onto the next tick.
        Schedulers.sync().runLater(() -> Artifacts.inst().getProfileManager().getPlayerProfile(player).parseArmor(), 1L);
        player.updateInventory();
        return true;
    }
}
