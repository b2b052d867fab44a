/*
 * Fixed set of options, each an int code with enabled and hidden flags; the private constructor
 * limits instances to the five constants, and VALUES lists them in code order, so VALUES[i].code
 * equals i.
 */
package app.ordering;

public class ConfigOption {
	private ConfigOption(final int code, final boolean enabled, final boolean hidden) {
		this.code = code;
		this.enabled = enabled;
		this.hidden = hidden;
	}

	public final int code;

	public final boolean enabled;

	public final boolean hidden;

	public static final ConfigOption OPTION_0 = new ConfigOption(0, true, false);

	/**
	 * The only constant that is both enabled and hidden; OPTION_2 is the only disabled one.
	 */
	@Deprecated
	public static final ConfigOption OPTION_1 = new ConfigOption(1, true, true);

	public static final ConfigOption OPTION_2 = new ConfigOption(2, false, false);

	public static final ConfigOption OPTION_3 = new ConfigOption(3, true, false);

	public static final ConfigOption OPTION_4 = new ConfigOption(4, true, false);

	public static final ConfigOption[] VALUES = {
			OPTION_0,
			OPTION_1,
			OPTION_2,
			OPTION_3,
			OPTION_4
	};
}
