/*
 * Shows one video passed in by launch as Intent string extras, and plays its link inline when Play
 * is tapped. launch writes the extras, and onCreate reads them back by the same keys. From them it
 * fills the title, a line joining genres and release with two spaces, the description and the
 * cover image. Tapping Play hides the cover, shows the VideoView and starts streaming the link;
 * onPause pauses that player.
 */
package com.music.youngradiopro.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ImageLoader;

/** One video of the video list: cover, title, genres, release and description; Play streams its link. */
public class VideoDetailActivity extends AppCompatActivity {
    /**
     * Keys shared by launch and onCreate; changing one side without the other makes onCreate read
     * null for that value.
     */
    private static final String EXTRA_LINK = "video_link";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_GENRES = "genres";
    private static final String EXTRA_RELEASE = "release";
    private static final String EXTRA_DESCRIPTION = "description";
    private static final String EXTRA_QUERY = "query";
    private static final String EXTRA_COVER = "cover";

    /**
     * Each argument is stored as a string extra, null included, and read back as such in onCreate.
     */
    public static void launch(Activity activity, String link, String title, String genres, String release, String description, String query, String cover) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_GENRES, genres);
        intent.putExtra(EXTRA_RELEASE, release);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(EXTRA_COVER, cover);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail);
        Intent intent = getIntent();
        final String link = intent.getStringExtra(EXTRA_LINK);
        final ImageView cover = findViewById(R.id.video_detail_cover);
        final VideoView player = findViewById(R.id.video_detail_player);
        ((TextView) findViewById(R.id.video_detail_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.video_detail_info)).setText(intent.getStringExtra(EXTRA_GENRES) + "  " + intent.getStringExtra(EXTRA_RELEASE));
        ((TextView) findViewById(R.id.video_detail_description)).setText(intent.getStringExtra(EXTRA_DESCRIPTION));
        ImageLoader.loadUrl(this, cover, intent.getStringExtra(EXTRA_COVER), R.drawable.ideaincrementspll);
        findViewById(R.id.video_detail_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE rather than INVISIBLE, so the cover stops taking layout space once playback
                // starts.
                cover.setVisibility(View.GONE);
                player.setVisibility(View.VISIBLE);
                // Setting the URI opens the video asynchronously. Calling start right after works
                // because VideoView defers starting until the video is prepared.
                player.setVideoURI(Uri.parse(link));
                player.start();
            }
        });
    }

    /**
     * The player is looked up again by id, because onCreate keeps it only in a local variable.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ((VideoView) findViewById(R.id.video_detail_player)).pause();
    }
}
