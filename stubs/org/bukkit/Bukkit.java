// Bukkit stand-in
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {
	/**
	 * Prints straight to standard output, unlike Bukkit's console sender, which goes through the
	 * server logger.
	 */
	public static CommandSender getConsoleSender() {
		return new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		};
	}
}
