/* Stand-in for the skill engine's triggered skill: runs each mechanic whose conditions pass and
 * that is not on cooldown, with the given variables. Mechanics here target no one, so the
 * origin and the trigger entity are not kept. */
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;

import java.util.Queue;

import org.apache.commons.lang3.tuple.Pair;

public class TriggeredSkill {
    private final SkillMetadata data;

    @SafeVarargs
    public TriggeredSkill(SkillTrigger cause, SkillCaster caster, AbstractLocation origin, AbstractEntity trigger,
                          Queue<SkillMechanic> mechanics, boolean sync, Pair<String, Object>... variables) {
        data = new SkillMetadata(caster);
        for (Pair<String, Object> variable : variables) {
            data.getVariables().put(variable.getKey(), variable.getValue());
        }
        for (SkillMechanic mechanic : mechanics) {
            if (mechanic.onCooldown(caster) || !(mechanic instanceof INoTargetSkill)) continue;
            boolean pass = true;
            for (SkillCondition condition : mechanic.conditions) pass &= condition.evaluate(data);
            if (!pass) continue;
            ((INoTargetSkill) mechanic).cast(data);
            mechanic.startCooldown(caster);
        }
    }

    public boolean getCancelled() { return data.isCancelled(); }
}
