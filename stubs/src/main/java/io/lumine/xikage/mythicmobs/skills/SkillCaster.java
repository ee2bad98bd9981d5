/* Stand-in for the skill engine's caster: who casts a skill. */
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;

import java.util.Optional;

public interface SkillCaster {
    AbstractEntity getEntity();

    int getLevel();

    AbstractLocation getLocation();

    float getPower();

    Optional<String> getDeathMessage();
}
