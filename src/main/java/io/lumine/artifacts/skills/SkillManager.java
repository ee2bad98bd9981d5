/*
 * Runs profile skills when players join, respawn or toggle sneaking. Each handler looks up the
 * player's profile through the plugin's profile manager and calls runSkills with a trigger and the
 * player adapted to a MythicMobs entity. start subscribes the three handlers, and the answers to
 * the engine's mechanic and condition requests, and collects every subscription in one shared
 * registry. close terminates that registry, which ends all the subscriptions together, so start
 * must run before close has anything to undo.
 */
package io.lumine.artifacts.skills;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.profiles.Profile;
import io.lumine.artifacts.skills.conditions.EnchantLevelCondition;
import io.lumine.artifacts.skills.conditions.EquipSlotCondition;
import io.lumine.artifacts.skills.conditions.ItemAmmoCondition;
import io.lumine.artifacts.skills.mechanics.AmmoLoadMechanic;
import io.lumine.artifacts.skills.mechanics.ConsumeUsedDurabilityMechanic;
import io.lumine.artifacts.skills.mechanics.ConsumeUsedItemMechanic;
import io.lumine.artifacts.skills.mechanics.ParseEquipmentMechanic;
import io.lumine.artifacts.skills.mechanics.ParseWeaponMechanic;
import io.lumine.artifacts.skills.mechanics.SetModelMechanic;
import io.lumine.artifacts.skills.mechanics.SetSlotModelMechanic;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicConditionLoadEvent;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMechanicLoadEvent;
import io.lumine.xikage.mythicmobs.io.MythicLineConfig;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;
import io.lumine.xikage.mythicmobs.utils.Events;
import io.lumine.xikage.mythicmobs.utils.terminable.Terminable;
import io.lumine.xikage.mythicmobs.utils.terminable.TerminableRegistry;

import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class SkillManager implements Terminable {
    private final Artifacts plugin;
    private TerminableRegistry components = TerminableRegistry.create();

    public SkillManager(Artifacts plugin) {
        this.plugin = plugin;
    }

    /**
     * Joining and respawning both fire SPAWN, so the same spawn skills run on either event.
     */
    private Consumer<PlayerJoinEvent> TRIGGER_SPAWN_JOIN = event -> {
        getProfile(event.getPlayer())
                .runSkills(SkillTrigger.SPAWN, BukkitAdapter.adapt(event.getPlayer()));
    };

    private Consumer<PlayerRespawnEvent> TRIGGER_SPAWN_RESPAWN = event -> {
        getProfile(event.getPlayer())
                .runSkills(SkillTrigger.SPAWN, BukkitAdapter.adapt(event.getPlayer()));
    };

    // isSneaking() still reports the state from before the toggle
    private Consumer<PlayerToggleSneakEvent> TRIGGER_CROUCH = event -> {
        // Not sneaking before the toggle means the player is starting to crouch, so CROUCH fires;
        // otherwise the player is standing up and UNCROUCH fires.
        if (!event.getPlayer().isSneaking()) {
            getProfile(event.getPlayer())
                    .runSkills(SkillTrigger.CROUCH, BukkitAdapter.adapt(event.getPlayer()));
        } else {
            getProfile(event.getPlayer())
                    .runSkills(SkillTrigger.UNCROUCH, BukkitAdapter.adapt(event.getPlayer()));
        }
    };

    /**
     * The engine asks for the mechanics and conditions it doesn't know by name; these are this
     * plug-in's.
     */
    private Consumer<MythicMechanicLoadEvent> LOAD_MECHANICS = event -> {
        MythicLineConfig mlc = event.getConfig();
        switch (event.getMechanicName().toLowerCase()) {
            case "ammoload":
                event.register(new AmmoLoadMechanic(mlc.getLine(), mlc));
                break;
            case "consumeuseddurability":
                event.register(new ConsumeUsedDurabilityMechanic(mlc.getLine(), mlc));
                break;
            case "consumeuseditem":
                event.register(new ConsumeUsedItemMechanic(mlc.getLine(), mlc));
                break;
            case "parseequipment":
                event.register(new ParseEquipmentMechanic(mlc.getLine(), mlc));
                break;
            case "parseweapon":
                event.register(new ParseWeaponMechanic(mlc.getLine(), mlc));
                break;
            case "setmodel":
                event.register(new SetModelMechanic(mlc.getLine(), mlc));
                break;
            case "setslotmodel":
                event.register(new SetSlotModelMechanic(mlc.getLine(), mlc));
                break;
        }
    };

    private Consumer<MythicConditionLoadEvent> LOAD_CONDITIONS = event -> {
        MythicLineConfig mlc = event.getConfig();
        switch (event.getConditionName().toLowerCase()) {
            case "enchantlevel":
                event.register(new EnchantLevelCondition(mlc.getLine(), mlc));
                break;
            case "equipslot":
                event.register(new EquipSlotCondition(mlc.getLine(), mlc));
                break;
            case "itemammo":
                event.register(new ItemAmmoCondition(mlc.getLine(), mlc));
                break;
        }
    };


    public boolean start() {
        // Each subscription is handed to components so that close can unregister all of them at
        // once.
        components.accept(Events.subscribe(PlayerJoinEvent.class)
                .handler(TRIGGER_SPAWN_JOIN));

        components.accept(Events.subscribe(PlayerRespawnEvent.class)
                .handler(TRIGGER_SPAWN_RESPAWN));

        components.accept(Events.subscribe(PlayerToggleSneakEvent.class)
                .handler(TRIGGER_CROUCH));

        components.accept(Events.subscribe(MythicMechanicLoadEvent.class)
                .handler(LOAD_MECHANICS));

        components.accept(Events.subscribe(MythicConditionLoadEvent.class)
                .handler(LOAD_CONDITIONS));

        return true;
    }

    @Override
    public void close() {
        components.terminate();
    }

    private Profile getProfile(Player player) {
        return plugin.getProfileManager().getPlayerProfile(player);
    }

    public Artifacts getPlugin() {
        return plugin;
    }

}
