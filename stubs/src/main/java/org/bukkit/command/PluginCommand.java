/* Stand-in for org.bukkit.command.PluginCommand: a command declared in a plugin.yml, run by the
 * executor that the plug-in sets. */
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) { super(name); }

    public CommandExecutor getExecutor() { return executor; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
