/*
 * Wraps each loaded MythicMobs item in an Artifact and reacts to Bukkit events for those
 * artifacts. loadItems fills two maps: one keyed by internal name, and one keyed by material plus
 * display name, which getItem(ItemStack) uses to recognise a stack. It then runs the queued
 * second-pass tasks. Most handlers fetch the player's Profile, fire a skill trigger, and cancel
 * the event when the trigger reports cancellation. The inventory, drop, death and respawn handlers
 * apply each artifact's destroy, permission, no-drop and keep-on-death flags; deathCache holds
 * kept stacks between a death and the next respawn.
 */
package io.lumine.artifacts.items;

import com.google.common.collect.Lists;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.io.ConfigManager;
import io.lumine.artifacts.profiles.Profile;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.TaskManager;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicReloadedEvent;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.skills.SkillTrigger;
import io.lumine.xikage.mythicmobs.skills.TriggeredSkill;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.tuple.Pair;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.projectiles.ProjectileSource;

public class ItemManager implements Listener {

	// Regex commands to parse lore
	public static Pattern AbilityPowerRegex, AmmunitionRegex, ArmorRegex, CriticalStrikeRegex, DurabilityRegex,
			DodgeRegex, LeechRegex, SpeedRegex, LoreRanges, EnchantmentRegex;

	// Lookup of all loaded items
	private ConcurrentHashMap<String, Artifact> items;

	// Display name lookup
	private ConcurrentHashMap<String, Artifact> display_lookup;

	// Items collection
	private IOLoader<Artifacts> itemLoader;
	private List<File> itemFiles;
	private List<IOLoader<Artifacts>> itemList;

	// Tasks run once all items are loaded
	private List<Runnable> secondPass;

	// Death cache to restore items
	private Map<UUID, List<ItemStack>> deathCache;

	/**
	 * Builds the static patterns from the keywords ConfigManager holds at this moment, so those
	 * keywords must be set before construction. A second ItemManager would recompile the patterns
	 * and replace them for every reader of the static fields.
	 */
	public ItemManager() {
		items = new ConcurrentHashMap<>();
		display_lookup = new ConcurrentHashMap<>();
		secondPass = new ArrayList<>();
		deathCache = new HashMap<>();

		// Stat lines read as a plus sign, digits, one space, then the configured keyword, and
		// group 1 captures the number; with keyword Armor, "+12 Armor" yields 12. Keywords are
		// inserted unquoted, so any regex characters in them act as pattern syntax.
		ItemManager.AbilityPowerRegex = Pattern
				.compile("[+](\\d+)[ ](" + ConfigManager.AbilityPowerKeyword + ")");
		ItemManager.ArmorRegex = Pattern.compile("[+](\\d+)[ ](" + ConfigManager.ArmorKeyword + ")");
		ItemManager.CriticalStrikeRegex = Pattern
				.compile("[+](\\d+)[ ](" + ConfigManager.CriticalStrikeKeyword + ")");

		// Matches current / maximum pairs such as "Durability 40 / 100", capturing 40 in group 1
		// and 100 in group 2.
		ItemManager.AmmunitionRegex = Pattern.compile("Ammunition[ ](\\d+)[ ]/[ ](\\d+)");
		ItemManager.DurabilityRegex = Pattern.compile("Durability[ ](\\d+)[ ]/[ ](\\d+)");

		ItemManager.DodgeRegex = Pattern.compile("[+](\\d+)[ ](" + ConfigManager.DodgeKeyword + ")");
		ItemManager.LeechRegex = Pattern.compile("[+](\\d+)[ ](" + ConfigManager.LeechKeyword + ")");
		ItemManager.SpeedRegex = Pattern.compile("[+](\\d+)[ ](" + ConfigManager.SpeedKeyword + ")");

		// Matches a brace range like {5-10} and captures both bounds. Because * allows zero
		// digits, "{-}" also matches, but Integer.parseInt then throws on the empty bound inside
		// eventCraft.
		ItemManager.LoreRanges = Pattern.compile("\\{([0-9]*)-([0-9]*)\\}");
		ItemManager.EnchantmentRegex = Pattern.compile("Spellweaving ([IV]+)");


		// The first load runs later, after a delay of 20, rather than inside the constructor. Any
		// queueSecondPass calls made before then are run by that load.
		TaskManager.get().runLater(
				() -> {
					loadItems();
					Artifacts.log("Loaded " + items.size() + " items.");
				},
				20);

	}

