// Stand-in for the game engine's translator: reads lang/en_US.lang from the classpath.
package net.minecraft.core.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class I18n {
	private static I18n instance;

	private final Properties entries = new Properties();

	private I18n(@NotNull String language) {
		try (InputStream in = I18n.class.getResourceAsStream("/lang/" + language + ".lang")) {
			this.entries.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static @NotNull I18n getInstance() {
		if (instance == null) instance = new I18n("en_US");
		return instance;
	}

	/**
	 * Null for a key the file lacks, so callers can tell a missing text from an empty one.
	 */
	public @Nullable String translateKey(@NotNull String key) {
		return this.entries.getProperty(key);
	}
}
