package fr.norvovex.modmode.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particle effects of AdminVanish, each shown as the server's particle of the same name.
 */
public enum ParticleEffect {
	FLAME, LAVA, HEART, SPELL_WITCH, FIREWORKS_SPARK, ENCHANTMENT_TABLE;

	private final Particle particle = Particle.valueOf(name());

	/**
	 * Shows amount particles at center, spread by the offsets, to each player of center's world within
	 * range blocks of it.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		for (Player player : center.getWorld().getPlayers()) {
			if (player.getLocation().distanceSquared(center) <= range * range) {
				player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}
}
