// Stand-in for the Minecraft server's API (org.bukkit): only the members that the plug-in and the start call.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {
	List<Player> getPlayers();
}
