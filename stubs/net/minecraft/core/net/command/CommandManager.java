// Stand-in for the game engine's command manager: runs registered commands by their first word.
package net.minecraft.core.net.command;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandManager {
	private final Map<String, Command> commands = new HashMap<>();

	public void register(String name, Command command) {
		this.commands.put(name, command);
	}

	public void execute(String input, CommandSource source) throws CommandSyntaxException {
		String[] words = input.split(" ");
		Command command = this.commands.get(words[0]);
		if (command == null) throw new CommandSyntaxException("Unknown command: " + words[0]);
		command.run(words, source);
	}

	public interface Command {
		void run(String[] words, CommandSource source) throws CommandSyntaxException;
	}
}
