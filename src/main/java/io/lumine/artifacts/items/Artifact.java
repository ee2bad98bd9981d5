/*
 * An item of the skill engine as the plug-in sees it: the item's Skills lines made into mechanics
 * per trigger, and the item rules of its Options section (Destroy, PreventDropping, DestroyOnDrop,
 * KeepOnDeath, Permission). A skill line that can't be made throws.
 */
package io.lumine.artifacts.items;

import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.skills.SkillMechanic;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;

import java.util.Map;
import java.util.Optional;
import java.util.Queue;

public class Artifact {
    private final Map<SkillTrigger, Queue<SkillMechanic>> skills;

    private final boolean destroy;
    private final boolean preventDropping;
    private final boolean destroyOnDrop;
    private final boolean keepOnDeath;
    private final Optional<String> permission;

    /* Whether the lore holds an "Ammunition N / M" line */
    private final boolean usesAmmo;

    public Artifact(MythicItem item) {
        this.skills = SkillHolder.loadSkills(item.getConfig().getStringList("Skills"));
        this.destroy = item.getConfig().getBoolean("Options.Destroy", false);
        this.preventDropping = item.getConfig().getBoolean("Options.PreventDropping", false);
        this.destroyOnDrop = item.getConfig().getBoolean("Options.DestroyOnDrop", false);
        this.keepOnDeath = item.getConfig().getBoolean("Options.KeepOnDeath", false);
        this.permission = Optional.ofNullable(item.getConfig().getString("Options.Permission"));
        this.usesAmmo = item.getConfig().getStringList("Lore").stream()
                .anyMatch(line -> ItemManager.AmmunitionRegex.matcher(line).find());
    }

    public boolean hasSkills(SkillTrigger trigger) {
        return skills.containsKey(trigger);
    }

    public Optional<Queue<SkillMechanic>> getSkills(SkillTrigger trigger) {
        return Optional.ofNullable(skills.get(trigger));
    }

    public boolean isDestroy() {
        return destroy;
    }

    public boolean preventDropping() {
        return preventDropping;
    }

    public boolean destroyOnDrop() {
        return destroyOnDrop;
    }

    public boolean getKeepOnDeath() {
        return keepOnDeath;
    }

    public Optional<String> getPermission() {
        return permission;
    }

    public boolean usesAmmo() {
        return usesAmmo;
    }
}
