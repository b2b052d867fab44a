/*
 * Callback that hands one integer index back to its caller.
 */
package com.music.youngradiopro.util;

public interface IndexCallback {
    void onResult(int index);
}
