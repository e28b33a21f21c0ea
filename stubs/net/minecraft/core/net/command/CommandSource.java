// Stand-in for the game engine's command source: who runs a command.
package net.minecraft.core.net.command;

public interface CommandSource {
}
