/*
 * Supplies the Cast framework's configuration: a media notification with its actions and tap
 * target, an expanded controller, an artwork picker and the receiver application to launch.
 * ExpandedControlsActivity serves both as the notification's target and as the expanded
 * controller. ArtworkImagePicker decides which metadata image each Cast UI surface shows.
 */
package com.music.youngradiopro.util.chromecast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // The int array holds indexes into the action list for the compact notification view: 1
        // and 2 pick toggle playback and stop casting, leaving skip next out of it.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList(MediaIntentReceiver.ACTION_SKIP_NEXT, MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                        MediaIntentReceiver.ACTION_STOP_CASTING), new int[]{1, 2})
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new ArtworkImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        // Declares the sender compatible with Android receiver apps.
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .build();
        return new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }


    private static class ArtworkImagePicker extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints hints) {
            // Uses the first image when there is only one or when the hint type is 0, and the
            // second for any other type; with no metadata or no images it returns null and that
            // surface gets no artwork. Example: two images and type 3 give images.get(1).
            int imageType = hints.getType();
            if ((mediaMetadata != null) && mediaMetadata.hasImages()) {
                List<WebImage> images = mediaMetadata.getImages();
                if (images.size() == 1) {
                    return images.get(0);
                } else {
                    if (imageType == 0) {
                        return images.get(0);
                    } else {
                        return images.get(1);
                    }
                }
            }
            return null;
        }
    }
}
