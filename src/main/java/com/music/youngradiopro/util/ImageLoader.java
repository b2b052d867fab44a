/*
 * Static helpers that start Glide loads of URLs, files, bitmaps and drawable resource ids into
 * ImageViews, or into callbacks that report success or failure. Many helpers use the Context
 * argument only as a null gate and build the request on AppUiUtils.getAppContext(), so the request
 * is bound to that context rather than the one passed in. loadRoundedUrl, loadFileRounded and the
 * fetchBitmap pair use the caller's context instead. An int argument usually picks the placeholder
 * or error drawable, and in several helpers 0 selects a plain request without one. Some helpers
 * catch and print exceptions, while others let them reach the caller. The overloads at the end
 * only forward to the loaders above.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;

import callback.ResultCallback;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {


    /**
     * An error of 0 gives a bare request. Any other value becomes the placeholder, with the
     * crossfade turned off and memory caching left on.
     */
    public static void loadBitmap(Context context, ImageView imageView, Bitmap resource, int error){

        if(context == null){
            return;
        }

        try {
            if(error == 0) {
                Glide.with(AppUiUtils.getAppContext())
                         .load(resource)
                        .into(imageView);
            } else {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .load(resource) // Required image source
                        .placeholder(error)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(imageView);
            }
        }catch ( Exception e){
            // Failures while building or starting the request are printed and dropped, so the
            // caller gets no signal.
            e.printStackTrace();
        }

    }
    /**
     * Same rule as loadBitmap: 0 means no error resource, and any other id is passed to placeholder.
     */
    public static void loadFile(Context context, ImageView imageView, File file, int error){

        if(context == null){
            return;
        }

        try {
            if(error == 0) {
                Glide.with(AppUiUtils.getAppContext())
                        .load(file)
                        .into(imageView);
            } else {
                // Unlike loadBitmap and loadUrl, this branch keeps Glide's default animation.
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .load(file) // Required image source
                        .placeholder(error)
                        .into(imageView);
            }
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    public static void loadUrl(Context context, ImageView imageView, String url, int error){

        if(context == null){
            return;
        }

        try {
            // The 0 branch adds no crop, so Glide falls back to the ImageView's scale type. The
            // other branch center-crops, turns the crossfade off and keeps the memory cache on.
            if(error == 0) {
                Glide.with(AppUiUtils.getAppContext())
                        .load(url)
                        .into(imageView);
            } else {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .load(url) // Required image source
                        .placeholder(error)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(imageView);
            }
         }catch ( Exception e){
            e.printStackTrace();
        }

    }


    public static void loadUrlCentered(Context context, ImageView imageView, String url, int error){

        if(context == null){
            return;
        }

        try {
            // error goes to placeholder without a 0 check. centerInside scales the image down to
            // fit whole inside the view, so nothing is cropped.
            Glide.with(AppUiUtils.getAppContext()) // Required Context
                    .load(url) // Required image source
                    .placeholder(error)
                    .centerInside()
                    .into(imageView);
         }catch ( Exception e){
            e.printStackTrace();
        }

    }



    public static void loadUrlAsBitmap(Context context, ImageView imageView, String url){


        if(context == null){
            return;
        }

        try {
            // No placeholder or error drawable is set; the image is center-cropped.
            Glide.with(AppUiUtils.getAppContext())
                    .load(url) // Required image source
                    .centerCrop()
                    .into(imageView);
        }catch ( Exception e){
            e.printStackTrace();
        }

    }


    /**
     * There is no try/catch here, so exceptions from building the request reach the caller. The
     * same id goes to both placeholder and error.
     */
    public static void loadUrlWithError( Context context, ImageView imageView, String url, int error){

        if(context == null){
            return;
        }

        Glide.with(AppUiUtils.getAppContext())
                .load(url) // Required image source
                .placeholder(error)
                .error(error)
                .into(imageView);
    }


    public static void loadUrlWithDefault( Context context, ImageView imageView, String url){

        if(context == null){
            return;
        }

        // The placeholder drawable is fixed here. With no error drawable set, Glide shows that
        // placeholder again when the load fails.
        Glide.with(AppUiUtils.getAppContext())
                .load(url) // Required image source
                .placeholder(R.drawable.ideaincrementspll)
                .into(imageView);
    }


    public static  void loadRoundedUrl(Context context, int dimensionRes, ImageView imageView, String url, int error){

        // A finishing Activity is skipped as well as a null context, because this method builds
        // the request on the passed context itself. There is no try/catch.
        if(context==null || (context instanceof Activity && ((Activity)context).isFinishing() )){
            return;
        }
        // dimensionRes goes straight to RoundedCorners as the corner radius in pixels. With an
        // error of 0 only the rounding applies. Otherwise CenterCrop runs first, so the corners
        // are rounded on the cropped result.
        if(error == 0) {
            Glide.with(context).load(url)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(dimensionRes)))
                    .into(imageView);
        }else{
            Glide.with(context).load(url)
                    .placeholder(error).transform(new CenterCrop() , new RoundedCorners( dimensionRes))
                    .into(imageView);
        }


    }


    /**
     * Only an error drawable is set here, no placeholder.
     */
    public static void loadUrlSkipMemoryCache(Context context, ImageView imageView, String url, int error){

        if(context == null){
            return;
        }

        try{
            // Skipping both the memory and disk caches means nothing from an earlier load of the
            // same url is reused, and nothing from this load is kept.
            Glide.with(AppUiUtils.getAppContext()) // Required Context
                    .load(url) // Required image source
                    .error(error)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes no null check. imageView must be non-null, because Glide.with(imageView) uses it to
     * find the host lifecycle. The options are built first and applied as defaults before the url.
     */
    public static void loadUrlWithTimeout( Context context, String url, ImageView imageView, int error) {

        // frame takes microseconds, so 1000000L asks for the frame at 1 second when the url points
        // to a video. Memory caching is skipped, while DiskCacheStrategy.ALL keeps both the source
        // and the transformed data on disk.
        RequestOptions requestOptions =  new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .frame(1000000L)
                .centerCrop();

        RequestBuilder imageBitmapRequestBuilder = Glide.with( imageView)
                .applyDefaultRequestOptions(requestOptions)
                .load(url) // Required image source
                .placeholder(error);
        imageBitmapRequestBuilder.into(imageView);

    }


    /**
     * Returns true when context is an Activity that is finishing or destroyed, and false for any
     * other context; loadUrlWithCallback gives up on true.
     */
    private static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false; // Not an Activity context
    }

    public static void loadUrlWithCallback(Context context, String url, ResultCallback callback) {

        // When the activity is gone, onFailure is reported without loading, so the callback still
        // fires.
        if (isActivityAlive(context)) {
            if (callback != null)
                callback.onFailure();
            return;
        }
        try {
            // The drawable only triggers onSuccess and is then dropped. DATA keeps the downloaded
            // source on disk, so later loads of the same url can read it from there. A
            // SimpleTarget built without a size loads at the original size.
            Glide.with(App.getAppContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (callback != null)
                                callback.onSuccess();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null)
                                callback.onFailure();
                        }
                    });
        } catch (Exception ex) {
            // A synchronous exception from Glide is also reported as onFailure.
            if (callback != null)
                callback.onFailure();
        }
    }

    /**
     * Uses the caller's context, and any exception from Glide reaches callback as onFail. A load
     * reaches callback as onBitmapLoaded or onFail, and a null callback is allowed.
     */
    public static void fetchBitmap(Context context, String url, BitmapLoadCallback callback) {
        try {
            // The request is built on the passed context, so when that is an Activity, Glide ties
            // the load to its lifecycle.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (callback != null)
                                callback.onBitmapLoaded(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null)
                                callback.onFail();


                        }
                    });
        } catch (Exception ex) {
            if (callback != null)
                callback.onFail();
        }
    }

    /**
     * Used by fetchBitmap and fetchBitmapSized; a load ends in one of these two calls when a
     * callback is given.
     */
    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap);
        void onFail();
    }

    public static void fetchBitmapSized(Context context, String url, BitmapLoadCallback callback, int dimension) {

        try {
            // override asks Glide for a bitmap sized to a dimension-by-dimension target, e.g. 300
            // gives a 300 by 300 box, instead of the original size that SimpleTarget would
            // request.
            Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions().override(dimension, dimension))
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (callback != null)
                                callback.onBitmapLoaded(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null)
                                callback.onFail();

                        }
                    });
        } catch (Exception ex) {
            if (callback != null)
                callback.onFail();
        }
    }


    public static void preloadUrl(String url) {

            try {
                // Errors are swallowed without logging. preload with no size fetches at the
                // original size, and DATA keeps the source on disk so a later load of the same url
                // can reuse it.
                Glide.with(App.getAppContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .preload();
            } catch (Exception e) {

            }
    }



    public static  void loadResource( Context context, ImageView imageView, int resourceid){

        if(context == null){
            return;
        }


        // resourceid also serves as the error drawable, and CircleCropTransform is applied to the
        // loaded image. There is no try/catch.
        Glide.with(AppUiUtils.getAppContext())
                .load(resourceid) // Required image source
                .error(resourceid)
                .transform( new CircleCropTransform())
                .into(imageView);
    }


    public static void  loadBitmapFaded( Context context, ImageView imageView, Bitmap bit, int placeHolder){

        // loadBitmapFaded and loadFileFaded skip a finishing Activity as well as a null context,
        // while loadUrlFaded checks only for null. None of the three catch exceptions.
        if(context == null || (context instanceof Activity && ((Activity)context).isFinishing() )){
            return;
        }

        Glide.with(AppUiUtils.getAppContext())
                .load(bit) // Required image source
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform( new CircleCropTransform())
                .into(imageView);
    }

    public static void loadFileFaded( Context context, ImageView imageView, File file, int placeholder){

        if(context == null || (context instanceof Activity && ((Activity)context).isFinishing() )){
            return;
        }

        Glide.with(AppUiUtils.getAppContext())
                .load(file)
                .placeholder(placeholder)
                .error(placeholder)
                .transform( new CircleCropTransform())
                .into(imageView);
    }


    public static void loadUrlFaded( Context context, ImageView imageView, String url, int placeholder){

        if(context == null){
            return;
        }

        Glide.with(AppUiUtils.getAppContext())
                .load(url) // Required image source
                .placeholder(placeholder)
                .error(placeholder)
                .transform( new CircleCropTransform())
                .into(imageView);
    }


    public static  void loadResourceDirect( Context context, ImageView imageView, int resourceid){

        if(context == null){
            return;
        }

        // The resource is loaded as it is, with no transform, placeholder or error drawable.
        Glide.with(AppUiUtils.getAppContext())
                .load(resourceid) // Required image source
                .into(imageView);
    }


    /**
     * Whatever error holds, including 0, is passed to placeholder.
     */
    public static void loadBitmapAsBitmap(Context context, ImageView imageView, Bitmap resource, int error){

        if(context == null){
            return;
        }

        try {
            Glide.with(AppUiUtils.getAppContext()) // Required Context
                    .load(resource) // Required image source
                    .placeholder(error)
                    .centerCrop()
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    public static void loadFileWithPlaceholder( Context context, ImageView imageView, File file){

        if(context == null){
            return;
        }

        try {
            // The placeholder drawable is fixed and the image is center-cropped.
            Glide.with(AppUiUtils.getAppContext())
                    .load(file) // Required image source
                    .placeholder(R.drawable.ideaincrementspll)
                    .centerCrop()
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    public static void loadFileAsBitmap(Context context, ImageView imageView, File resource, int error){

        if(context == null){
            return;
        }

        try {
            // Like loadBitmapAsBitmap but for a File: error goes to placeholder unchecked, and the
            // image is center-cropped.
            Glide.with(AppUiUtils.getAppContext()) // Required Context
                    .load(resource) // Required image source
                    .placeholder(error)
                    .centerCrop()
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    public static void loadUrlWithPlaceholderAsBitmap(Context context, ImageView imageView, String url){


        if(context == null){
            return;
        }

        try {
            // Uses the same fixed placeholder as loadFileWithPlaceholder, with a center crop, for
            // a url.
            Glide.with(AppUiUtils.getAppContext()) // Required Context
                    .load(url) // Required image source
                    .placeholder(R.drawable.ideaincrementspll)
                    .centerCrop()
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * error of 0 selects the branch without placeholder.
     */
    public static void loadUrlAsBitmapSized(Context context, ImageView imageView, String resource, int error){

        if(context == null){
            return;
        }
        try {

            if(error==0) {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .load(resource) // Required image source
                        .centerCrop()
                        .into(imageView);

            }else {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .load(resource) // Required image source
                        .placeholder(error)
                        .centerCrop()
                        .into(imageView);

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    public static void loadUrlWithPriority(Context context, ImageView imageView, String url,
                                           Priority priority){

        if(context == null){
            return;
        }

        try {
            // priority orders this request against others Glide has queued, and the placeholder is
            // fixed.
            Glide.with(AppUiUtils.getAppContext())
                    .load(url) // Required image source
                    .priority(priority)
                    .placeholder(R.drawable.slowautomaticrng)
                    .centerCrop()
                    .into(imageView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    public static void loadUrlWithFlag( Context aContext, ImageView aImageView, String aUrl, boolean aFlag){

        if(aContext == null){
            return;
        }
        // The flag only decides whether Glide's default crossfade runs: true keeps it and false
        // calls dontAnimate. Both branches use the same placeholder and have no try/catch.
        if(aFlag) {
            Glide.with(AppUiUtils.getAppContext())
                    .load(aUrl) // Required image source
                    .placeholder(R.drawable.wellstts)
                    .into(aImageView);
        } else{
            Glide.with(AppUiUtils.getAppContext())
                    .load(aUrl) // Required image source
                    .dontAnimate()
                    .placeholder(R.drawable.wellstts)
                    .into(aImageView);
        }
    }

    /**
     * Takes no context parameter and makes no null check; it always loads through
     * App.getAppContext(). The same error id goes to error, placeholder and fallback.
     */
    public static void loadBitmapResized(ImageView imageView, Bitmap resource, int error){
        try {
            // Glide shows the fallback drawable when the model is null, so a null bitmap displays
            // error without a load.
            Glide.with(App.getAppContext())
                    .load(resource)
                    .error(error)
                    .placeholder(error)
                    .fallback(error)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static void loadUrlNoContext(ImageView imageView, String url){
        try {
            // No context is checked at all, and the placeholder is fixed.
            Glide.with(AppUiUtils.getAppContext())
                    .load(url)
                    .placeholder(R.drawable.ideaincrementspll)
                     .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadUrlNoContextSized(ImageView imageView, String url, int error){
        try {
            // These are the same two branches as loadBitmap's, with no context check.
            if(error == 0) {
                Glide.with(AppUiUtils.getAppContext())
                        .load(url)
                        .into(imageView);
            } else {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .load(url) // Required image source
                        .placeholder(error)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public static void loadUrlWithTransform(Context context, ImageView imageView, String url, int error){

        if(context == null){
            return;
        }

        try {

            // requestOptions is applied last, so its circleCrop and DATA disk strategy are layered
            // over the placeholder and centerCrop set just before.
            RequestOptions requestOptions = new RequestOptions()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            if(error == 0) {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .asDrawable().load(url).apply(requestOptions).into(imageView);
            } else {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .asDrawable().load(url) // Required image source
                        .placeholder(error)
                        .centerCrop()
                        .apply(requestOptions).into(imageView);
            }

        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * All four rounded helpers pass the same fixed value 100 to BlurTransformation.
     */
    public static void loadResourceRounded(Context context, ImageView imageView, int resourceid){

        if(context == null){
            return;
        }


        // loadResourceRounded and loadFileRounded have no try/catch. loadFileRounded also skips a
        // finishing Activity and builds on the passed context.
        Glide.with(AppUiUtils.getAppContext())
                .load(resourceid) // Required image source
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                .into(imageView);
    }

    public static void loadBitmapRounded(Context context, ImageView imageView, Bitmap bit){

        if(context == null){
            return;
        }

        try {
            Glide.with(AppUiUtils.getAppContext())
                    .load(bit) // Required image source
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadFileRounded( Context context, ImageView imageView, File file, int error){

        if(context == null || (context instanceof Activity && ((Activity)context).isFinishing() )){
            return;
        }

        Glide.with(context)
                .load(file) // Required image source
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                .into(imageView);

    }

    public static void loadUrlRounded(Context context, ImageView imageView, String url){

        if(context == null){
            return;
        }

        try {
            Glide.with(AppUiUtils.getAppContext())
                    .load(url) // Required image source
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static void loadUrlNoContextBitmap(ImageView imageView, String imageUrl, int resource) {
        try {
            if(resource == 0) {
                // A resource of 0 gives a bare request. Otherwise it becomes a center-cropped
                // placeholder with the crossfade off and memory caching on.
                Glide.with(AppUiUtils.getAppContext()).load(imageUrl).into(imageView);
            }else {
                Glide.with(AppUiUtils.getAppContext()) // Required Context
                        .load(imageUrl) // Required image source
                        .placeholder(resource)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The overloads below add no behavior: each forwards its arguments unchanged to one loader
     * above. Placeholders, crops, blur and context handling are therefore those of the target
     * method.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        loadUrlWithDefault(context, imageView, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int error) {
        loadUrl(context, imageView, url, error);
    }

    public static void loadImage(Context context, ImageView imageView, int resourceid) {
        loadResource(context, imageView, resourceid);
    }

    public static void loadImage(ImageView imageView, String url, int error) {
        loadUrlNoContextSized(imageView, url, error);
    }

    public static void load(Context context, ImageView imageView, String url, int error) {
        loadUrl(context, imageView, url, error);
    }

    public static void load(Context context, ImageView imageView, String url) {
        loadUrlWithDefault(context, imageView, url);
    }

    public static void load(ImageView imageView, String url) {
        loadUrlNoContext(imageView, url);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        loadUrlWithDefault(context, imageView, url);
    }

    public static void loadDrawable(Context context, ImageView imageView, int resourceid) {
        loadResource(context, imageView, resourceid);
    }

    public static void loadBlurImage(Context context, ImageView imageView, String url) {
        loadUrlRounded(context, imageView, url);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        loadUrlFaded(context, imageView, url, placeholder);
    }

    public static void preload(Context context, String url, ResultCallback callback) {
        loadUrlWithCallback(context, url, callback);
    }
}
