/*
 * Gets an HttpServer from StartTour.answering whose reply depends on the flag up.
 * CountrySearchActivity therefore first fails to load and shows its retry view. Once the flag is
 * set and retry is clicked, the screen receives one country. Both phases wait through
 * StartTour.idleUntil with a limit of 10000, and the server is stopped at the end.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The country list that failed to load loads again when the retry button is tapped. */
@RunWith(RobolectricTestRunner.class)
public class CountrySearchActivityTest {

    @Test
    public void retryLoadsTheCountries() throws Exception {
        AtomicBoolean up = new AtomicBoolean();
        // While up is false the supplier returns null, and that is the state in which the first
        // load ends with retry shown. The JSON returned after that holds one country, which
        // matches the single row expected.
        HttpServer server = StartTour.answering(() -> up.get() ? "{\"status\":200,\"data\":[{\"country_name\":\"Norway\",\"country_code\":\"NO\"}]}" : null);
        CountrySearchActivity screen = Robolectric.buildActivity(CountrySearchActivity.class).setup().get();
        View retry = screen.findViewById(R.id.sa_aFs6);
        RecyclerView list = screen.findViewById(R.id.rl_aJG1);
        StartTour.idleUntil(() -> retry.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, retry.getVisibility());

        up.set(true);
        retry.performClick();
        StartTour.idleUntil(() -> list.getChildCount() == 1, 10000);

        assertEquals(1, list.getChildCount());
        // After the successful reload the retry view must be GONE, not just the list filled.
        assertEquals(View.GONE, retry.getVisibility());
        server.stop(0);
    }
}
