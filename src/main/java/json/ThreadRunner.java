package json;

/**
 * The thread helpers of ThreadUtils under the name and package its callers import.
 */
public class ThreadRunner extends analytics.ThreadUtils {
}
