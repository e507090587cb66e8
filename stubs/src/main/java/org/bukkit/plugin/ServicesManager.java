// Stand-in for Bukkit's ServicesManager (not served here): plug-ins register providers and load them by service.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
    private record Registration(Object provider, ServicePriority priority) {
    }

    private final Map<Class<?>, Registration> registrations = new HashMap<>();

    /** Each service keeps the provider of the highest priority; a later one wins a tie. */
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        Registration old = registrations.get(service);
        if (old == null || old.priority.compareTo(priority) <= 0) registrations.put(service, new Registration(provider, priority));
    }

    public <T> T load(Class<T> service) {
        Registration registration = registrations.get(service);
        return registration != null ? service.cast(registration.provider) : null;
    }
}
