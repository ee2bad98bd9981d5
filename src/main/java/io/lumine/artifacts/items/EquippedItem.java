/*
 * An artifact held or worn in a slot. Its skills are cast with the item stack as equip-item and
 * the slot name as equip-slot.
 */
package io.lumine.artifacts.items;

import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;

import java.util.LinkedList;
import java.util.Queue;

import org.apache.commons.lang3.tuple.Pair;
import org.bukkit.inventory.ItemStack;

public class EquippedItem extends SkillHolder {
    private final Artifact artifact;
    private final ItemStack item;
    private final String slot;

    public EquippedItem(Artifact artifact, ItemStack item, String slot) {
        this.artifact = artifact;
        this.item = item;
        this.slot = slot;
    }

    @Override
    public Queue<SkillMechanic> getSkills(SkillTrigger trigger) {
        return artifact.getSkills(trigger).orElseGet(LinkedList::new);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Pair<String, Object>[] getVariables() {
        return new Pair[]{Pair.of("equip-item", item), Pair.of("equip-slot", slot)};
    }
}
