/* The stand-in server's launcher, which does the server's part and no more: on a server folder
 * (default run/) it enables the skill engine, then the plug-in that plugin.yml on the class path
 * names; it ticks 20 times a second and runs each line typed on standard input as a console
 * command; "stop" or the end of input disables the plug-ins and exits. */
package launcher;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Launcher {
    private static final List<JavaPlugin> plugins = new ArrayList<>();

    /** Starts a new server on the folder and returns the plug-in. */
    public static JavaPlugin start(File folder) throws Exception {
        stop();
        Bukkit.reset(folder);
        MythicMobs engine = new MythicMobs();
        engine.init(Collections.singletonMap("name", "MythicMobs"));
        Map<?, ?> description;
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description);
        for (JavaPlugin each : new JavaPlugin[]{engine, plugin}) {
            plugins.add(each);
            Bukkit.getPluginManager().enablePlugin(each);
        }
        return plugin;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Bukkit.getScheduler().tick();
    }

    /** Disables the plug-ins, the last enabled first. */
    public static void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) Bukkit.getPluginManager().disablePlugin(plugins.get(i));
        plugins.clear();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%1$tT %4$s] [%3$s] %5$s%6$s%n");
        start(new File(args.length > 0 ? args[0] : "run"));
        BlockingQueue<String> console = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) console.add(line);
            } catch (IOException ignored) {
            }
            console.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long started = System.currentTimeMillis();
            for (String line; (line = console.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    stop();
                    Bukkit.getLogger().info("Stopped.");
                    return;
                }
                if (!line.trim().isEmpty()) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
            }
            tick(1);
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - started)));
        }
    }
}
