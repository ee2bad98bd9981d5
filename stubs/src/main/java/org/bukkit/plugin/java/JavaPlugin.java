/* Stand-in for org.bukkit.plugin.java.JavaPlugin: a plug-in with its plugin.yml, data folder,
 * logger, commands, and config.yml (the file in the data folder over the jar's copy as defaults). */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private String name;
    private File dataFolder;
    private FileConfiguration config;
    private boolean enabled;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Host: hands the plug-in its plugin.yml before it is enabled. */
    public final void init(Map<?, ?> description) {
        name = (String) description.get("name");
        dataFolder = new File(Bukkit.getWorldContainer(), "plugins/" + name);
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object key : ((Map<?, ?>) declared).keySet()) {
                PluginCommand command = new PluginCommand(key.toString());
                commands.put(command.getName(), command);
                Bukkit.registerCommand(command);
            }
        }
    }

    public void onEnable() { }

    public void onDisable() { }

    public final boolean isEnabled() { return enabled; }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public final String getName() { return name; }

    public File getDataFolder() { return dataFolder; }

    /**
     * Bukkit hands out a PluginLogger that prefixes records with the plug-in name; this stub
     * returns the plain logger of that name.
     */
    public Logger getLogger() { return Logger.getLogger(name); }

    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        // Bukkit throws IllegalArgumentException when the jar has no config.yml; this stub has no
        // such check.
        try (InputStream in = getResource("config.yml")) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream defaults = getResource("config.yml")) {
            Map<?, ?> own = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
            config = new FileConfiguration(own == null ? new HashMap<>() : own,
                    new FileConfiguration(defaults == null ? new HashMap<>() : new Yaml().load(defaults), null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
