// Stand-in for the game engine's item description prompt choice.
package net.minecraft.client.option.enums;

public enum DescriptionPromptEnum {
	PROMPT
}
