/*
 * Keeps one Profile per player UUID and refreshes a profile's parsed armor or weapons when Bukkit
 * events show that equipment may have changed. The constructor subscribes every handler and
 * collects each subscription in one registry, so terminate() cancels them all together. Most
 * handlers put off the refresh by one tick through the scheduler, while inventory close refreshes
 * armor at once. Profiles are created lazily by getPlayerProfile and removed on quit, and
 * runTimerSkills walks the same cache.
 */
package io.lumine.artifacts.profiles;

import io.lumine.artifacts.Artifacts;
import io.lumine.utils.events.Events;
import io.lumine.utils.tasks.Scheduler;
import io.lumine.utils.terminable.Terminable;
import io.lumine.utils.terminable.TerminableRegistry;
import io.lumine.xikage.mythicmobs.adapters.AbstractPlayer;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class ProfileManager implements Listener, Terminable {
    private final Artifacts core;
    /**
     * Holds each subscription made in the constructor; terminating it unsubscribes all of them at
     * once.
     */
    private final TerminableRegistry components = TerminableRegistry.create();

    /**
     * One profile per player UUID, filled lazily by getPlayerProfile and cleared per player on
     * quit.
     */
    public ConcurrentHashMap<UUID, Profile> cachedPlayers;

    public ProfileManager(Artifacts core) {
        cachedPlayers = new ConcurrentHashMap<>();
        this.core = core;

        components.accept(Events.subscribe(PlayerQuitEvent.class).handler(event -> {
                    // Once the entry is dropped, a rejoining player gets a fresh profile with
                    // armor parsed again.
                    cachedPlayers.remove(event.getPlayer().getUniqueId());
                }
        ));

        components.accept(
                Events.subscribe(PlayerRespawnEvent.class).handler(event -> updatePlayerArmorDelayed(event.getPlayer())));

        components.accept(
                Events.subscribe(InventoryCloseEvent.class).handler(event -> updatePlayerArmor((Player) event.getPlayer())));

        components.accept(
                Events.subscribe(PlayerItemBreakEvent.class).handler(event -> updatePlayerArmorDelayed(event.getPlayer())));

        components.accept(
                Events.subscribe(PlayerSwapHandItemsEvent.class).handler(event -> updatePlayerArmorDelayed(event.getPlayer())));

        components.accept(
                Events.subscribe(PlayerItemHeldEvent.class).handler(event -> updatePlayerWeaponDelayed(event.getPlayer())));

        components.accept(
                Events.subscribe(PlayerDropItemEvent.class).handler(event -> updatePlayerWeaponDelayed(event.getPlayer())));

        components.accept(
                Events.subscribe(EntityPickupItemEvent.class).handler(event -> {
                    // Pickups by mobs or other non-player entities are ignored.
                    if (event.getEntity() instanceof Player) {
                        updatePlayerWeaponDelayed((Player) event.getEntity());
                    }
                }));
    }

    public boolean terminate() {
        return components.terminate();
    }

    private void updatePlayerArmor(Player player) {
        getPlayerProfile(player).parseArmor();
    }

    private void updatePlayerArmorDelayed(Player player) {
        // The parse runs on the main thread one tick later (1L), after the handler for the current
        // event has returned.
        Scheduler.runLaterSync(() -> updatePlayerArmor(player), 1L);
    }

    private void clearPlayerWeapon(Player player) {
        getPlayerProfile(player).clearWeapon();
    }

    private void clearPlayerWeaponDelayed(Player player) {
        Scheduler.runLaterSync(() -> clearPlayerWeapon(player), 1L);
    }

    private void updatePlayerWeapon(Player player) {
        getPlayerProfile(player).parseWeapons();
    }

    private void updatePlayerWeaponDelayed(Player player) {
        Scheduler.runLaterSync(() -> updatePlayerWeapon(player), 1L);
    }

    /* Retrieves the GearStats profile for the specified player. */
    public Profile getPlayerProfile(Player p) {
        // A cache hit returns the stored profile, which keeps whatever gear state it had parsed
        // before.
        if (cachedPlayers.containsKey(p.getUniqueId())) {
            Artifacts.debug("Retrieving cached GearStats profile for " + p.getName());
            Profile gs = cachedPlayers.get(p.getUniqueId());
            // Rebinds the cached profile to this Player instance, so it follows the current object
            // for that UUID.
            gs.setPlayer(p);
            return gs;
        }

        Artifacts.debug("Creating new GearStats profile for " + p.getName());
        Profile gs = new Profile(p);
        // A new profile has its armor parsed once before it is stored; weapon parsing waits for
        // the held, drop or pickup handlers.
        gs.parseArmor();

        cachedPlayers.put(p.getUniqueId(), gs);

        return gs;
    }

    public Collection<Profile> getEquipmentProfiles() {
        // A live view of the cache, so later joins and quits show through it.
        return cachedPlayers.values();
    }

    public void runTimerSkills(long timer) {
        // Profiles without timer skills are skipped, and the timer value is passed through
        // unchanged.
        cachedPlayers.values().stream().forEach(profile -> {
            AbstractPlayer player = profile.getPlayer();

            if (profile.hasTimerSkills()) {
                profile.runTimerSkills(player, timer);
            }
        });
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onDeath(PlayerDeathEvent e) {
        // The lookup creates and caches a profile if the dying player has none yet.
        Profile profile = this.getPlayerProfile(e.getEntity());
        if (!profile.getDeathMessage().isPresent()) return;


    }
}
