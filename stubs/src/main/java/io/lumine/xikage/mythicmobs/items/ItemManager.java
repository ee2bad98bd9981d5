/* Stand-in for the skill engine's item manager: the items of every YAML file in the engine's
 * items/ folder, one top-level section an item. */
package io.lumine.xikage.mythicmobs.items;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class ItemManager {
    private final MythicMobs plugin;
    private final Map<String, MythicItem> items = new LinkedHashMap<>();

    public ItemManager(MythicMobs plugin) { this.plugin = plugin; }

    public void loadItems() {
        items.clear();
        // Only .yml files directly in items/ are read, in name order. The real engine also
        // searches subfolders.
        File[] files = new File(plugin.getDataFolder(), "items").listFiles((dir, name) -> name.endsWith(".yml"));
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
                Map<?, ?> sections = new Yaml().load(in);
                if (sections == null) continue;
                sections.forEach((name, section) -> {
                    if (section instanceof Map) {
                        items.put(name.toString(), new MythicItem(name.toString(), new FileConfiguration((Map<?, ?>) section, null)));
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Collection<MythicItem> getItems() { return items.values(); }
}
