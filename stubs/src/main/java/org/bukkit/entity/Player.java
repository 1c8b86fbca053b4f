// Stand-in for the Minecraft server's API (org.bukkit): only the members that the plug-in and the start call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	boolean hasPermission(String name);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	void setGameMode(GameMode mode);

	void setPlayerListName(String name);

	Location getLocation();

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
}
