/*
 * Logcat wrappers that do nothing until the static enabled flag is set, then print through
 * printChunked, which splits long text into pieces of at most 4000 characters. Single-argument
 * methods log under defaultTag, and tagged methods first replace empty inputs with defaultTag or
 * emptyMessage. The class holds only the flag and two constant strings, and it cannot be
 * instantiated.
 */
package analytics;

import android.text.TextUtils;
import android.util.Log;

import com.music.youngradiopro.util.ConfigHelper;

/**
 * Logger for debugging mode.
 */
public class Logger {
    /**
     * Every level method checks this first; while it is false they return without logging.
     */
    public static boolean enabled = false;

    public static final String defaultTag = ConfigHelper.decryptAes("", "");
    private static final String emptyMessage = ConfigHelper.decryptAes("", "");

    /**
     * Throws so that even reflective instantiation fails.
     */
    private Logger() {
        throw new UnsupportedOperationException(ConfigHelper.decryptAes("", ""));
    }

    /**
     * Null or empty input logs emptyMessage at debug level under defaultTag directly; any other
     * text goes through printChunked.
     */
    public static void debug(String i) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                Log.d(defaultTag, emptyMessage);
            }
            else{
                printChunked(i, "", defaultTag);
            }
        }
    }

    /**
     * After the empty-input replacements, tag is passed as the text to print and i as the logcat
     * tag. errorTagged, infoTagged and both verbose tagged methods follow the same steps.
     */
    public static void debugTagged(String i, String tag) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                i = defaultTag;
            }
            if(TextUtils.isEmpty(tag)) {
                tag = emptyMessage;
            }
            printChunked(tag, "", i);
        }
    }

    public static void error(String i) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                Log.e(defaultTag, emptyMessage);
            }
            else{
                printChunked(i, "", defaultTag);
            }
        }
    }

    public static void errorTagged(String i, String tag) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                i = defaultTag;
            }
            if(TextUtils.isEmpty(tag)) {
                tag = emptyMessage;
            }
            printChunked(tag, "", i);
        }
    }

    public static void info(String i) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                Log.i(defaultTag, emptyMessage);
            }
            else{
                printChunked(i, "", defaultTag);
            }
        }
    }

    public static void infoTagged(String i, String tag) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                i = defaultTag;
            }
            if(TextUtils.isEmpty(tag)) {
                tag = emptyMessage;
            }
            printChunked(tag, "", i);
        }
    }

    /**
     * Walks fullMessage in windows of chunkSize characters, clamping the last window to the string
     * end, and logs each window as a separate entry under defaultTag at the level the if chain
     * picks from logPart. A 9000-character message gives pieces 0–4000, 4000–8000 and 8000–9000.
     * An empty message logs nothing, and a null message throws NullPointerException.
     */
    public static void printChunked(String  fullMessage, String  logPart, String  defaultTag) {
        // Logcat truncates long entries, hence the split.
        int chunkSize = 4000; // per chunk of string
        int startIndex = 0;
        while (startIndex < fullMessage.length()) {
            int endIndex = Math.min(startIndex + chunkSize, fullMessage.length());
            String  chunk = fullMessage.substring(startIndex, endIndex);

            if ("".equals(logPart)) {
                Log.i(defaultTag, chunk);
            } else if ("".equals(logPart)) {
                Log.d(defaultTag, chunk);
            } else if ("".equals(logPart)) {
                Log.e(defaultTag, chunk);
            } else if ("".equals(logPart)) {
                Log.w(defaultTag, chunk);
            } else {
                Log.v(defaultTag, chunk);
            }
            // Stepping by the full chunk size rather than the clamped length pushes startIndex
            // past the end after the last piece, which ends the loop.
            startIndex += chunkSize;
        }
    }

    public static void verbose(String i) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                Log.v(defaultTag, emptyMessage);
            }
            else{
                printChunked(i, "", defaultTag);
            }
        }
    }

    public static void verboseTagged(String i, String tag) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                i = defaultTag;
            }
            if(TextUtils.isEmpty(tag)) {
                tag = emptyMessage;
            }
            printChunked(tag, "", i);
        }
    }

    public static void verboseAlt(String i) {
        if (enabled){
            if(TextUtils.isEmpty(i)) {
                Log.v(defaultTag, emptyMessage);
            }
            else{
                printChunked(i, "", defaultTag);
            }
        }
    }

    public static void verboseTaggedAlt(String i, String tag) {

        if (enabled){
            if(TextUtils.isEmpty(i)) {
                i = defaultTag;
            }
            if(TextUtils.isEmpty(tag)) {
                tag = emptyMessage;
            }
            printChunked(tag, "", i);
        }
    }
}
