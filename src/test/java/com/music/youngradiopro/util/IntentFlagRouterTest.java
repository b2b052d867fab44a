/*
 * Checks both entry points of IntentFlagRouter. handleReceiverFlagSimple with a BannerBean and
 * handleReceiverFlagWithBean with a MessageBean.DataBean must each start the activity their flag
 * maps to. The started intent is read back from Robolectric's shadow activity, with App as the
 * application.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.ui.activity.MessageListActivity;
import com.music.youngradiopro.ui.activity.PlaylistImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push flags and message-list items open the screen their flag names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IntentFlagRouterTest {

    @Test
    public void typedPagePushOpensTheMessageListFromPush() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerBean push = new BannerBean();
        // The flag alone picks the destination; this one must lead to MessageListActivity.
        push.flag = EncodedStrings.FLAG_TYPED_PAGE;

        IntentFlagRouter.handleReceiverFlagSimple(activity, push);

        // Robolectric records started activities instead of launching them; this call takes the
        // first one recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The extra's key comes from ConfigHelper.decryptAes, and its value must be "2".
        assertEquals("2", next.getExtras().getString(ConfigHelper.decryptAes("", "")));
    }

    @Test
    public void webPageMessageOpensTheBrowserScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageBean.DataBean message = new MessageBean.DataBean();
        message.setFlag(EncodedStrings.FLAG_MSG_WEB_PAGE);
        // Only the activity chosen is asserted, not the page at this URL.
        message.setUrl("http://127.0.0.1/page");

        IntentFlagRouter.handleReceiverFlagWithBean(activity, message);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // A web-page message is routed to PlaylistImportActivity.
        assertEquals(PlaylistImportActivity.class.getName(), next.getComponent().getClassName());
    }
}
