/*
 * Toggles staff invisibility on a Bukkit server. The /vanish command hides the sender from every
 * online player, switches them to creative mode, relabels them in the tab list and plays particle
 * shapes gated by permissions; a second call reverses the hiding. The vanishedPlayers list is the
 * only shared state: the command reads it to choose a direction and updates it after the
 * per-player loop, and the join listener reads it so newcomers start out not seeing anyone already
 * hidden. Vanished players stay visible to each other.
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
	 * Players currently hidden. Whether contains() finds the sender decides if /vanish hides or
	 * reveals them.
	 */
	private ArrayList<Player> vanishedPlayers = new ArrayList<Player>();

	public void onEnable(){
		// Registering this instance as a listener is what makes onJoin fire. Without it, players
		// who join later would see vanished staff.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);


	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		// Hiding is set per viewer, so earlier hidePlayer calls only covered players online at
		// that time. Each joiner must hide every vanished player themselves.
		for (Player vanished : vanishedPlayers){
			event.getPlayer().hidePlayer(vanished);
		}
	}


	/**
	 * Every path returns true, so Bukkit never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender executor, Command command, String commandlabel, String[] args){
		if (!(executor instanceof Player)){
			executor.sendMessage(ChatColor.RED + "You must be a player to execute this command !");
			return true;
		}
		Player p = (Player) executor;
		if(command.getName().equalsIgnoreCase("vanish")){
			if(p.hasPermission("adminvanish.vanish")){
				if (!vanishedPlayers.contains(p)){
					// The hiding and all the effects below sit inside this loop. With three
					// players online, each particle shape is drawn three times.
					for (Player onlinePlayers : Bukkit.getServer().getOnlinePlayers()){
						onlinePlayers.hidePlayer(p);
						p.setGameMode(GameMode.CREATIVE);
						p.setPlayerListName("§a§lVANISHED §a"+p.getName());
						// p is not in the list yet, so this mutual showPlayer lets p and every
						// already vanished player see each other.
						for(Player vanished : vanishedPlayers){
							vanished.showPlayer(p);
							p.showPlayer(vanished);
						}
						if (p.hasPermission("adminvanish.vanisheffect.fireexpulsor")){
							ParticleEffect.FLAME.display(0, 0, 0, 0.2f, 40, p.getLocation().add(0, 1, 0), 80);
						}
						if (p.hasPermission("adminvanish.vanisheffect.lavalife")){
							// Steps of π/25 over one full turn give about 50 points on a 1.5-block
							// circle two blocks above the player. Each point gets a lava and a
							// heart particle.
							double T = 0;
							while (T < Math.PI * 2) {
								ParticleEffect.LAVA.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								ParticleEffect.HEART.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								T = T + Math.PI / 25;
							}
						}
						if (p.hasPermission("adminvanish.vanisheffect.swagcircle")){
							// Steps of π/30 give about 60 points on a 1.5-block circle at foot
							// height.
							double T = 0;
							while (T < Math.PI * 2) {
								ParticleEffect.SPELL_WITCH.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								ParticleEffect.FIREWORKS_SPARK.display(0, 0, 0, 0.03f, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								T = T + Math.PI / 30;
							}
						}
						if (p.hasPermission("adminvanish.vanisheffect.enchantedplayer")) {
							double T = 0;
							double S = 0;
							// S walks about 10 rings from 0 to 0.9π. Each ring has radius
							// 1.5·sin(S) and height S − 0.5, so the rings run from −0.5 to about
							// 2.33 blocks and form a sphere-like shell. T steps of 0.3 place 21
							// points on each ring.
							while (S < Math.PI) {
								while (T < Math.PI * 2) {
									ParticleEffect.ENCHANTMENT_TABLE.display(0, 0, 0, 0.01f, 1,
											p.getLocation().add(1.5 * Math.sin(S) * Math.cos(T), S - 0.5,
													1.5 * Math.sin(S) * Math.sin(T)),
											80);
									T = T + 0.3;
								}
								S = S + Math.PI / 10;
								// T must be reset here, or only the first ring would be drawn.
								T = 0;
							}
						}
					}
					vanishedPlayers.add(p);
					p.sendMessage(ChatColor.GREEN + "You are now invisible for others players !");
				}
				else {
					for (Player onlinePlayers : Bukkit.getServer().getOnlinePlayers()) {
						onlinePlayers.showPlayer(p);
						p.setPlayerListName(p.getName());
						// The player who becomes visible stops seeing the vanished players,
						// matching what other normal players see.
						for (Player vanished : vanishedPlayers) {
							vanished.showPlayer(p);
							p.hidePlayer(vanished);
						}
						if (p.hasPermission("adminvanish.vanisheffect.fireexpulsor")) {
							ParticleEffect.FLAME.display(0, 0, 0, 0.2f, 40, p.getLocation().add(0, 1, 0), 80);
						}
						if (p.hasPermission("adminvanish.vanisheffect.lavalife")) {
							double T = 0;
							while (T < Math.PI * 2) {
								ParticleEffect.LAVA.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								ParticleEffect.HEART.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 2, 1.5 * Math.sin(T)), 80);
								T = T + Math.PI / 25;
							}
						}
						if (p.hasPermission("adminvanish.vanisheffect.swagcircle")) {
							double T = 0;
							while (T < Math.PI * 2) {
								ParticleEffect.SPELL_WITCH.display(0, 0, 0, 0, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								ParticleEffect.FIREWORKS_SPARK.display(0, 0, 0, 0.03f, 1,
										p.getLocation().add(1.5 * Math.cos(T), 0, 1.5 * Math.sin(T)), 80);
								T = T + Math.PI / 30;
							}
						}
						if (p.hasPermission("adminvanish.vanisheffect.enchantedplayer")) {
							double T = 0;
							double S = 0;
							while (S < Math.PI) {
								while (T < Math.PI * 2) {
									ParticleEffect.ENCHANTMENT_TABLE.display(0, 0, 0, 0.01f, 1,
											p.getLocation().add(1.5 * Math.sin(S) * Math.cos(T), S - 0.5,
													1.5 * Math.sin(S) * Math.sin(T)),
											80);
									T = T + 0.3;
								}
								S = S + Math.PI / 10;
								T = 0;
							}
						}
					}
					p.sendMessage(ChatColor.GREEN + "You are now visible for others players !");
					// The removal comes after the loop that iterates this same list, since
					// removing inside that loop would throw ConcurrentModificationException.
					vanishedPlayers.remove(p);
				}
				return true;
			}
			// Reached only when the sender lacks adminvanish.vanish.
			p.sendMessage("§cYou do not have the permission to execute this command !");
			return true;
		}
		// Any other command routed to this plugin is accepted without action.
		return true;

	}

}