	/**
	 * Queues a task to be run after all items have been loaded.
	 */
	public void queueSecondPass(Runnable r) {
		// Tasks wait until the next loadItems call, which runs each of them once and then empties
		// the list.
		secondPass.add(r);
	}

	/**
	 * Rebuilds both lookups from the MythicMobs item list. If building an Artifact throws, the
	 * item is logged and left out of both maps, and getItem will not find it.
	 */
	public void loadItems() {
		// Clearing first means items removed from MythicMobs since the last load are no longer
		// found.
		items.clear();
		display_lookup.clear();

		for (MythicItem item : MythicMobs.inst().getItemManager().getItems()) {
			String name = item.getDisplayName();
			// On version 13 and later, a display name that starts with ChatColor.WHITE loses its
			// first two characters. That constant renders as a two-character color code, so
			// substring(2) removes exactly that prefix.
			if (MythicMobs.inst().getMinecraftVersion() >= 13)
				if (name != null && name.startsWith("" + ChatColor.WHITE))
					name = name.substring(2);
			try {
				Artifact artifact = new Artifact(item);
				items.put(item.getInternalName(), artifact);

				// Key example: a DIAMOND_SWORD named Blade is stored under DIAMOND_SWORD_Blade,
				// and a null name gives DIAMOND_SWORD_null. Two items sharing material and name
				// share one key, and the one iterated later replaces the earlier one.
				String material = item.getMaterial().toString().toUpperCase();
				String lookup = material + "_" + name;
				display_lookup.put(lookup, artifact);
			} catch (Exception ex) {
				Artifacts.error("Failed to load Artifact skills for item " + item.getInternalName());
			}
		}

		// Second-pass tasks run only after both maps are filled, so they can already look items
		// up. Clearing afterwards means each queued task runs once.
		secondPass.forEach(runnable -> runnable.run());
		secondPass.clear();

		// The MythicMobs skill manager's second pass runs after the artifacts and the queued
		// tasks.
		MythicMobs.inst().getSkillManager().runSecondPass();
		Artifacts.log("Attached Artifact traits to items.");
	}

	/**
	 * Looks an item up by internal name; an unknown name gives an empty Optional rather than null.
	 */
	public Optional<Artifact> getItem(String item) {
		if (items.containsKey(item))
			return Optional.of(items.get(item));
		else
			return Optional.empty();
	}

	/**
	 * Recognises a stack by rebuilding the MATERIAL_displayname key from its type and meta.
	 * Material.toString returns the upper-case enum constant name, which matches the upper-cased
	 * material in loadItems. A null stack, or a stack without meta, returns empty.
	 */
	public Optional<Artifact> getItem(ItemStack item) {
		if (item != null)
			if (item.hasItemMeta()) {
				String lookup = item.getType().toString() + "_" + item.getItemMeta().getDisplayName();
				if (display_lookup.containsKey(lookup))
					return Optional.of(display_lookup.get(lookup));
			}

		return Optional.empty();
	}

	/**
	 * Returns the map's live values view, so it reflects later reloads instead of being a
	 * snapshot. getItemNames returns the live key set in the same way.
	 */
	public Collection<Artifact> getItems() {
		return items.values();
	}

	public Collection<String> getItemNames() {
		return items.keySet();
	}

	// ---------------------------------------------------------------------------------------------------
	// EVENT HANDLERS
	// ---------------------------------------------------------------------------------------------------

