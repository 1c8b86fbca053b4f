// Stand-in for the Minecraft server that hosts the plug-in, not a server: it loads one plug-in jar by its
// plugin.yml, lets players join its one world, and reads the commands typed as players or as the console.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager {
	private final List<StubPlayer> players = new ArrayList<>();
	private final World world = () -> new ArrayList<>(players);
	private final Set<String> commands;
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public StubServer(String jar) throws Exception {
		Map<String, Object> description;
		try (JarFile file = new JarFile(jar)) {
			description = new Yaml().load(file.getInputStream(file.getEntry("plugin.yml")));
		}
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, getClass().getClassLoader());
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Bukkit.setServer(this);
		plugin.onEnable();
	}

	public StubPlayer join(String name, String... permissions) {
		StubPlayer player = new StubPlayer(name, new Location(world, 0, 64, 0), permissions);
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0] == PlayerJoinEvent.class) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return player;
	}

	/** Hands a line typed as "/COMMAND [ARGS ...]" to the plug-in, when its plugin.yml declares the command. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().substring(1).split(" +");
		if (commands.contains(words[0])) {
			// The permission and usage declared in plugin.yml are not checked, and the returned
			// boolean is ignored, where a server would send the usage on false.
			plugin.onCommand(sender, new Command(words[0]) {}, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	/**
	 * Returns the live list itself, where a server gives an unmodifiable view.
	 */
	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, and the listener's handlers are looked up by reflection only
	 * when a player joins.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		// The only event this stand-in fires is a player's join.
		listeners.add(listener);
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words[0].isEmpty()) {
				continue;
			} else if (words[0].equals("join") && words.length > 1) {
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].startsWith("/")) {
				server.dispatch(System.out::println, line);
			} else {
				StubPlayer player = server.players.stream().filter(p -> p.getName().equals(words[0])).findFirst().orElse(null);
				if (player != null && words.length > 1 && words[1].startsWith("/")) {
					server.dispatch(player, line.substring(line.indexOf('/')));
				} else {
					System.out.println("Unknown player or command: " + line);
				}
			}
			for (StubPlayer player : server.players) {
				System.out.println("  " + player.getName() + ": " + player.gameMode + ", list name " + player.listName
						+ ", cannot see " + player.hidden + ", particles " + player.particles);
				player.particles.clear();
			}
		}
	}
}
