// Stand-in for Bukkit's CommandSender (not served here).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    default void sendMessage(String[] messages) {
        for (String message : messages) sendMessage(message);
    }

    boolean hasPermission(String permission);

    String getName();
}
