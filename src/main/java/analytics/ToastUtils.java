/*
 * Shows toasts using the application context. The custom-layout toast is built fresh on each call,
 * while the plain long and short toasts share one cached Toast whose text is replaced.
 */
package analytics;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;

public class ToastUtils {
    private static Toast toast;

    public static void showCustomToast(String text) {
        // Any failure while inflating or showing is printed and swallowed, so callers never see
        // it. One example is a missing view that makes setText throw.
        try {
            LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
            View layout = inflater.inflate(R.layout.treedatabaseffort, null);
            TextView message = (TextView)layout.findViewById(R.id.rl_abf7);
            message.setText(text);
            Toast toast = new Toast(App.getAppContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            // Places the toast at the bottom edge, raised 200 pixels.
            toast.setGravity(Gravity.BOTTOM, 0, 200);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached toast keeps the duration it was created with. Once showShortToast has created it,
     * later calls here still show for the short duration.
     */
    public static void showLongToast(String text) {
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showShortToast(String text) {
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT);

        }
        toast.show();
    }
}
