/* Stand-in for the skill engine's mechanic that calls a named skill. */
package io.lumine.xikage.mythicmobs.skills.mechanics;

import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;

public abstract class MetaSkillMechanic extends SkillMechanic {
    public MetaSkillMechanic(String line, MythicLineConfig mlc) { super(line, mlc); }

    public abstract Skill getSkill();
}
