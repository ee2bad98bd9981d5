/* Stand-in for org.bukkit.Bukkit, the server API's entry point: a small working server in one
 * process. reset() is the host's side: it starts a new server on a folder. */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static File folder = new File(".");
    private static PluginManager pluginManager = new PluginManager();
    private static BukkitScheduler scheduler = new BukkitScheduler();
    private static final List<Player> players = new ArrayList<>();
    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final ConsoleCommandSender console = new ConsoleCommandSender();

    /** Host: a new, empty server whose folder holds plugins/. */
    public static void reset(File serverFolder) {
        folder = serverFolder;
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        players.clear();
        commands.clear();
    }

    public static File getWorldContainer() { return folder; }

    /** The online players; the host adds and removes them. */
    public static Collection<Player> getOnlinePlayers() { return players; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static ConsoleCommandSender getConsoleSender() { return console; }

    public static Logger getLogger() { return Logger.getLogger("Server"); }

    public static void registerCommand(PluginCommand command) { commands.put(command.getName(), command); }

    /** Runs a command line, as typed without the slash, for the sender. */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"stop\" to stop the server.");
            return false;
        }
        try {
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            getLogger().severe("Unhandled exception executing '" + line + "': " + e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return false;
        }
    }
}
