/*
 * A custom enchantment on an item held or worn in a slot. Its skills are cast with the level as
 * enchant-level and the slot name as equip-slot.
 */
package io.lumine.artifacts.enchants;

import io.lumine.artifacts.items.SkillHolder;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;

import java.util.Queue;

import org.apache.commons.lang3.tuple.Pair;

public class AppliedEnchant extends SkillHolder {
    private final MythicEnchantment enchantment;
    private final int level;
    private final String slot;

    public AppliedEnchant(MythicEnchantment enchantment, int level, String slot) {
        this.enchantment = enchantment;
        this.level = level;
        this.slot = slot;
    }

    @Override
    public Queue<SkillMechanic> getSkills(SkillTrigger trigger) {
        return enchantment.getSkills(trigger);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Pair<String, Object>[] getVariables() {
        return new Pair[]{Pair.of("enchant-level", level), Pair.of("equip-slot", slot)};
    }
}
