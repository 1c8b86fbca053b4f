// Stand-in for a player on the Minecraft server: keeps what the plug-in changes and what it is shown.
package stub;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * Checks only the names given at construction; a real server also grants default and operator
 * permissions.
 */
public class StubPlayer implements Player {
	private final String name;
	private final Location location;
	private final List<String> permissions;
	public final Set<Player> hidden = new LinkedHashSet<>();
	public final List<String> messages = new ArrayList<>();
	public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
	public GameMode gameMode = GameMode.SURVIVAL;
	public String listName;

	public StubPlayer(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = List.of(permissions);
		listName = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Only sums count per particle kind; the location, offsets and extra are ignored.
	 */
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		particles.merge(particle, count, Integer::sum);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public String toString() {
		return name;
	}
}
