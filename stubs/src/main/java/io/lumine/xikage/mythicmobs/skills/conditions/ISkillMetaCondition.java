/* Stand-in for the skill engine's condition on a cast's metadata. */
package io.lumine.xikage.mythicmobs.skills.conditions;

import io.lumine.xikage.mythicmobs.skills.SkillMetadata;

public interface ISkillMetaCondition {
    boolean check(SkillMetadata meta);
}
