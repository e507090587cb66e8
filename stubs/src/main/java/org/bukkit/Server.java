// Stand-in for a Bukkit/Paper Minecraft server (the host program, not rebuilt): it loads the plug-in jars
// in plugins/, keeps the players, commands, services and tasks, and runs the console's lines.
package org.bukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final CommandMap commandMap = new CommandMap();
    private final Map<String, PluginCommand> pluginCommands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Every node is granted here; in Bukkit the console, though op, lacks nodes whose
            // default is false.
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** A server in folder, whose plug-ins are folder/plugins/*.jar; the console and the log print to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) record.getThrown().printStackTrace(out);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    /** Starts in the current folder and runs each line of standard input until "stop" or its end. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (line != null && server.console(line));
        server.stop();
    }

    /** Loads Vault and each jar in plugins/ (onLoad), then enables them all (onEnable). */
    public void start() {
        File plugins = new File(folder, "plugins");
        JavaPlugin vault = new JavaPlugin();
        vault.init(this, "Vault", new File(plugins, "Vault"), null);
        pluginManager.getPlugins().add(vault);
        File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                try {
                    load(jar, plugins);
                } catch (Exception e) {
                    logger.log(Level.SEVERE, "Could not load " + jar, e);
                }
            }
        }
        for (JavaPlugin plugin : pluginManager.getPlugins()) pluginManager.enablePlugin(plugin);
        runTasks();
    }

    private void load(File jar, File plugins) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Map<?, ?> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = description.get("name").toString();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(plugins, name), loader);
        if (description.get("commands") instanceof Map<?, ?> commands) {
            for (Object command : commands.keySet()) {
                // Only each command's name is kept; Bukkit also registers the aliases given in
                // plugin.yml, which this stub ignores.
                pluginCommands.put(command.toString().toLowerCase(Locale.ROOT), new PluginCommand(command.toString()));
            }
        }
        if (description.get("permissions") instanceof Map<?, ?> permissions) {
            permissions.forEach((node, permission) -> {
                // Only default: true is honoured; Bukkit also applies op and not op defaults,
                // which this stub drops.
                if (permission instanceof Map<?, ?> map && Boolean.TRUE.equals(map.get("default"))) {
                    pluginManager.getDefaultPermissions().add(node.toString());
                }
            });
        }
        pluginManager.getPlugins().add(plugin);
        plugin.onLoad();
    }

    /**
     * Runs one console line: join NAME, quit NAME, op NAME, as NAME COMMAND ARGS..., tab NAME COMMAND ARGS...,
     * or a command of the console's own. Answers false for stop.
     */
    public boolean console(String line) {
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "stop" -> {
                    return false;
                }
                case "join" -> players.put(words[1].toLowerCase(Locale.ROOT), new Player(words[1], out));
                case "quit" -> players.remove(words[1].toLowerCase(Locale.ROOT));
                case "op" -> online(words[1]).setOp(true);
                case "as" -> dispatchCommand(online(words[1]), words[2]);
                case "tab" -> out.println(String.join(" ", tabComplete(online(words[1]), words[2])));
                default -> dispatchCommand(console, line);
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Could not run: " + line, e);
        }
        runTasks();
        return true;
    }

    /** Disables every plug-in. */
    public void stop() {
        for (JavaPlugin plugin : pluginManager.getPlugins()) pluginManager.disablePlugin(plugin);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = find(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = find(words[0]);
        return command != null ? command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length)) : List.of();
    }

    /** Self-registered commands come before those of the plugin.yml files. */
    private Command find(String label) {
        Command command = commandMap.getCommand(label);
        return command != null ? command : getPluginCommand(label);
    }

    /** Queues a task for the server thread, which runs it after the current line. */
    public void runTask(Runnable task) {
        tasks.add(task);
    }

    private void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            try {
                task.run();
            } catch (Exception e) {
                logger.log(Level.SEVERE, "A task failed", e);
            }
        }
    }

    private Player online(String name) {
        Player player = getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /** The server's version; the system property minecraft.version sets its Minecraft part. */
    public String getVersion() {
        return "StandIn (MC: " + System.getProperty("minecraft.version", "1.20.4") + ")";
    }

    public Logger getLogger() {
        return logger;
    }

    public Player getPlayer(String name) {
        // Exact names only, ignoring case; Bukkit's getPlayer also matches an online player whose
        // name starts with the given text.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    /** The online player of that name, else an offline one. */
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new OfflinePlayer(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    public PluginCommand getPluginCommand(String name) {
        return pluginCommands.get(name.toLowerCase(Locale.ROOT));
    }
}
