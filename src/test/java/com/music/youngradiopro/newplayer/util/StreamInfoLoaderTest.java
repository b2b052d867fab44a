/*
 * Checks that StreamInfoLoader.hasCauseOfType matches by subtype: a FileNotFoundException counts
 * as an IOException both when passed directly and when wrapped as the cause of a RuntimeException.
 * Plain JUnit is enough, since no Android classes are involved.
 */
package com.music.youngradiopro.newplayer.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.FileNotFoundException;
import java.io.IOException;

public class StreamInfoLoaderTest {

    @Test
    public void aSubclassOfTheGivenTypeCountsAsCauseItselfOrWrapped() {
        FileNotFoundException missing = new FileNotFoundException("gone");
        assertTrue(StreamInfoLoader.hasCauseOfType(missing, IOException.class));
        assertTrue(StreamInfoLoader.hasCauseOfType(new RuntimeException(missing), IOException.class));
    }
}
