/*
 * Reloads the caster's ammo when the skill is cast. A non-player caster returns false; a player's
 * profile is looked up. If that profile has an ammo tracker, reload is called on it.
 */
package io.lumine.artifacts.skills.mechanics;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.items.ItemAmmo;
import io.lumine.artifacts.profiles.Profile;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.logging.MythicLogger;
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
        if (!data.getCaster().getEntity().isPlayer()) return false;
        Player caster = (Player) BukkitAdapter.adapt(data.getCaster().getEntity());
        Profile profile = Artifacts.inst().getProfileManager().getPlayerProfile(caster);
        Optional<ItemAmmo> ammoTracker = profile.getAmmoTracker();
        // Returns true once reload has been called and false when the profile has no tracker; both
        // outcomes are logged at the MECHANIC debug level.
        if (ammoTracker.isPresent()) {
            ammoTracker.get().reload();
            MythicLogger.debug(MythicLogger.DebugLevel.MECHANIC, "Attempting to reload ammo...");
            return true;
        }
        MythicLogger.debug(MythicLogger.DebugLevel.MECHANIC, "No ammo tracker found");
        return false;
    }
}
