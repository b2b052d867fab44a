/*
 * Declares a single operation that turns one Bitmap into another.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    Bitmap process(Bitmap source);
}
