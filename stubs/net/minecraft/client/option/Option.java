// Stand-in for the game engine's option base: value, default, text form, change callbacks and label provider.
package net.minecraft.client.option;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Option<T> {
	public final @NotNull String id;
	public T value;
	public final T defaultValue;
	private final List<OnChangeCallback<T>> onChangeCallbacks = new ArrayList<>();
	private @Nullable DisplayStringProvider<T> displayStringProvider;
	public boolean isSlider;

	protected Option(@NotNull String id, T defaultValue) {
		this.id = id;
		this.value = defaultValue;
		this.defaultValue = defaultValue;
	}

	/** The plain value; types whose value has another text form write their own. */
	public @NotNull String toOptionsString() {
		return String.valueOf(this.value);
	}

	/**
	 * Sets the value only: loading from the file must not reach the client.
	 */
	public abstract void fromOptionsString(@NotNull String string);

	/**
	 * Stores the value, then hands it to every change callback with the running client.
	 */
	public void set(T value) {
		this.value = value;
		Minecraft mc = Minecraft.getMinecraft();
		for (OnChangeCallback<T> callback : this.onChangeCallbacks) {
			callback.onChange(mc, this);
		}
	}

	/**
	 * The label the options screen shows: the provider's text, else the plain value.
	 */
	public @Nullable String getDisplayString() {
		if (this.displayStringProvider == null) return this.toOptionsString();
		return this.displayStringProvider.getDisplayString(Minecraft.getMinecraft(), I18n.getInstance(), this);
	}

	// The chained setters return the option itself; the caller's target type picks the subtype.
	@SuppressWarnings("unchecked")
	public <O extends Option<T>> O addOnChangeCallback(@NotNull OnChangeCallback<T> callback) {
		this.onChangeCallbacks.add(callback);
		return (O) this;
	}

	@SuppressWarnings("unchecked")
	public <O extends Option<T>> O withDisplayStringProvider(@NotNull DisplayStringProvider<T> provider) {
		this.displayStringProvider = provider;
		return (O) this;
	}

	@SuppressWarnings("unchecked")
	public <O extends Option<T>> O setIsSlider(boolean isSlider) {
		this.isSlider = isSlider;
		return (O) this;
	}

	@FunctionalInterface
	public interface OnChangeCallback<T> {
		void onChange(Minecraft mc, Option<T> option);
	}

	@FunctionalInterface
	public interface DisplayStringProvider<T> {
		String getDisplayString(Minecraft mc, I18n i18n, Option<T> option);
	}
}
