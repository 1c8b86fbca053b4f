/*
 * Lets permitted players toggle invisibility with the vanish command, tracking who is hidden in
 * one list that both the join handler and the command handler use. Vanishing hides the sender from
 * everyone online, makes vanished players see each other and plays particle shapes gated by
 * permissions; running the command again reverses the visibility and plays the same shapes.
 * Players who join later have every listed player hidden from them.
 */
package fr.norvovex.modmode;

import fr.norvovex.modmode.utils.ParticleEffect;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AdminVanish extends JavaPlugin implements Listener {

	/**
	 * Shared state: the command adds and removes entries, and onJoin reads them. An empty list
	 * means a join hides nobody.
	 */
	private ArrayList<Player> vanishedPlayers = new ArrayList<Player>();

	@Override
	public void onEnable() {
		// The plugin is its own listener, so this registration is what makes onJoin run at all.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		for (Player vanished : vanishedPlayers) {
			event.getPlayer().hidePlayer(vanished);
		}
	}

	public boolean onCommand(CommandSender executor, Command command, String commandlabel, String[] args) {
		// Returning true after the message keeps Bukkit from also printing the command's usage
		// text.
		if (!(executor instanceof Player)) {
			executor.sendMessage(ChatColor.RED + "You must be a player to execute this command !");
			return true;
		}
		Player p = (Player) executor;
		if (command.getName().equalsIgnoreCase("vanish")) {
			if (p.hasPermission("adminvanish.vanish")) {
				// Membership alone picks the direction: a player who is absent vanishes, and one
				// who is present reappears.
				if (!vanishedPlayers.contains(p)) {
					for (Player onlinePlayers : Bukkit.getServer().getOnlinePlayers()) {
						onlinePlayers.hidePlayer(p);
						p.setGameMode(GameMode.CREATIVE);
						p.setPlayerListName("§a§lINVISIBLE §a" + p.getName());
						// The sender and each player already vanished can see one another. The
						// sender is added only after this loop, so the list never contains the
						// sender here.
						for (Player vanished : vanishedPlayers) {
							vanished.showPlayer(p);
							p.showPlayer(vanished);
						}
						// Flame burst centred one block above the player's feet.
						if (p.hasPermission("adminvanish.vanisheffect.fireexpulsor"))
							ParticleEffect.FLAME.display(0, 0, 0, 0.2F, 40, p.getLocation().add(0, 1, 0), 80);
						if (p.hasPermission("adminvanish.vanisheffect.lavalife")) {
							// T runs from 0 in steps of π/25 while below 2π, giving 50 points on a
							// ring of radius 1.5 two blocks up. Each point gets one lava and one
							// heart particle.
							double T = 0;
							while (T < 2 * Math.PI) {
								ParticleEffect.LAVA.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								ParticleEffect.HEART.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								T += Math.PI / 25;
							} // RING SPAWN
						}
						if (p.hasPermission("adminvanish.vanisheffect.swagcircle")) {
							// Steps of π/30 give a 60-point ring of radius 1.5 at foot height.
							double T = 0;
							while (T < 2 * Math.PI) {
								ParticleEffect.SPELL_WITCH.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								ParticleEffect.FIREWORKS_SPARK.display(0, 0, 0, 0.03F, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								T += Math.PI / 30;
							} // CIRCLES SPAWN
						}
						if (p.hasPermission("adminvanish.vanisheffect.enchantedplayer")) {
							double T = 0;
							double S = 0;
							// S takes 10 values from 0 up to 9π/10, each making one ring at height
							// S−0.5 with radius 1.5·sin(S). For example, S=π/2 gives radius 1.5 at
							// about 1.07 blocks. T steps of 0.3 give 21 points per ring (0 to
							// 6.0).
							while (S < Math.PI) {
								while (T < 2 * Math.PI) {
									ParticleEffect.ENCHANTMENT_TABLE.display(0, 0, 0, 0.01F, 1,
											p.getLocation().add(1.5 * Math.sin(S) * Math.cos(T), S - 0.5,
													1.5 * Math.sin(S) * Math.sin(T)),
											80);
									T += 0.3;
								} // CIRCLES SPAWN
								S += Math.PI / 10;
								// Without resetting T, the inner loop would draw only the first
								// ring.
								T = 0;
							}
						}
					}
					vanishedPlayers.add(p);
					p.sendMessage(ChatColor.GREEN + "You are now invisible !");
					return true;
				} else {
					for (Player onlinePlayers : Bukkit.getServer().getOnlinePlayers()) {
						onlinePlayers.showPlayer(p);
						// Puts the plain name back in place of the invisible label.
						p.setPlayerListName(p.getName());
						for (Player vanished : vanishedPlayers) {
							vanished.showPlayer(p);
							// Once visible again, the sender no longer sees the players who are
							// still vanished, the same as a player who has just joined.
							p.hidePlayer(vanished);
						}
						if (p.hasPermission("adminvanish.vanisheffect.fireexpulsor"))
							ParticleEffect.FLAME.display(0, 0, 0, 0.2F, 40, p.getLocation().add(0, 1, 0), 80);
						if (p.hasPermission("adminvanish.vanisheffect.lavalife")) {
							double T = 0;
							while (T < 2 * Math.PI) {
								ParticleEffect.LAVA.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								ParticleEffect.HEART.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								T += Math.PI / 25;
							} // RING SPAWN
						}
						if (p.hasPermission("adminvanish.vanisheffect.swagcircle")) {
							double T = 0;
							while (T < 2 * Math.PI) {
								ParticleEffect.SPELL_WITCH.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								ParticleEffect.FIREWORKS_SPARK.display(0, 0, 0, 0.03F, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								T += Math.PI / 30;
							} // CIRCLES SPAWN
						}
						if (p.hasPermission("adminvanish.vanisheffect.enchantedplayer")) {
							double T = 0;
							double S = 0;
							while (S < Math.PI) {
								while (T < 2 * Math.PI) {
									ParticleEffect.ENCHANTMENT_TABLE.display(0, 0, 0, 0.01F, 1,
											p.getLocation().add(1.5 * Math.sin(S) * Math.cos(T), S - 0.5,
													1.5 * Math.sin(S) * Math.sin(T)),
											80);
									T += 0.3;
								} // CIRCLES SPAWN
								S += Math.PI / 10;
								T = 0;
							}
						}
					}
					vanishedPlayers.remove(p);
					p.sendMessage(ChatColor.GREEN + "You are now visible !");
					return true;
				}
			} else {
				p.sendMessage(ChatColor.RED + "You don't have the permission to execute this command !");
				return true;
			}
		}
		// Any other command that reaches this handler is also reported as handled.
		return true;
	}
}
