/*
 * Unit test that runs the plugin's real enable, disable, command and interact handlers against
 * Mockito mocks, then checks log lines, usage output, spawned TNT and config saves.
 */
package com.rallemex.tntdoubler;

import static org.mockito.Mockito.*;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

public class TNTDoublerTest {
	/**
	 * Only methods named with "on" run real code; every other call, such as getServer() or
	 * getLogger(), returns a deep-stubbed mock that the verifications can reach.
	 */
	TNTDoubler plugin = mock(TNTDoubler.class, call -> call.getMethod().getName().startsWith("on") ? call.callRealMethod() : RETURNS_DEEP_STUBS.answer(call));

	@Test
	public void lifecycle() {
		// Supplies an empty real configuration in place of a deep stub.
		doReturn(new YamlConfiguration()).when(plugin).getConfig();
		plugin.onEnable();
		plugin.onDisable();
		verify(plugin.getServer().getPluginManager()).registerEvents(plugin, plugin);
		verify(plugin.getLogger()).info("TNTDoubler enabled.");
		verify(plugin.getLogger()).info("TNTDoubler disabled.");
		PlayerInteractEvent event = mock(PlayerInteractEvent.class, RETURNS_DEEP_STUBS);
		// A non-numeric argument should produce only the usage message.
		plugin.onCommand(event.getPlayer(), null, "tntd", new String[] {"x"});
		verify(event.getPlayer()).sendMessage("Usage: /tntd [number]");
		// Consecutive stubbing returns the first value once and the second on every later call.
		when(event.getPlayer().getItemInHand().getType()).thenReturn(Material.AIR, Material.FLINT_AND_STEEL);
		when(event.getAction()).thenReturn(Action.LEFT_CLICK_BLOCK, Action.RIGHT_CLICK_BLOCK);
		when(event.getClickedBlock().getType()).thenReturn(Material.STONE, Material.TNT);
		for (int i = 0; i < 4; i++) plugin.onPlayerInteract(event);
		plugin.onCommand(event.getPlayer(), null, "tntd", new String[] {"5"});
		plugin.onPlayerInteract(event);
		// Deep stubs return the same Location mock each time, so this argument matches the one the
		// handler passed.
		verify(event.getClickedBlock().getWorld(), times(7)).spawnEntity(event.getClickedBlock().getLocation(), EntityType.PRIMED_TNT);
		verify(event, times(2)).setCancelled(true);
		verify(event.getClickedBlock(), times(2)).setType(Material.AIR);
		verify(plugin, times(2)).saveConfig();
	}
}
