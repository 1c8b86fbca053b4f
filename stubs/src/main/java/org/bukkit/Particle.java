// Stand-in for the Minecraft server's API (org.bukkit): only the members that the plug-in and the start call.
package org.bukkit;

public enum Particle {
	FLAME, LAVA, HEART, SPELL_WITCH, FIREWORKS_SPARK, ENCHANTMENT_TABLE
}
