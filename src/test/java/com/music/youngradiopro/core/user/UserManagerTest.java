/*
 * Checks that UserManager.saveUserInfo records a signed-in user. After the save, the manager
 * reports a login, getUserId returns the uid taken from the response, and the IS_LOGIN flag in
 * App.prefs is also true.
 */
package com.music.youngradiopro.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LoginResponse;
import com.music.youngradiopro.mvc.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UserManagerTest {

    @Test
    public void aSavedLoginIsSeenByTheScreensThatReadTheLoginFlag() {
        LoginResponse response = new LoginResponse();
        response.data = new LoginResponse.DataBean();
        // The uid is read from response.data, so getUserId must return u1.
        response.data.uid = "u1";
        UserManager.saveUserInfo(response, new UserInfo());

        assertTrue(UserManager.isLogin());
        assertEquals("u1", UserManager.getUserId());
        // false as the default makes the assertion fail if the flag was never written.
        assertTrue(App.prefs.getBoolean("IS_LOGIN", false));
    }
}
