/* Stand-in for the skill engine's built-in cancelevent mechanic: cancels the triggering event. */
package io.lumine.xikage.mythicmobs.skills.mechanics;

import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.INoTargetSkill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillMetadata;

public class CancelEventMechanic extends SkillMechanic implements INoTargetSkill {
    public CancelEventMechanic(String line, MythicLineConfig mlc) { super(line, mlc); }

    @Override
    public boolean cast(SkillMetadata data) {
        data.setCancelled();
        return true;
    }
}
