/* Stand-in for the skill engine's named skill, which a meta-skill mechanic calls. */
package io.lumine.xikage.mythicmobs.skills;

public interface Skill {
    boolean onCooldown(SkillCaster caster);
}
