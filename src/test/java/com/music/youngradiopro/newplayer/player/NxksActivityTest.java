/*
 * Opens NxksActivity on a five-second silent WAV written into the app's files directory, then
 * waits until the player in the StyledPlayerView fl_adD0 knows the clip's duration. A short
 * horizontal touch drag is then sent through the window, and the paused player's position has to
 * move forward by at least one second. writeSilentWav builds the file byte by byte, so no media
 * fixture is needed.
 */
package com.music.youngradiopro.newplayer.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The local video player: a sideways drag over the video seeks the player. */
@RunWith(RobolectricTestRunner.class)
public class NxksActivityTest {

    @Test
    public void dragOverTheVideoSeeks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File media = new File(app.getFilesDir(), "clip.wav");
        // 8000 samples a second for five seconds gives 40000 samples.
        writeSilentWav(media, 8000 * 5);
        // The extra's key comes from ConfigHelper.decryptAes, and the media path is its value.
        Intent intent = new Intent(app, NxksActivity.class).putExtra(ConfigHelper.decryptAes("", ""), media.getPath());
        NxksActivity activity = Robolectric.buildActivity(NxksActivity.class, intent).setup().get();
        StyledPlayerView video = activity.findViewById(R.id.fl_adD0);
        Player player = video.getPlayer();
        // Polls at most 100 times, sleeping 50 ms and running the main looper each round, which
        // gives preparation about five seconds; C.TIME_UNSET means the duration is not known yet.
        for (int i = 0; i < 100 && player.getDuration() == C.TIME_UNSET; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Paused at 0, so any later position can only come from the drag and not from playback.
        player.setPlayWhenReady(false);
        player.seekTo(0);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        // Starts 20 px in from the video's left edge and halfway down, in window coordinates to
        // match events dispatched to the decor view.
        float x = at[0] + 20, y = at[1] + video.getHeight() / 2f;
        // Events go to the decor view, so they pass through the whole view hierarchy as a real
        // touch would.
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, 10 px and 20 ms apart, carry the finger 50 px to the right, and the up event
        // ends the gesture there at 120 ms.
        for (int step = 1; step <= 5; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x + step * 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x + 50, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // A 50 px drag has to be worth at least 1000 ms of the 5000 ms clip.
        assertTrue(player.getCurrentPosition() >= 1000);
    }

    /**
     * Writes a 16-bit mono PCM WAV at 8000 Hz: a 44-byte header followed by samples * 2 zero
     * bytes, which is silence for signed 16-bit samples.
     */
    private static void writeSilentWav(File file, int samples) throws Exception {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data bytes. The fmt chunk gives format 1, one channel, 8000
        // Hz, byte rate 16000, block align 2 and 16 bits, so 40000 samples make an 80000-byte data
        // chunk and a RIFF size of 80036.
        header.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[samples * 2]);
        }
    }
}
