/*
 * Turns lighting a TNT block with flint and steel into spawning a configurable number of primed
 * TNT entities, where the count is kept under "amount" in the plugin config and changed by a
 * command.
 */
package com.rallemex.tntdoubler;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class TNTDoubler extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		getLogger().info("TNTDoubler enabled.");
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the default of 2 only when the key is absent, so a value set earlier survives
		// restarts.
		if (!getConfig().isSet("amount")) {
			getConfig().set("amount", 2);
			saveConfig();
		}
	}
	
	@Override
	public void onDisable() {
		getLogger().info("TNTDoubler disabled.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		try {
			// A missing argument or a non-integer both throw and fall to the usage message.
			getConfig().set("amount", Integer.parseInt(args[0]));
			saveConfig();
		} catch (Exception e) {
			sender.sendMessage("Usage: /tntd [number]");
		}
		return true;
		
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getType() != Material.FLINT_AND_STEEL) return;
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (e.getClickedBlock().getType() != Material.TNT) return;
		e.setCancelled(true);
		// Clearing the block stops it from staying behind, and with an amount of zero or less the
		// TNT simply vanishes.
		e.getClickedBlock().setType(Material.AIR);
		// Spawn the configured number of primed TNT at the lit block
		for(int i = 0; i < getConfig().getInt("amount"); i++) {
			e.getClickedBlock().getWorld().spawnEntity(e.getClickedBlock().getLocation(), EntityType.PRIMED_TNT);
		}
	}
}
