package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The channel grid lists the app config's tel3 channels; a channel with a link opens it and reports a non-empty pick. */
@RunWith(RobolectricTestRunner.class)
public class GridSelectDialogTest {

    @Test
    public void tappingAChannelOpensItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(AppConstants.APP_CONFIG_KEY,
                "{\"data\":{\"tel3\":[{\"\":\"https://example.org/one\"},{\"\":\"https://example.org/two\"}]}}").commit();
        Boolean[] picked = {null};
        GridSelectDialog dialog = new GridSelectDialog(activity, new GridSelectDialog.Listener() {
            public void onItemSelected(boolean item) { picked[0] = item; }
            public void close() { }
        }, "home");
        dialog.show();
        RecyclerView grid = dialog.findViewById(R.id.btn_aNL2);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        assertEquals(Boolean.FALSE, picked[0]);
        assertEquals("https://example.org/two", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
