// Stand-in for the Minecraft server's API (org.bukkit): only the members that the plug-in and the start call.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
