/*
 * Checks that ParticleEffect.display reaches only players within range. A World lambda returns a
 * plain list of StubPlayers, which record the particles they are sent.
 */
package fr.norvovex.modmode.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import stub.StubPlayer;

class ParticleEffectTest {
	@Test
	void displayShowsNothingToPlayersBeyondRange() {
		List<Player> players = new ArrayList<>();
		World world = () -> players;
		StubPlayer near = new StubPlayer("near", new Location(world, 80, 64, 0));
		// near is exactly 80 blocks from the center, 6400 squared, equal to range squared and so
		// included. far is one block further in z, giving 6401, just beyond.
		StubPlayer far = new StubPlayer("far", new Location(world, 80, 64, 1));
		players.add(near);
		players.add(far);
		ParticleEffect.FLAME.display(0, 0, 0, 0.2f, 40, new Location(world, 0, 64, 0), 80);
		assertEquals(Map.of(Particle.FLAME, 40), near.particles);
		assertEquals(Map.of(), far.particles);
	}
}
