// Stand-in for Bukkit's command map (not served here): the commands that register themselves.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Registers the command under fallbackPrefix:name, its name and its aliases; a name or alias
     * that is taken already keeps its command. Answers whether the name itself was free.
     */
    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ":" + command.getName().toLowerCase(Locale.ROOT), command);
        boolean registered = knownCommands.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command) == null;
        for (String alias : command.getAliases()) knownCommands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
        return registered;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }
}
