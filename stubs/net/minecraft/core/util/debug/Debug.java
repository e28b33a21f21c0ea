// Stand-in for the game engine's frame profiler: keeps the stack of named sections, measures nothing.
package net.minecraft.core.util.debug;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Debug {
	public static final Deque<String> sections = new ArrayDeque<>();

	private Debug() {
	}

	public static void push(String name) {
		sections.push(name);
	}

	/** Replaces the innermost section; the host keeps a root section open, so an empty stack just gains one. */
	public static void change(String name) {
		sections.poll();
		sections.push(name);
	}

	public static void pop() {
		sections.pop();
	}
}
