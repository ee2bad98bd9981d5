/* Stand-in for the skill engine's condition; conditionVar is the text after its name, if any. */
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.skills.conditions.IEntityCondition;
import io.lumine.xikage.mythicmobs.skills.conditions.ISkillMetaCondition;

public abstract class SkillCondition {
    protected String conditionVar;

    public SkillCondition(String line) {
        int space = line.indexOf(' ');
        conditionVar = space < 0 ? null : line.substring(space + 1).trim();
    }

    boolean evaluate(SkillMetadata meta) {
        if (this instanceof ISkillMetaCondition) return ((ISkillMetaCondition) this).check(meta);
        return !(this instanceof IEntityCondition) || ((IEntityCondition) this).check(meta.getCaster().getEntity());
    }
}
