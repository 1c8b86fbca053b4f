/*
 * Runs the same vanish checks against each part's plug-in jar. parts() gives one Part per jar,
 * with the texts and flag that jar should produce, and start builds a fresh StubServer from that
 * jar. Each test joins stub players and dispatches /vanish. It then compares what the players
 * recorded: hidden sets, game mode, list name, messages and particles. Each test starts its own
 * server, so no players or listeners carry over from one test to the next.
 */
package fr.norvovex.modmode;

import static org.bukkit.Particle.ENCHANTMENT_TABLE;
import static org.bukkit.Particle.FIREWORKS_SPARK;
import static org.bukkit.Particle.FLAME;
import static org.bukkit.Particle.HEART;
import static org.bukkit.Particle.LAVA;
import static org.bukkit.Particle.SPELL_WITCH;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Particle;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import stub.StubPlayer;
import stub.StubServer;

/**
 * Each part's plug-in jar, loaded by the stand-in server as a server loads it, and handed typed commands.
 */
class AdminVanishTest {
	/**
	 * Expected results for one jar: the prefix put before a vanished player's list name, the three
	 * chat messages, and whether the lavalife effect permission should show any particles.
	 */
	record Part(String name, String listName, String invisible, String visible, String refused, boolean lavalife) {
	}

	static List<Part> parts() {
		return List.of(
				new Part("001_modmode", "§a§lVANISHED §a", "§aYou are now invisible for others players !",
						"§aYou are now visible for others players !", "§cYou do not have the permission to execute this command !", true),
				new Part("002_modmode", "§a§lVANISHED §a", "§aYou are now invisible for others players !",
						"§aYou are now visible for others players !", "§cYou do not have the permission to execute this command !", false),
				new Part("003_modmode", "§a§lINVISIBLE §a", "§aYou are now invisible !",
						"§aYou are now visible !", "§cYou don't have the permission to execute this command !", true));
	}

	/**
	 * The path is relative to the working directory, so each part's jar must already be built
	 * under its module's target folder, beside the folder the tests run from.
	 */
	static StubServer start(Part part) throws Exception {
		return new StubServer("../" + part.name() + "/target/" + part.name() + ".jar");
	}

	/**
	 * Filled by joinAndVanishTwo for the tests that use it; other tests set only what they need.
	 */
	StubServer server;
	StubPlayer viewer;
	StubPlayer first;
	StubPlayer second;

	/** A viewer, then first and second, who vanish in turn. */
	void joinAndVanishTwo(Part part) throws Exception {
		// The viewer joins before anyone vanishes, so hiding first and second from it must come
		// from the /vanish handling, not the join listener.
		server = start(part);
		viewer = server.join("viewer");
		first = server.join("first", "adminvanish.vanish");
		second = server.join("second", "adminvanish.vanish");
		server.dispatch(first, "/vanish");
		server.dispatch(second, "/vanish");
	}

	@ParameterizedTest
	@MethodSource("parts")
	void vanishHidesFromOthersButNotFromTheVanished(Part part) throws Exception {
		joinAndVanishTwo(part);
		// Set equality ignores the LinkedHashSet's order, so this holds whichever admin was hidden
		// first.
		assertEquals(Set.of(first, second), viewer.hidden);
		// Empty sets for first and second mean the two vanished admins still see each other.
		assertEquals(Set.of(), first.hidden);
		assertEquals(Set.of(), second.hidden);
		assertEquals(GameMode.CREATIVE, second.gameMode);
		assertEquals(part.listName() + "second", second.listName);
		assertEquals(List.of(part.invisible()), second.messages);
		// The late player joins after both vanished, so only the plug-in's join listener, the one
		// event the stub fires, can hide them from it.
		assertEquals(Set.of(first, second), server.join("late").hidden);
	}

	@ParameterizedTest
	@MethodSource("parts")
	void vanishAgainShowsToAllAndHidesTheStillVanished(Part part) throws Exception {
		joinAndVanishTwo(part);
		// A second /vanish toggles first back. It is shown to all, while second, still vanished,
		// stays hidden even from first.
		server.dispatch(first, "/vanish");
		assertEquals(Set.of(second), viewer.hidden);
		assertEquals(Set.of(second), first.hidden);
		assertEquals(Set.of(), second.hidden);
		// Toggling back restores the plain name, without the part's prefix.
		assertEquals("first", first.listName);
		assertEquals(List.of(part.invisible(), part.visible()), first.messages);
	}

	@ParameterizedTest
	@MethodSource("parts")
	void eachEffectPermissionShowsItsParticlesOnBothToggles(Part part) throws Exception {
		// Keys are suffixes of the adminvanish.vanisheffect. permission. The "none" key grants a
		// permission that should show nothing, and lavalife expects nothing when the part's flag
		// is false.
		Map<String, Set<Particle>> effects = Map.of("fireexpulsor", Set.of(FLAME),
				"lavalife", part.lavalife() ? Set.of(LAVA, HEART) : Set.of(),
				"swagcircle", Set.of(SPELL_WITCH, FIREWORKS_SPARK),
				"enchantedplayer", Set.of(ENCHANTMENT_TABLE),
				"none", Set.of());
		for (Map.Entry<String, Set<Particle>> effect : effects.entrySet()) {
			// Each effect gets a fresh server, since the admin's permissions are fixed at join and
			// earlier effects must not leave vanished state behind.
			server = start(part);
			viewer = server.join("viewer");
			StubPlayer admin = server.join("admin", "adminvanish.vanish", "adminvanish.vanisheffect." + effect.getKey());
			for (int toggle = 0; toggle < 2; toggle++) {
				// Cleared before each toggle, so each check covers only the particles that one
				// /vanish sent to the viewer, first on vanishing and then on reappearing.
				viewer.particles.clear();
				server.dispatch(admin, "/vanish");
				// Every stub player joins at 0, 64, 0, so the viewer is at distance 0 from the
				// admin. Only the kinds of particle are compared, not their counts.
				assertEquals(effect.getValue(), viewer.particles.keySet(), effect.getKey());
			}
		}
	}

	@ParameterizedTest
	@MethodSource("parts")
	void refusesTheConsoleAndPlayersWithoutPermission(Part part) throws Exception {
		server = start(part);
		viewer = server.join("viewer");
		StubPlayer player = server.join("player");
		List<String> console = new ArrayList<>();
		// A lambda on List.add is a CommandSender that is not a Player, standing in for the
		// console, and it collects what it is sent.
		server.dispatch(console::add, "/vanish");
		server.dispatch(player, "/vanish");
		assertEquals(List.of("§cYou must be a player to execute this command !"), console);
		assertEquals(List.of(part.refused()), player.messages);
		// A refused command must change nothing: no one is hidden, and the player keeps survival
		// mode and its plain list name.
		assertEquals(Set.of(), viewer.hidden);
		assertEquals(GameMode.SURVIVAL, player.gameMode);
		assertEquals("player", player.listName);
	}
}
