/*
 * Checks that RepeatMode.next() cycles OFF, ALL, ONE, SHUFFLE and back to OFF, that fromValue
 * turns SHUFFLE's own value back into SHUFFLE, and that the unknown value 9 falls back to
 * REPEAT_OFF.
 */
package com.music.youngradiopro.ui.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RepeatModeTest {

    @Test
    public void modeButtonCyclesAllModesAndAnUnknownStoredModeFallsBackToOff() {
        RepeatMode mode = RepeatMode.REPEAT_OFF;
        for (RepeatMode expected : new RepeatMode[]{RepeatMode.REPEAT_ALL, RepeatMode.REPEAT_ONE, RepeatMode.SHUFFLE, RepeatMode.REPEAT_OFF}) {
            mode = mode.next();
            assertEquals(expected, mode);
        }
        assertEquals(RepeatMode.SHUFFLE, RepeatMode.fromValue(RepeatMode.SHUFFLE.getValue()));
        assertEquals(RepeatMode.REPEAT_OFF, RepeatMode.fromValue(9));
    }
}