	@EventHandler
	public void onMythicReload(MythicReloadedEvent event) {
		// The maps are rebuilt before each online player's armor is re-parsed, so that re-parse
		// runs after the reload.
		loadItems();
		for (Player player : Bukkit.getOnlinePlayers()) {
			Artifacts.inst().getProfileManager().getPlayerProfile(player).parseArmor();
		}
	}



	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		Artifacts.inst().getProfileManager().getPlayerProfile(player).parseArmor();
	}

	/**
	 * Runs at HIGHEST priority, and only player shooters are handled. SHOOT skills run with no
	 * target, and a true result cancels the shot.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBowShoot(EntityShootBowEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		Player player = (Player) event.getEntity();
		Profile caster = Artifacts.inst().getProfileManager().getPlayerProfile(player);
		boolean c = caster.runSkills(SkillTrigger.SHOOT, null);
		if (c)
			event.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onConsume(PlayerItemConsumeEvent event) {
		// A stack without meta or a display name cannot match display_lookup, so it returns here
		// before any lookup.
		ItemStack item = event.getItem();
		if (item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null) {
			return;
		}
		Optional<Artifact> citem = Artifacts.inst().getItemManager().getItem(item);
		if (!citem.isPresent())
			return;
		// hasSkills is checked before getSkills(...).get() is called further down.
		if (!citem.get().hasSkills(SkillTrigger.CONSUME))
			return;
		Profile caster = Artifacts.inst().getProfileManager().getPlayerProfile(event.getPlayer());
		io.lumine.xikage.mythicmobs.adapters.AbstractLocation origin = BukkitAdapter
				.adapt(event.getPlayer().getLocation());
		// The TriggeredSkill uses the player's location as origin and has no target. Its
		// getCancelled result is read at once, and true cancels the eating or drinking.
		TriggeredSkill ts = new TriggeredSkill(SkillTrigger.CONSUME, caster, origin, null,
				citem.get().getSkills(SkillTrigger.CONSUME).get(), true, new Pair[0]);
		if (ts.getCancelled())
			event.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPotionSplash(PotionSplashEvent event) {
		// Only potions thrown by players are handled, which makes the Player cast further down
		// valid.
		if (!(event.getPotion().getShooter() instanceof Player))
			return;
		ItemStack item = event.getPotion().getItem();
		if (item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null) {
			return;
		}
		Optional<Artifact> citem = Artifacts.inst().getItemManager().getItem(item);
		if (!citem.isPresent())
			return;
		if (!citem.get().hasSkills(SkillTrigger.SPLASH_POTION))
			return;
		Profile caster = Artifacts.inst().getProfileManager()
				.getPlayerProfile((Player) event.getPotion().getShooter());
		// The origin is the potion entity's location, not the thrower's.
		io.lumine.xikage.mythicmobs.adapters.AbstractLocation origin = BukkitAdapter
				.adapt(event.getPotion().getLocation());
		TriggeredSkill ts = new TriggeredSkill(SkillTrigger.SPLASH_POTION, caster, origin, null,
				citem.get().getSkills(SkillTrigger.SPLASH_POTION).get(), true, new Pair[0]);
		if (ts.getCancelled())
			event.setCancelled(true);
	}

	/**
	 * Handles both sides of a hit: first the effects for a player attacker or a player-shot
	 * projectile, then DAMAGED skills when the victim is a player. Each runSkills call can cancel
	 * the event on its own, and a later false result never undoes an earlier cancel.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void EntityDamageEvent(EntityDamageByEntityEvent e) {
		Profile gs = null;
		boolean projectile = false;

		if (e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			gs = Artifacts.inst().getProfileManager().getPlayerProfile(p);
			// Durability for the attacker's held item is handled for melee hits and projectile
			// hits alike.
			DurabilityManager.handleDurabilityHand(p);
		} else if (e.getDamager() instanceof Projectile) {
			projectile = true;
			if (((Projectile) e.getDamager()).getShooter() instanceof Player) {
				Player p = (Player) ((Projectile) e.getDamager()).getShooter();
				gs = Artifacts.inst().getProfileManager().getPlayerProfile(p);
				DurabilityManager.handleDurabilityHand(p);
			}
		}

		if (gs != null) {
			// With lore stats on, a successful critical roll sets the damage to twice the current
			// final damage; a final damage of 7.5 becomes a damage value of 15.
			if (Artifacts.inst().getConfigManager().getUseItemLoreStats()) {
				if (gs.rollCriticalStrike()) {
					e.setDamage(e.getFinalDamage() * 2);
				}

				// Leech is computed after the critical step, from getFinalDamage at that point.
				if (gs.getLeechPercent() > 0) {
					gs.doLeechHeal(e.getFinalDamage());
				}
			}

			// Projectile hits fire BOW_HIT and melee hits fire ATTACK, and both target the damaged
			// entity.
			if (projectile) {
				boolean c = gs.runSkills(SkillTrigger.BOW_HIT, BukkitAdapter.adapt(e.getEntity()));
				if (c)
					e.setCancelled(true);
			} else {
				boolean c = gs.runSkills(SkillTrigger.ATTACK, BukkitAdapter.adapt(e.getEntity()));
				if (c)
					e.setCancelled(true);
			}

		}

		// Player Take Damage
		if (e.getEntity() instanceof Player) {
			// gs is reused for the victim. The damager is the living attacker or a projectile's
			// living shooter. Hits from anything else fire no DAMAGED skills here, and
			// EntityDamagedEvent also skips them because they arrive as EntityDamageByEntityEvent.
			Player p = (Player) e.getEntity();
			gs = Artifacts.inst().getProfileManager().getPlayerProfile(p);
			LivingEntity damager = null;
			if (e.getDamager() instanceof LivingEntity) {
				damager = (LivingEntity) e.getDamager();
			} else if (e.getDamager() instanceof Projectile) {
				if (((Projectile) e.getDamager()).getShooter() instanceof LivingEntity) {
					damager = (LivingEntity) ((Projectile) e.getDamager()).getShooter();
				}
			}
			if (damager != null) {
				boolean c = gs.runSkills(SkillTrigger.DAMAGED, BukkitAdapter.adapt(damager));
				if (c)
					e.setCancelled(true);
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void InteractEntityEvent(PlayerInteractAtEntityEvent e) {
		// Let skills cancel interactions.
		Profile gs = Artifacts.inst().getProfileManager().getPlayerProfile(e.getPlayer());
		// INTERACT skills target the right-clicked entity, and a true result cancels the
		// interaction.
		boolean c = gs.runSkills(SkillTrigger.INTERACT, BukkitAdapter.adapt(e.getRightClicked()));
		if (c)
			e.setCancelled(true);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void InteractEvent(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		Profile gs = Artifacts.inst().getProfileManager().getPlayerProfile(e.getPlayer());

		// Left clicks fire SWING. Right clicks fire USE when a non-air item is held, or RIGHTCLICK
		// with an empty hand. Physical and other actions do nothing. Every trigger here targets
		// the player themself.
		switch (e.getAction()) {
			case LEFT_CLICK_AIR:
			case LEFT_CLICK_BLOCK: {
				boolean c = gs.runSkills(SkillTrigger.SWING, gs.getPlayer());
				if (c)
					e.setCancelled(true);
			}
			break;
			case RIGHT_CLICK_AIR:
			case RIGHT_CLICK_BLOCK: {
				if (player.getInventory().getItemInHand() != null
						&& player.getInventory().getItemInHand().getType() != Material.AIR) {
					boolean cc = gs.runSkills(SkillTrigger.USE, gs.getPlayer());
					if (cc)
						e.setCancelled(true);
				} else {
					// Any exception from RIGHTCLICK skills is caught and ignored, which leaves the
					// event uncancelled.
					try {
						boolean ccc = gs.runSkills(SkillTrigger.RIGHTCLICK, gs.getPlayer());
						if (ccc)
							e.setCancelled(true);
					} catch (Exception e1) {

					}
				}
			}
			break;
		default: {
		}
		break;
		}
	}

	/**
	 * Resolves the killer in this order: the server's recorded player killer, else the damager of
	 * the last uncancelled entity damage cause. A projectile is then replaced by its shooter when
	 * that shooter is a living entity.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerKillTrigger(PlayerDeathEvent event) {
		Player killed = event.getEntity();
		Entity killer = killed.getKiller();

		if (killer == null) {
			EntityDamageEvent entityDamageEvent = event.getEntity().getLastDamageCause();

			if (entityDamageEvent != null)
				if (!entityDamageEvent.isCancelled())
					if (entityDamageEvent instanceof EntityDamageByEntityEvent)
						killer = ((EntityDamageByEntityEvent) entityDamageEvent).getDamager();
		}

		if (killer instanceof Projectile) {
			ProjectileSource ps = ((Projectile) killer).getShooter();
			// A non-living shooter, such as a dispenser block, leaves the projectile as the
			// killer. That is not a Player, so no KILLPLAYER skill fires.
			if (ps instanceof LivingEntity)
				killer = (Entity) ps;
		}

		if (killer instanceof Player) {
			Profile killerProfile = Artifacts.inst().getProfileManager().getPlayerProfile((Player) killer);
			killerProfile.runSkills(SkillTrigger.KILLPLAYER,
					BukkitAdapter.adapt(killed));
		}

		// DEATH fires on the victim with whatever killer was resolved, and that killer may be null
		// or a non-player.
		Profile killedProfile = Artifacts.inst().getProfileManager().getPlayerProfile(killed);
		killedProfile.runSkills(SkillTrigger.DEATH, BukkitAdapter.adapt(killer));
	}

	// Item Frame
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent event) {
		// Only item frames are handled. A destroy artifact in hand is emptied by setting its type
		// to AIR and its amount to 0. Destroy and no-drop artifacts both cancel the interaction.
		if (event.getRightClicked().getType() != EntityType.ITEM_FRAME) {
			return;
		}

		Player player = event.getPlayer();

		// Ignore items without display names.
		if (player.getItemInHand().getItemMeta() == null || player.getItemInHand().getItemMeta().getDisplayName() == null)
			return;

		Optional<Artifact> artifact = Artifacts.inst().getItemManager().getItem(player.getItemInHand());
		if (artifact.isPresent()) {
			if (artifact.get().isDestroy()) {
				player.getItemInHand().setType(Material.AIR);
				player.getItemInHand().setAmount(0);
				event.setCancelled(true);
			}
			if (artifact.get().preventDropping()) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onInteractEntity(PlayerArmorStandManipulateEvent event) {
		Player player = event.getPlayer();

		// Ignore items without display names.
		if (player.getItemInHand().getItemMeta() == null || player.getItemInHand().getItemMeta().getDisplayName() == null)
			return;

		Optional<Artifact> artifact = Artifacts.inst().getItemManager().getItem(player.getItemInHand());
		if (artifact.isPresent()) {
			if (artifact.get().isDestroy()) {
				player.getItemInHand().setType(Material.AIR);
				player.getItemInHand().setAmount(0);
				event.setCancelled(true);
			}
			if (artifact.get().preventDropping()) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		// Attempt to fire skills only if the item has a display name
		if (event.getItemInHand().getItemMeta() == null
				|| event.getItemInHand().getItemMeta().getDisplayName() == null)
			return;

		Optional<Artifact> citem = Artifacts.inst().getItemManager().getItem(event.getItemInHand());
		if (!citem.isPresent())
			return;
		// Any recognised artifact is blocked from placement, because the cancel happens before the
		// BLOCK_PLACE check. Artifacts with BLOCK_PLACE skills then run them from the block's
		// location with no target, and the cancelled flag of that TriggeredSkill is not read.
		event.setCancelled(true);
		if (!citem.get().hasSkills(SkillTrigger.BLOCK_PLACE))
			return;
		Profile caster = Artifacts.inst().getProfileManager().getPlayerProfile(event.getPlayer());
		io.lumine.xikage.mythicmobs.adapters.AbstractLocation origin = BukkitAdapter
				.adapt(event.getBlock().getLocation());
		new TriggeredSkill(SkillTrigger.BLOCK_PLACE, caster, origin, null,
				citem.get().getSkills(SkillTrigger.BLOCK_PLACE).get(), true, new Pair[0]);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Profile caster = Artifacts.inst().getProfileManager().getPlayerProfile(player);

		io.lumine.xikage.mythicmobs.adapters.AbstractLocation origin = BukkitAdapter
				.adapt(event.getBlock().getLocation());
		// BLOCK_BREAK fires on every break whatever the player holds, with the block location as
		// origin and the player as target. A true result cancels the break.
		boolean b = caster.runSkills(SkillTrigger.BLOCK_BREAK, origin, caster.getPlayer());

		if (b)
			event.setCancelled(true);
	}

	/**
	 * Checks the cursor stack, then the clicked slot, then the hotbar slot picked by a number-key
	 * swap. The first destroy artifact found is replaced with air and the method returns, so at
	 * most one stack is cleared per click. The event itself is never cancelled here.
	 */
	@EventHandler
	public void onItemClickDestroy(InventoryClickEvent event) {
		ItemStack itemStack = event.getCursor();

		if (itemStack != null && itemStack.getItemMeta() != null && itemStack.getItemMeta().getDisplayName() != null) {
			Optional<Artifact> item = Artifacts.inst().getItemManager().getItem(itemStack);
			if (item.isPresent() && item.get().isDestroy()) {
				event.setCursor(new ItemStack(Material.AIR));
				return;
			}
		}

		itemStack = event.getCurrentItem();
		if (itemStack != null && itemStack.getItemMeta() != null && itemStack.getItemMeta().getDisplayName() != null) {
			Optional<Artifact> item = Artifacts.inst().getItemManager().getItem(itemStack);
			if (item.isPresent() && item.get().isDestroy()) {
				event.setCurrentItem(new ItemStack(Material.AIR));
				return;
			}
		}

		if (event.getAction() == InventoryAction.HOTBAR_SWAP
				|| event.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD) {
			// getHotbarButton is the pressed number key's slot index, 0 to 8, which is also that
			// slot's index in the bottom (player) inventory.
			itemStack = event.getView().getBottomInventory().getItem(event.getHotbarButton());
			if (itemStack != null && itemStack.getItemMeta() != null
					&& itemStack.getItemMeta().getDisplayName() != null) {
				Optional<Artifact> item = Artifacts.inst().getItemManager().getItem(itemStack);
				if (item.isPresent() && item.get().isDestroy()) {
					event.getView().getBottomInventory().setItem(event.getHotbarButton(), new ItemStack(Material.AIR));
					return;
				}
			}
		}
	}

	@EventHandler
	public void onItemClick(InventoryClickEvent event) {
		// Skips clicks in the player's own inventory when the top view is the player or crafting
		// inventory, so only clicks with another container open are checked.
		if ((event.getClickedInventory() instanceof PlayerInventory)
				&& (event.getInventory() instanceof PlayerInventory
						|| event.getInventory() instanceof CraftingInventory))
			return;

		ItemStack itemStack = event.getCursor();

		if (itemStack != null && itemStack.getItemMeta() != null && itemStack.getItemMeta().getDisplayName() != null) {
			Optional<Artifact> item = Artifacts.inst().getItemManager().getItem(itemStack);
			if (item.isPresent()) {
				if (item.get().isDestroy()) {
					// The stack is changed in place rather than replaced on the event, and only
					// the cursor's destroy case also zeroes the amount.
					itemStack.setType(Material.AIR);
					itemStack.setAmount(0);
					return;
				}

				if (item.get().getPermission().isPresent() && !event.getWhoClicked().hasPermission(item.get().getPermission().get())) {
					itemStack.setType(Material.AIR);
					return;
				}

				// destroyOnDrop does not return. A stack that is both destroy-on-drop and no-drop
				// is turned to air and the click is still cancelled.
				if (item.get().destroyOnDrop()) {
					itemStack.setType(Material.AIR);
				}
				if (item.get().preventDropping()) {
					event.setCancelled(true);
					return;
				}
			}
		}

		// The clicked slot gets the same order of checks as the cursor: destroy, permission,
		// destroy-on-drop, then no-drop.
		itemStack = event.getCurrentItem();
		if (itemStack != null && itemStack.getItemMeta() != null && itemStack.getItemMeta().getDisplayName() != null) {
			Optional<Artifact> item = Artifacts.inst().getItemManager().getItem(itemStack);
			if (item.isPresent()) {
				if (item.get().isDestroy()) {
					itemStack.setType(Material.AIR);
					return;
				}
				if (item.get().getPermission().isPresent() && !event.getWhoClicked().hasPermission(item.get().getPermission().get())) {
					itemStack.setType(Material.AIR);
					return;
				}
				if (item.get().destroyOnDrop()) {
					itemStack.setType(Material.AIR);
				}
				if (item.get().preventDropping()) {
					event.setCancelled(true);
					return;
				}
			}
		}

		if (event.getAction() == InventoryAction.HOTBAR_SWAP
				|| event.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD) {
			// For number-key swaps, the hotbar stack is checked for permission, destroy-on-drop
			// and no-drop.
			itemStack = event.getView().getBottomInventory().getItem(event.getHotbarButton());
			if (itemStack != null && itemStack.getItemMeta() != null
					&& itemStack.getItemMeta().getDisplayName() != null) {
				Optional<Artifact> item = Artifacts.inst().getItemManager().getItem(itemStack);
				if (item.isPresent()) {
					if (item.get().getPermission().isPresent() && !event.getWhoClicked().hasPermission(item.get().getPermission().get())) {
						itemStack.setType(Material.AIR);
						return;
					}
					if (item.get().destroyOnDrop()) {
						itemStack.setType(Material.AIR);
						itemStack.setAmount(0);
					}
					if (item.get().preventDropping()) {
						event.setCancelled(true);
						return;
					}
				}
			}
		}
	}

	/**
	 * Stacks without meta or a display name cannot match an artifact, so they are ignored.
	 */
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event) {

		// Ignore items without display names
		if (event.getItemDrop().getItemStack().getItemMeta() == null
				|| event.getItemDrop().getItemStack().getItemMeta().getDisplayName() == null) {
			return;
		}

		Optional<Artifact> item = Artifacts.inst().getItemManager().getItem(event.getItemDrop().getItemStack());
		if (item.isPresent()) {
			// If the player lacks the item's permission, the dropped stack is turned to air and
			// its entity removed without cancelling, so the item leaves the inventory and
			// vanishes.
			if (item.get().getPermission().isPresent() && !event.getPlayer().hasPermission(item.get().getPermission().get())) {

				event.getItemDrop().getItemStack().setType(Material.AIR);

				event.getItemDrop().remove();

				return;
			}

			// Destroy and destroy-on-drop artifacts are removed from the world. Otherwise a
			// no-drop artifact cancels the drop and returns before parseWeapons.
			if (!item.get().isDestroy() && !item.get().destroyOnDrop()) {
				if (item.get().preventDropping()) {
					event.setCancelled(true);
					return;
				}
			} else {
				event.getItemDrop().remove();
			}

			// Weapons are re-parsed only when the item left the hand, either as a normal drop or
			// by removal.
			Artifacts.inst().getProfileManager().getPlayerProfile(event.getPlayer()).parseWeapons();
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		// Returning true removes a stack from the drop list, and false leaves it to drop.
		event.getDrops().removeIf(item -> {
			/*
			 * Allow items without names.
			 */
			if(item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null)
				return false;
			
			Optional<Artifact> citem = Artifacts.inst().getItemManager().getItem(item);

			if (citem.isPresent()) {

				// Keep-on-death applies only when keepInventory is off. A player without the
				// item's permission gets the stack turned to air and removed; otherwise the stack
				// goes into deathCache.
				if (!event.getKeepInventory() && citem.get().getKeepOnDeath()) {

					if (citem.get().getPermission().isPresent() && !event.getEntity().hasPermission(citem.get().getPermission().get())) {
						item.setType(Material.AIR);
						return true;
					}

					// putIfAbsent then get keeps one list per player UUID, and every kept stack
					// from this death is appended to it.
					deathCache.putIfAbsent(event.getEntity().getUniqueId(), Lists.newArrayList());
					deathCache.get(event.getEntity().getUniqueId()).add(item);

					return true;
				}

				// Destroy and destroy-on-drop stacks are turned to air but left in the drop list.
				if (citem.get().isDestroy() || citem.get().destroyOnDrop()) {
					item.setType(Material.AIR);
					return false;
				}

				// No-drop artifacts are removed from the drops without being cached.
				if (citem.get().preventDropping()) {
					return true;
				}

			}

			return false;
		});
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		// remove returns the cached list and deletes it in one step, so each kept stack is added
		// back to the inventory once.
		if (deathCache.containsKey(player.getUniqueId()))
			deathCache.remove(player.getUniqueId()).forEach(item -> player.getInventory().addItem(item));
	}

	/**
	 * Runs for all damage. DAMAGED fires with no target only when the damage was not caused by an
	 * entity. Its result is not read, so these skills cannot cancel the damage.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void EntityDamagedEvent(EntityDamageEvent e) {
		Profile gs = null;
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			gs = Artifacts.inst().getProfileManager().getPlayerProfile(p);
			if (!(e instanceof EntityDamageByEntityEvent))
				gs.runSkills(SkillTrigger.DAMAGED, null);
		}

		if (!Artifacts.inst().getConfigManager().getUseItemLoreStats())
			return;

		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();

			// getNoDamageTicks of 0 means the player is outside the invulnerability window after a
			// hit, so armor durability is charged only when a hit can land.
			if (p.getNoDamageTicks() == 0)
				DurabilityManager.handleDurabilityArmor(p);

			if (gs != null) {
				EntityDamageEvent.DamageCause dc = e.getCause();

				// Fire, fire tick and lava use the fire-resist stats, and every other cause uses
				// the armor stats. isApplicable is checked first because setting a modifier the
				// event lacks throws. With positive mitigation, ARMOR is set to 0.0001, MAGIC to
				// 0, and BASE is scaled; base 10 with a multiplier of 0.6 becomes 6.
				if (dc.equals(EntityDamageEvent.DamageCause.FIRE)
						|| dc.equals(EntityDamageEvent.DamageCause.FIRE_TICK)
						|| dc.equals(EntityDamageEvent.DamageCause.LAVA)) {
					if (gs.getFireResistMitigation() > 0) {
						if (e.isApplicable(EntityDamageEvent.DamageModifier.ARMOR))
							e.setDamage(EntityDamageEvent.DamageModifier.ARMOR, 0.0001);
						if (e.isApplicable(EntityDamageEvent.DamageModifier.MAGIC))
							e.setDamage(EntityDamageEvent.DamageModifier.MAGIC, 0);
						e.setDamage(EntityDamageEvent.DamageModifier.BASE,
								e.getDamage(EntityDamageEvent.DamageModifier.BASE) * gs.getFireResistMultiplier());
					}
				} else {
					if (gs.getArmorMitigation() > 0) {
						if (e.isApplicable(EntityDamageEvent.DamageModifier.ARMOR))
							e.setDamage(EntityDamageEvent.DamageModifier.ARMOR, 0.0001);
						if (e.isApplicable(EntityDamageEvent.DamageModifier.MAGIC))
							e.setDamage(EntityDamageEvent.DamageModifier.MAGIC, 0);
						e.setDamage(EntityDamageEvent.DamageModifier.BASE,
								e.getDamage(EntityDamageEvent.DamageModifier.BASE) * gs.getArmorMultiplier());
					}
				}

			}
		}
	}

	/**
	 * ignoreCancelled skips breaks another listener has already cancelled. The broken stack is
	 * passed to DurabilityManager.
	 */
	@EventHandler(ignoreCancelled = true)
	public void disableItemBreak(PlayerItemBreakEvent event) {
		DurabilityManager.handleItemBreak(event.getBrokenItem());
	}

	/**
	 * Rewrites the crafted result's lore. Each {min-max} in a line becomes a number, and
	 * {lastrandom} becomes the most recent number, which can come from an earlier line, or 0 if
	 * nothing has been rolled. Any exception is logged and leaves the lore unchanged.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void eventCraft(CraftItemEvent event) {
		try {

			if (event.getCurrentItem() == null) {
				return;

			} else if (event.getCurrentItem().getType() == Material.AIR) {
				return;
			} else {
				ItemStack item = event.getCurrentItem();

				if (!item.hasItemMeta())
					return;
				ItemMeta im = item.getItemMeta();

				if (im.hasLore()) {

					ArrayList<String> Parsedlore = new ArrayList<String>();
					int num = 0;

					for (String str : im.getLore()) {
						// Only lines containing a brace are scanned, which includes lines holding
						// just {lastrandom}.
						if (str.contains("{")) {
							Matcher pMatcher = LoreRanges.matcher(str);

							while (pMatcher.find()) {

								int min = Integer.parseInt(pMatcher.group(1));
								int max = Integer.parseInt(pMatcher.group(2));
								// For {5-10} this is nextInt(6) + 5, so num falls in 5..10 when
								// nextInt returns 0 to 5. With min above max the bound is not
								// positive, nextInt throws, and the catch logs the error.
								num = Artifacts.r.nextInt((max - min) + 1) + min;
								// String.replace swaps every copy of that exact text, so identical
								// ranges in one line share a number. The matcher still scans the
								// original line, so it keeps finding the later ranges.
								str = str.replace(pMatcher.group(0), "" + num);
								Artifacts.debug("-- Replacing number range " + pMatcher.group(0) + " with " + num);
							}
							str = str.replace("{lastrandom}", String.valueOf(num));

						}
						Parsedlore.add(str);

					}

					// The parsed lore is written back to the meta, the stack, and the event
					// result, in that order.
					im.setLore(Parsedlore);
					item.setItemMeta(im);
					event.setCurrentItem(item);
				}

			}

			return;

		} catch (Exception e) {
			Artifacts.error("Failed to roll the lore ranges of a crafted item: " + e);
		}

	}
}
