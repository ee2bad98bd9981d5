/*
 * A skill mechanic with no target that reloads the casting player's ammo tracker. It looks up the
 * player's profile from the plugin's profile manager and calls reload on the tracker when the
 * profile holds one. The cast returns false for non-player casters and for players without a
 * tracker, and true otherwise.
 */
package io.lumine.artifacts.mechanics;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.items.ItemAmmo;
import io.lumine.artifacts.profiles.Profile;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.INoTargetSkill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;

import java.util.Optional;

import org.bukkit.entity.Player;

public class AmmoLoadMechanic extends SkillMechanic implements INoTargetSkill {

    public AmmoLoadMechanic(String line, MythicLineConfig mlc) {
        super(line, mlc);
    }

    @Override
    public boolean cast(SkillMetadata data) {
        // This check runs before the cast to Player, so a non-player caster returns false instead
        // of failing on the cast.
        if(!data.getCaster().getEntity().isPlayer()) return false;
        Player caster = (Player) BukkitAdapter.adapt(data.getCaster().getEntity());
        Profile profile = Artifacts.inst().getProfileManager().getPlayerProfile(caster);

        Optional<ItemAmmo> ammoTracker = profile.getAmmoTracker();
        if (ammoTracker.isPresent()) {
            ammoTracker.get().reload();
            MythicMobs.debug("------ Attempting to reload ammo...");

            return true;
        }

        MythicMobs.debug("------ No ammo tracker found");
        return false;
    }
}
