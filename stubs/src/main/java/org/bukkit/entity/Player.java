// Stand-in for Bukkit's Player (not served here): an online player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

import java.io.PrintStream;

public class Player extends OfflinePlayer implements CommandSender {
    private final PrintStream out;
    private boolean op;

    public Player(String name, PrintStream out) {
        super(name);
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + message);
    }

    /** An operator has every permission; others have those that a plugin.yml marks default: true. */
    @Override
    public boolean hasPermission(String permission) {
        return op || Bukkit.getPluginManager().getDefaultPermissions().contains(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
