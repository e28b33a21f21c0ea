/*
 * Tests how the local player handles typed text. Plain lines are echoed into the HUD chat list,
 * slash lines are run through the world's command manager, and every line is added to the send
 * history. Status messages go to the dynamic tooltip instead of the chat. Each test gets a fresh
 * player from LocalGame.start, which clears held keys, options and the shared tooltip text, so no
 * static state carries over.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.core.net.command.TextFormatting;

import org.junit.jupiter.api.Test;

/** Chat, commands and history; status, chat and translated messages. */
class PlayerLocalChatTest {
	/**
	 * JUnit makes a new instance for each test method, so every test starts with its own player,
	 * empty chat and empty history.
	 */
	private final PlayerLocal player = LocalGame.start();
	/**
	 * This is a live reference to the HUD's list, so the assertions see every line the player adds
	 * after this point.
	 */
	private final List<String> chat = this.player.mc.hudIngame.chatLines;

	@Test
	void chatAndCommandsReachTheirTargets() {
		List<String> ran = new ArrayList<>();
		// The words passed to the handler include the command name itself, as the joined result
		// "time set 0" shows.
		this.player.world.getCommandManager().register("time", (words, source) -> {
			assertSame(this.player.mc, ((ClientCommandSource) source).mc);
			ran.add(String.join(" ", words));
		});
		this.player.sendChatMessage("hello");
		this.player.sendChatMessage("/time set 0");
		// A misspelt name matches no registered command and gives a red "Unknown command" line
		// rather than an exception.
		this.player.sendChatMessage("/tiem");
		assertEquals(List.of("time set 0"), ran);
		assertEquals(List.of("<Player" + TextFormatting.RESET + "> " + TextFormatting.WHITE + "hello",
			TextFormatting.RED + "Unknown command: tiem"), this.chat);
		// History keeps the raw text, slash included, in send order, whether or not a command ran.
		assertEquals(List.of("hello", "/time set 0", "/tiem"), this.player.messageHistory);
	}

	@Test
	void onlySyntaxErrorsAreCaught() {
		// Registering under the empty name gives a lone slash something to match.
		this.player.world.getCommandManager().register("", (words, source) -> {
			throw new IllegalStateException("broken");
		});
		// Exceptions other than syntax errors escape sendChatMessage instead of becoming chat
		// lines.
		assertThrows(IllegalStateException.class, () -> this.player.sendChatMessage("/"), "a bare slash runs the empty command");
		this.player.world.getCommandManager().register("fail", (words, source) -> {
			throw new CommandSyntaxException("Expected a number");
		});
		// A CommandSyntaxException becomes its message in red, and nothing else is printed, not
		// even an echo of the command.
		this.player.sendChatMessage("/fail x");
		assertEquals(List.of(TextFormatting.RED + "Expected a number"), this.chat);
	}

	@Test
	void historyKeepsEachMessageOnceNewestLastAtMostAHundred() {
		// A repeat moves to the end instead of appearing twice, and the empty string is dropped:
		// a, b gives a, b; a again gives b, a; "" adds nothing; a again stays last.
		for (String m : new String[] {"a", "b", "a", "", "a"}) this.player.addToSendHistory(m);
		// null is skipped just like the empty string.
		this.player.addToSendHistory(null);
		assertEquals(List.of("b", "a"), this.player.messageHistory);
		// 99 more entries make 101 distinct messages, one over the cap of 100, so the oldest one
		// goes.
		for (int i = 0; i < 99; i++) this.player.addToSendHistory("m" + i);
		assertEquals(100, this.player.messageHistory.size());
		assertEquals("a", this.player.messageHistory.get(0), "b, the oldest, was dropped");
		assertEquals("m98", this.player.messageHistory.get(99));
	}

	@Test
	void statusMessagesGoToTheTooltipOthersToChat() {
		// With the first argument true the text goes to the tooltip, not the chat; the later
		// status call overwrites it, so only "Bo joined the game" is left.
		this.player.sendMessage(true, TextFormatting.RED, "Too far");
		// A null colour adds no formatting prefix.
		this.player.sendMessage(false, null, "plain");
		// The translation is filled in with the argument and then prefixed with the colour.
		this.player.sendMessageTranslated(false, TextFormatting.WHITE, "chat.player.joined", "Alex");
		this.player.sendMessageTranslated(true, null, "chat.player.joined", "Bo");
		assertEquals(List.of("plain", TextFormatting.WHITE + "Alex joined the game"), this.chat);
		assertEquals("Bo joined the game", HudComponents.DYNAMIC_TOOLTIP.text);
	}

	@Test
	void unknownKeyOrBadFormatShowsNothing() {
		// An unknown key produces nothing in either place.
		this.player.sendMessageTranslated(false, null, "chat.no.such.key", "x");
		// The text wants a number, the arguments are strings: logged, not shown.
		this.player.sendMessageTranslated(false, null, "chat.time.set", "noon");
		// The same failure on the status path leaves the tooltip at the null that LocalGame.start
		// set.
		this.player.sendMessageTranslated(true, null, "chat.time.set", "noon");
		assertEquals(List.of(), this.chat);
		assertNull(HudComponents.DYNAMIC_TOOLTIP.text);
	}
}
