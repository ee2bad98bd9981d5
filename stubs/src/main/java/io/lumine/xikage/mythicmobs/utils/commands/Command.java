/* Stand-in for the skill engine's command helper: a root command made with its plug-in, or a
 * sub-command made with its parent. The first argument picks a sub-command by name; a sender
 * without the permission node, or the console where the command isn't console-friendly, is
 * refused. */
package io.lumine.xikage.mythicmobs.utils.commands;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Command<T extends JavaPlugin> implements CommandExecutor {
    private final T plugin;
    private final Map<String, Command<T>> subCommands = new LinkedHashMap<>();

    public Command(T plugin) { this.plugin = plugin; }

    public Command(Command<T> parent) { this(parent.getPlugin()); }

    public abstract boolean onCommand(CommandSender sender, String[] args);

    public abstract List<String> onTabComplete(CommandSender sender, String[] args);

    public abstract String getPermissionNode();

    public abstract boolean isConsoleFriendly();

    public abstract String getName();

    public T getPlugin() { return plugin; }

    @SafeVarargs
    public final void addSubCommands(Command<T>... commands) {
        for (Command<T> command : commands) subCommands.put(command.getName(), command);
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        Command<T> sub = args.length > 0 ? subCommands.get(args[0].toLowerCase()) : null;
        if (sub != null) return sub.onCommand(sender, command, label, Arrays.copyOfRange(args, 1, args.length));
        if (!isConsoleFriendly() && !(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
        } else if (getPermissionNode() != null && !sender.hasPermission(getPermissionNode())) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
        } else {
            return onCommand(sender, args);
        }
        return true;
    }
}
