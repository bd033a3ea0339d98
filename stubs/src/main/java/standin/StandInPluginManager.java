// Stand-in plugin manager of the stand-in server (not Bukkit's or any server's code): calls each
// listener's @EventHandler methods whose event type fits, in EventPriority order.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StandInPluginManager implements PluginManager {
	private final List<Registration> registrations = new ArrayList<>();

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				method.setAccessible(true);
				registrations.add(new Registration(listener, method, handler.priority(), plugin));
			}
		}
		registrations.sort(Comparator.comparing(registration -> registration.priority));
	}

	/** A handler's exception is logged, as a server does, and the event goes on to the next handler. */
	@Override
	public void callEvent(Event event) {
		for (Registration registration : registrations)
			if (registration.method.getParameterTypes()[0].isInstance(event))
				try {
					registration.method.invoke(registration.listener, event);
				} catch (InvocationTargetException e) {
					registration.plugin.getLogger().log(Level.SEVERE, "Could not pass event "
							+ event.getClass().getSimpleName() + " to " + registration.plugin.getDescription().getName(),
							e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}

	private static final class Registration {
		private final Listener listener;
		private final Method method;
		private final EventPriority priority;
		private final Plugin plugin;

		private Registration(Listener listener, Method method, EventPriority priority, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.priority = priority;
			this.plugin = plugin;
		}
	}
}
