/* Stand-in for org.bukkit.command.ConsoleCommandSender: the server console, which holds every
 * permission and prints what it is sent, without colours. */
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) { Bukkit.getLogger().info(message.replaceAll("\u00A7.", "")); }

    public boolean hasPermission(String permission) { return true; }

    public String getName() { return "CONSOLE"; }
}
