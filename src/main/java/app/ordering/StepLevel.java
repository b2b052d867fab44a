/*
 * Ordered levels, each an index plus a paired flag; odd indices 1 to 9 are paired and index 10
 * exists in both forms, so the VALUES position equals index except for LEVEL_10_TRUE at 11.
 */
package app.ordering;

public class StepLevel {
	private StepLevel(final int index, final boolean paired) {
		this.index = index;
		this.paired = paired;
	}

	public final int index;

	public final boolean paired;

	/**
	 * True for a lower index, or for an equal index when this is unpaired or LEVEL_9:
	 * LEVEL_10_FALSE precedes LEVEL_10_TRUE, but not the reverse.
	 */
	public boolean precedes(final StepLevel other) {
		return index < other.index || (!paired || LEVEL_9 == this) && index == other.index;
	}

	/**
	 * Unpaired levels step to the next VALUES entry, so LEVEL_10_FALSE gives LEVEL_10_TRUE; paired
	 * levels return themselves.
	 */
	public StepLevel next() {
		return paired ? this : VALUES[index + 1];
	}

	/**
	 * Paired levels go to VALUES[index - 1], or to LEVEL_0 if that entry is paired: LEVEL_3 gives
	 * LEVEL_2, and LEVEL_10_TRUE, finding LEVEL_9, gives LEVEL_0.
	 */
	public StepLevel previous() {
		return paired ? (VALUES[index - 1].paired ? LEVEL_0 : VALUES[index - 1]) : this;
	}

	public static final StepLevel LEVEL_0 = new StepLevel(0, false);
	public static final StepLevel LEVEL_1 = new StepLevel(1, true);
	public static final StepLevel LEVEL_2 = new StepLevel(2, false);
	public static final StepLevel LEVEL_3 = new StepLevel(3, true);
	public static final StepLevel LEVEL_4 = new StepLevel(4, false);
	public static final StepLevel LEVEL_5 = new StepLevel(5, true);
	public static final StepLevel LEVEL_6 = new StepLevel(6, false);
	public static final StepLevel LEVEL_7 = new StepLevel(7, true);
	public static final StepLevel LEVEL_8 = new StepLevel(8, false);
	public static final StepLevel LEVEL_9 = new StepLevel(9, true);

	public static final StepLevel LEVEL_10_FALSE = new StepLevel(10, false);

	public static final StepLevel LEVEL_10_TRUE = new StepLevel(10, true);

	public static final StepLevel[] VALUES = {
			LEVEL_0,
			LEVEL_1,
			LEVEL_2,
			LEVEL_3,
			LEVEL_4,
			LEVEL_5,
			LEVEL_6,
			LEVEL_7,
			LEVEL_8,
			LEVEL_9,
			LEVEL_10_FALSE,
			LEVEL_10_TRUE
	};

}
