/*
 * Runs a Bukkit plugin whose vanish command toggles whether the calling player is hidden from
 * everyone else. The hidden players are kept in a list that lives only in memory. The join
 * listener registered in onEnable reads that list so that newcomers cannot see players who are
 * already hidden. onCommand adds the caller to the list or removes them, updates who can see whom,
 * and plays particle effects chosen by the caller's permissions.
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
	 * Shared by onJoin and onCommand; membership decides which way the command toggles.
	 */
	private ArrayList<Player> vanishedPlayers = new ArrayList<Player>();

	@Override
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// The joiner is not added to the list here, so a joining staff member is treated like any
		// other player.
		for (Player vanished : vanishedPlayers) {
			event.getPlayer().hidePlayer(vanished);
		}
	}

	public boolean onCommand(CommandSender executor, Command command, String commandlabel, String[] args) {
		if (!(executor instanceof Player)) {
			executor.sendMessage(ChatColor.RED + "You must be a player to execute this command !");
			return true;
		}

		Player p = (Player) executor;
		if (command.getName().equalsIgnoreCase("vanish")) {
			if (p.hasPermission("adminvanish.vanish")) {
				if (!vanishedPlayers.contains(p)) {
					// Game mode, list name, mutual visibility and the particles all sit inside
					// this loop, so they repeat once for each online player.
					for (Player onlinePlayers : Bukkit.getServer().getOnlinePlayers()) {
						onlinePlayers.hidePlayer(p);
						p.setGameMode(GameMode.CREATIVE);
						p.setPlayerListName("§a§lVANISHED §a" + p.getName());

						// Each pair of hidden players is made visible to each other again, so
						// hidden staff still see one another.
						for (Player vanished : vanishedPlayers) {
							vanished.showPlayer(p);
							p.showPlayer(vanished);
						}
						
						//Particules
						if (p.hasPermission("adminvanish.vanisheffect.fireexpulsor")) {
							ParticleEffect.FLAME.display(0f, 0f, 0f, 0.2f, 40,
									p.getLocation().add(0, 1, 0), 80);
						}
						if (p.hasPermission("adminvanish.vanisheffect.swagcircle")) {
							// This draws a ring of radius 1.5 at foot height; a step of π/30 gives
							// 60 points.
							for (double T = 0; T < 2 * Math.PI; T += Math.PI / 30) {
								ParticleEffect.SPELL_WITCH.display(0f, 0f, 0f, 0f, 1,
										p.getLocation().add(1.5f * Math.cos(T), 0, 1.5f * Math.sin(T)), 80);
								ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.03f, 1,
										p.getLocation().add(1.5f * Math.cos(T), 0, 1.5f * Math.sin(T)), 80);
							}
						}
						if (p.hasPermission("adminvanish.vanisheffect.enchantedplayer")) {
							// This draws a sphere: S gives 10 rings and T gives 21 points per ring
							// (0 to 6.0), with heights from -0.5 to about 2.33.
							for (double S = 0; S < Math.PI; S += Math.PI / 10) {
								for (double T = 0; T < 2 * Math.PI; T += 0.3) {
									ParticleEffect.ENCHANTMENT_TABLE.display(0f, 0f, 0f, 0.01f, 1,
											p.getLocation().add(1.5 * Math.sin(S) * Math.cos(T), S - 0.5, 1.5 * Math.sin(S) * Math.sin(T)), 80);
								}
							}
						}
					}

					// The caller is added only after the loop, so the inner loop never pairs them
					// with themselves.
					vanishedPlayers.add(p);
					p.sendMessage(ChatColor.GREEN + "You are now invisible for others players !");
					return true;
				}

				// This reverses the hide: everyone sees the caller, who in turn stops seeing the
				// players still hidden.
				for (Player onlinePlayers : Bukkit.getServer().getOnlinePlayers()) {
					onlinePlayers.showPlayer(p);
					p.setPlayerListName(p.getName());

					for (Player vanished : vanishedPlayers) {
						vanished.showPlayer(p);
						p.hidePlayer(vanished);
					}
					
					//Particules
					if (p.hasPermission("adminvanish.vanisheffect.fireexpulsor")) {
						ParticleEffect.FLAME.display(0f, 0f, 0f, 0.2f, 40,
								p.getLocation().add(0, 1, 0), 80);
					}
					if (p.hasPermission("adminvanish.vanisheffect.swagcircle")) {
						for (double T = 0; T < 2 * Math.PI; T += Math.PI / 30) {
							ParticleEffect.SPELL_WITCH.display(0f, 0f, 0f, 0f, 1,
									p.getLocation().add(1.5f * Math.cos(T), 0, 1.5f * Math.sin(T)), 80);
							ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.03f, 1,
									p.getLocation().add(1.5f * Math.cos(T), 0, 1.5f * Math.sin(T)), 80);
						}
					}
					if (p.hasPermission("adminvanish.vanisheffect.enchantedplayer")) {
						for (double S = 0; S < Math.PI; S += Math.PI / 10) {
							for (double T = 0; T < 2 * Math.PI; T += 0.3) {
								ParticleEffect.ENCHANTMENT_TABLE.display(0f, 0f, 0f, 0.01f, 1,
										p.getLocation().add(1.5 * Math.sin(S) * Math.cos(T), S - 0.5, 1.5 * Math.sin(S) * Math.sin(T)), 80);
							}
						}
					}
				}

				p.sendMessage(ChatColor.GREEN + "You are now visible for others players !");
				vanishedPlayers.remove(p);
				return true;
			}

			p.sendMessage("§cYou do not have the permission to execute this command !");
			return true;
		}
		// Any other command name is still reported as handled.
		return true;
	}
}
