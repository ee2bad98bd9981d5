/*
 * An enchantment of the server's type whose items fire skills, as artifacts do: its skill lines
 * are made into mechanics per trigger.
 */
package io.lumine.artifacts.enchants;

import io.lumine.artifacts.items.SkillHolder;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public abstract class MythicEnchantment extends Enchantment {
    private final Map<SkillTrigger, Queue<SkillMechanic>> skills;

    public MythicEnchantment(NamespacedKey key, List<String> skillLines) {
        super(key);
        this.skills = SkillHolder.loadSkills(skillLines);
    }

    public Queue<SkillMechanic> getSkills(SkillTrigger trigger) {
        return skills.getOrDefault(trigger, new LinkedList<>());
    }

    /** Puts the enchantment on the item at that level */
    public void applyToItem(ItemStack item, int level) {
        item.addUnsafeEnchantment(this, level);
    }
}
