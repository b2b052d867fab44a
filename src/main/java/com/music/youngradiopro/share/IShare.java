/*
 * Contract for a share action given the current Activity and a ShareInfo.
 */
package com.music.youngradiopro.share;

import android.app.Activity;

public interface IShare {
    void share(final Activity aty, ShareInfo shareInfo);
}
