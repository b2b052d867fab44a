/*
 * Builds ExoPlayer's DefaultLoadControl from buffer bounds given in milliseconds, taking the
 * minimum and maximum as long and passing every other value through unchanged.
 */
package com.android.player.impl;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/** ExoPlayer's load control with the buffer bounds the video player reads from the server (ms). */
public class BufferLoadControl extends DefaultLoadControl {

    public BufferLoadControl(DefaultAllocator allocator, long minBufferMs, long maxBufferMs, int bufferForPlaybackMs,
                             int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds,
                             int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
        // The casts keep only the low 32 bits, so a bound of 2^31 ms would turn negative.
        super(allocator, (int) minBufferMs, (int) maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs,
                targetBufferBytes, prioritizeTimeOverSizeThresholds, backBufferDurationMs, retainBackBufferFromKeyframe);
    }
}
