package executor;

/**
 * The thread helpers of analytics.ThreadUtils under the name and package its callers import.
 */
public class ThreadRunner extends analytics.ThreadUtils {
}
