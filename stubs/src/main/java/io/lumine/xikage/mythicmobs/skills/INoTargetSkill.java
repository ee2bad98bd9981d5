/* Stand-in for the skill engine's mechanic that casts without a target. */
package io.lumine.xikage.mythicmobs.skills;

public interface INoTargetSkill {
    boolean cast(SkillMetadata data);
}
