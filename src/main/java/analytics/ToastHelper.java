package analytics;

/**
 * The toasts of ToastUtil under the name and package its callers import.
 */
public class ToastHelper extends com.music.youngradiopro.util.ToastUtil {
}
