/*
 * Handles the debug subcommand by reading a number from the first argument and storing it as the
 * global debug level. It then confirms the new value to the sender in gold text, can be run from
 * the console, and needs the artifacts.admin.debug permission. Without a number it shows the usage.
 */
package io.lumine.artifacts.commands;

import io.lumine.artifacts.Artifacts;
import io.lumine.artifacts.io.ConfigManager;
import io.lumine.xikage.mythicmobs.utils.commands.Command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DebugCommand extends Command<Artifacts> {
    public DebugCommand(Command<Artifacts> parent) {
        super(parent);
    }

    public boolean onCommand(CommandSender sender, String[] args) {
        int level;
        try {
            level = Integer.valueOf(args[0]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "/artifacts debug <level>");
            return true;
        }
        // The level lives in a static field, so it is shared by everything that reads
        // ConfigManager.debugLevel.
        ConfigManager.debugLevel = level;
        sender.sendMessage(ChatColor.GOLD + "Set debug level to " + level);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        return null;
    }

    public String getPermissionNode() {
        return "artifacts.admin.debug";
    }

    public boolean isConsoleFriendly() {
        return true;
    }

    public String getName() {
        return "debug";
    }
}
