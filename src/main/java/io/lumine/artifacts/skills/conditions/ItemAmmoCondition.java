/*
 * Checks an entity's loaded ammo against the number expression given by the ammo or a option. Only
 * players get past the first test. Their profile comes from the plugin's profile manager, and the
 * count comes from that profile's optional ammo tracker.
 */
package io.lumine.artifacts.skills.conditions;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.profiles.Profile;
import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.SkillCondition;
import io.lumine.xikage.mythicmobs.skills.conditions.IEntityCondition;
import io.lumine.xikage.mythicmobs.util.MythicUtil;

import org.bukkit.entity.Player;

public class ItemAmmoCondition extends SkillCondition implements IEntityCondition {

    private String ammo;


    public ItemAmmoCondition(String line, MythicLineConfig mlc) {
        super(line);
        this.ammo = mlc.getString(new String[]{"ammo", "a"}, conditionVar);
    }

    @Override
    public boolean check(AbstractEntity target) {
        // Non-player targets always fail before any profile lookup is made.
        if (!target.isPlayer()) return false;

        Player player = (Player) BukkitAdapter.adapt(target);
        Profile profile = Artifacts.inst().getProfileManager().getPlayerProfile(player);
        // A profile without an ammo tracker counts as holding 0 ammo, so an expression that
        // matches 0 still passes.
        int amount = 0;
        if (profile.getAmmoTracker().isPresent()) {
            amount = profile.getAmmoTracker().get().getCurrentAmmo();
        }
        return MythicUtil.matchNumber(ammo, amount);
    }
}
