/*
 * Provides bitmap helpers: decoding embedded album art at reduced size, drawing a text watermark,
 * rasterising drawables, adding images to the gallery and saving a scaled copy of a file to the
 * public Pictures folder. decodeSampledBitmap pairs a bounds-only decode with
 * calculateInSampleSize, and both album-art methods go through it. The instance side holds a
 * context, output format and quality. saveImageAsync starts SaveTask, whose background step
 * decodes, writes and records savedPath; onPostExecute then reports that path to the listener on
 * the main thread.
 */
package com.music.youngradiopro.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.music.youngradiopro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageUtils {
    // emoji key -> drawable, in panel order; no emoji art ships yet
    private static final Map<String, Integer> drawableMap = new LinkedHashMap<>();
    /**
     * Returned directly by its getter, like drawableMap, so callers share and can change the same
     * map.
     */
    private static final Map<String, Integer> defaultDrawableMap = new LinkedHashMap<>();
    private Context context;
    /**
     * Set before the write starts, even if the write then fails; read only on success.
     */
    private String savedPath;
    /**
     * Read when the task writes, so setters called before saveImageAsync apply.
     */
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 50;

    public interface SaveListener {
        void onSuccess(String path);

        void onFailure(String message);
    }

    public ImageUtils(Context context) {
        this.context = context;
    }

    public static Map<String, Integer> getDrawableMap() {
        return drawableMap;
    }

    public static Map<String, Integer> getDefaultDrawableMap() {
        return defaultDrawableMap;
    }

    /**
     * Returns the new gallery entry's content Uri, or null if anything throws. A null result from
     * insertImage makes Uri.parse throw, so that case also gives null.
     */
    public static Uri insertImageToGallery(Context context, Bitmap bitmap) {
        try {
            ContentResolver cr = context.getContentResolver();
            String url = MediaStore.Images.Media.insertImage(cr, bitmap, null, null);
            Uri uri = Uri.parse(url);
            return uri;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rounds each side's ratio and takes the smaller one. For example, 1600x1200 against 80x80
     * gives ratios 20 and 15, so 15, which the decoder rounds down to the power of two 8. Images
     * already within bounds keep 1. The options must come from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Returns the input for empty text, and null on any failure. Otherwise it returns a mutable
     * copy with bold text drawn near the bottom-right; x and y are margins in dp, doubled before
     * conversion.
     */
    public static Bitmap addWatermark(String text, Bitmap bitmap, int x, int y, Context context) {
        try {
            if (TextUtils.isEmpty(text))
                return bitmap;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);

            paint.setColor(AppUiUtils.getColorById(R.color.rl_aIE));
            paint.setTextSize(AppUiUtils.pxToSp(context, 24f));
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            Rect textBounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBounds);

            float textX = canvas.getWidth() - textBounds.width() - AppUiUtils.dpToPx(context, x * 2);
            // drawText treats textY as the baseline, so the space below the text is the doubled
            // margin plus the text height.
            float textY = canvas.getHeight() - textBounds.height() - AppUiUtils.dpToPx(context, y * 2);
            canvas.drawText(text, textX, textY, paint);

            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Draws the drawable at its intrinsic size. Drawables without one report -1, and createBitmap
     * throws on that.
     */
    public static Bitmap drawableToBitmap(Context context, @DrawableRes int id) {
        Drawable vectorDrawable = AppCompatResources.getDrawable(AppUiUtils.getAppContext(), id);
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(byte[] bytes, int reqWidth, int reqHeight) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight, without allocating pixels. The
            // flag must be cleared afterwards, or the second decode would also return no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the picture embedded in the audio file's tags at roughly 80x80. Returns null when
     * there is none or reading throws.
     */
    public static Bitmap getAlbumArt(String url) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(url);
            byte[] bytes = mmr.getEmbeddedPicture();
            if (bytes != null) {
                return decodeSampledBitmap(bytes, 80, 80);
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    public static Bitmap getAlbumArtScaled(String url, int width, int height) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(url);
            byte[] bytes = mmr.getEmbeddedPicture();
            if (bytes != null) {
                return decodeSampledBitmap(bytes, width, height);
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    /**
     * AsyncTask must be executed from the main thread; the listener is called back there.
     */
    public void saveImageAsync(String url, SaveListener listener) {
        new SaveTask(listener).execute(url);
    }

    class SaveTask extends AsyncTask<String, Void, Exception> {
        SaveListener listener;

        SaveTask(SaveListener listener) {
            this.listener = listener;
        }

        /**
         * Divides the longer image side by the matching screen dimension, using integer division.
         * For example, 4000x3000 on a 1080-wide screen gives 4000/1080 = 3, which the decoder
         * rounds down to 2. Images that already fit keep 1.
         */
        private Bitmap decodeScaled(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int desWidth;
            int desHeight;

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            desWidth = displayMetrics.widthPixels;
            desHeight = displayMetrics.heightPixels;
            options.inSampleSize = 1;
            if (srcWidth > srcHeight) {
                if (srcWidth > desWidth) {
                    options.inSampleSize = srcWidth / desWidth;
                }
            } else {
                if (srcHeight > desHeight) {
                    options.inSampleSize = srcHeight / desHeight;
                }
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }

        /**
         * Names the file after the current milliseconds. The bitmap is recycled after compressing,
         * so it cannot be reused. A null bitmap from decodeScaled throws here and is returned as
         * the failure.
         */
        private Exception saveBitmap(Bitmap bitmap) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!file.exists())
                file.mkdirs();
            file = new File(file, System.currentTimeMillis() + ".jpg");
            savedPath = file.getAbsolutePath();
            try {
                FileOutputStream outStream = new FileOutputStream(file);
                bitmap.compress(format, quality, outStream);
                bitmap.recycle();
                outStream.flush();
                outStream.close();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return e;
            }
        }

        @Override
        protected Exception doInBackground(String... strings) {
            Bitmap bitmap = decodeScaled(strings[0]);
            return saveBitmap(bitmap);
        }

        @Override
        protected void onPostExecute(Exception e) {
            if (e == null) {
                listener.onSuccess(savedPath);
            } else {
                listener.onFailure(e.getMessage());
            }
            super.onPostExecute(e);
        }
    }

    public void setFormat(Bitmap.CompressFormat format) {
        this.format = format;
    }

    /**
     * Bitmap.compress takes 0 to 100, and PNG ignores it.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Strips square brackets, so a key like [smile] looks up the drawable named smile. Returns 0
     * when no such resource exists.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name.replace("[", "").replace("]", ""), "drawable", context.getPackageName());
    }
}
