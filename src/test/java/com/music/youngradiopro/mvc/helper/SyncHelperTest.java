/*
 * Checks that SyncHelper.syncOrNotify calls onSuccess once per call, both while signed out and
 * after a sign-in whose user is flagged as synced.
 */
package com.music.youngradiopro.mvc.helper;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.model.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncHelperTest {
    @Test
    public void refreshEndsSignedOutAndBeforeTheCollectionSynced() {
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals but still has to bump the count.
        int[] answers = {0};
        ApiCallback2 callback = new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String body) {
                answers[0]++;
            }
        };
        SyncHelper.syncOrNotify(callback);
        // Read right after the call, so onSuccess must already have run by the time syncOrNotify
        // returns.
        assertEquals(1, answers[0]);

        UserInfoBean user = new UserInfoBean();
        user.isSuccess_Sync_Mydl = true;
        StartTour.signIn("u1", user);
        SyncHelper.syncOrNotify(callback);
        assertEquals(2, answers[0]);
    }
}
