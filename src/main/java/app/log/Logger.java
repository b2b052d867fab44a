/*
 * Logging contract with five level methods, each taking a tag and variable arguments.
 */
package app.log;

public interface Logger {

    void d(String tag, Object... args);

    void e(String tag, Object... args);

    void i(String tag, Object... args);

    void v(String tag, Object... args);

    void w(String tag, Object... args);
}
