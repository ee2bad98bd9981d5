/*
 * The root of the /artifacts command. It holds the sub-commands, which its first argument picks
 * by name; on its own it shows how to use them.
 */
package io.lumine.artifacts.commands;

import io.lumine.artifacts.Artifacts;
import io.lumine.xikage.mythicmobs.utils.commands.Command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ArtifactsCommand extends Command<Artifacts> {
    public ArtifactsCommand(Artifacts plugin) {
        super(plugin);
        addSubCommands(new DebugCommand(this));
    }

    public boolean onCommand(CommandSender sender, String[] args) {
        sender.sendMessage(ChatColor.GOLD + "/artifacts debug <level>");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        return null;
    }

    public String getPermissionNode() {
        return null;
    }

    public boolean isConsoleFriendly() {
        return true;
    }

    public String getName() {
        return "artifacts";
    }
}
