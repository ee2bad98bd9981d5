/* Stand-in for the skill engine's condition on the caster. */
package io.lumine.xikage.mythicmobs.skills.conditions;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;

public interface IEntityCondition {
    boolean check(AbstractEntity entity);
}
