package com.music.youngradiopro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.data.ApiClient;
import com.music.youngradiopro.data.CleanRetrofit;
import com.music.youngradiopro.data.bean.TokenInfoBean;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.util.CryptoUtil;
import com.music.youngradiopro.util.PointEvent;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The program's start under Robolectric: starts the stand-in API server on this machine and points the app's
 * host settings (API_HOST, DEFAULT_HOST, SS_HT, SS_HT_DP) at it, creates the App and the launcher that the manifest names,
 * follows each activity that starts and saves a picture of each screen under target/screens.
 * Run with: mvn -B test -Dtest=StartTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    public static final File CATALOG = new File("stubs/apiserver/catalog.json");

    /** Starts the server and points the app at it as the start does. */
    public static String serve(ApiServer server) throws Exception {
        String host = server.start();
        pointAt(host);
        return host;
    }

    /** Points the app's host settings at the address, with no client built for an earlier host. */
    public static void pointAt(String host) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("API_HOST", host)
                .putString("DEFAULT_HOST", host).putString("SS_HT", host).putString("SS_HT_DP", host).commit();
        Field cached = ApiClient.class.getDeclaredField("apiService");
        cached.setAccessible(true);
        cached.set(null, null);
        cached = CleanRetrofit.class.getDeclaredField("service");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** Starts a server that answers each request, sealed as the app's server seals it, with the given JSON (HTTP 500 while it gives null), and points the app at it. */
    public static HttpServer answering(Supplier<String> json) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer = json.get();
            byte[] body = answer == null ? new byte[0] : CryptoUtil.encryptAesEcbBase64(answer.getBytes(StandardCharsets.UTF_8), CryptoUtil.md5HexPadded("69").substring(0, 16)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Gives PointEvent's reports the storage service, which they ask for under a name this build hides. */
    public static void lendStorageService() throws Exception {
        Field storage = PointEvent.class.getDeclaredField("storageManager");
        storage.setAccessible(true);
        storage.set(null, RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE));
    }

    /** Keeps the account signed in, as the sign-in saves it. */
    public static void signIn(String uid, UserInfoBean user) {
        TokenInfoBean login = new TokenInfoBean();
        login.data = new TokenInfoBean.DataBean();
        login.data.uid = uid;
        SyncHelper.saveUserInfo(login, user);
    }

    /** Runs the main looper until done holds, for at most the given time. */
    public static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String host = serve(new ApiServer(CATALOG));
        System.out.println("API server: " + host);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        Intent next = main.setClassName(app, launchers.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int step = 1; next != null && step <= 10; step++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            File picture = new File(dir, step + "-" + type.getSimpleName() + ".png");
            draw(decor, picture);
            System.out.println("Screen " + step + ": " + type.getName() + (activity.isFinishing() ? " (finished)" : "") + " -> " + picture);
            ViewPager pages = find(decor);
            for (int page = 0; pages != null && pages.getAdapter() != null && page < pages.getAdapter().getCount(); page++) {
                pages.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                picture = new File(dir, step + "-" + type.getSimpleName() + "-page" + page + ".png");
                draw(decor, picture);
                System.out.println("  page " + page + " -> " + picture);
            }
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static ViewPager find(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void draw(View decor, File picture) throws Exception {
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
