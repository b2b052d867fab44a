/*
 * Stores and reads values in one SharedPreferences file whose name comes from
 * ConstantStrings.decryptAes. getPref and putPref pick the typed accessor from the runtime class
 * of the default or value, covering Integer, Boolean, String, Float and Long; get, put and putInt
 * only forward to them. saveSerializable and loadSerializable keep any Serializable object as a
 * Base64 string of its Java serialization, read and written on the RxJava io scheduler, with
 * loaded values handed back on the Android main thread. Both pairs share one file, so a key
 * written as an object holds a String as far as the typed accessors are concerned.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.music.youngradiopro.base.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PrefsStore {
    private final static String PREFS_NAME = ConstantStrings.decryptAes("", "");

    public static Object getPref(Context context, String key, Object defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            Object tVar;
            // A null defaultValue throws here; the catch below turns that into returning
            // defaultValue, which is null.
            String simpleName = defaultValue.getClass().getSimpleName();
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                return defaultValue;
            }
            // Types are matched by simple class name, and any other type, such as Double, returns
            // null rather than the default. If the stored value has a different type, the getter
            // throws ClassCastException and the catch returns the default.
            if ("Integer".equals(simpleName)) {
                tVar = sharedPreferences.getInt(key, (Integer) defaultValue);
                return tVar;
            } else if ("Boolean".equals(simpleName)) {
                tVar = sharedPreferences.getBoolean(key, (Boolean) defaultValue);
                return tVar;
            } else if ("String".equals(simpleName)) {
                tVar = sharedPreferences.getString(key, (String) defaultValue);
                return tVar;
            } else if ("Float".equals(simpleName)) {
                tVar = sharedPreferences.getFloat(key, (Float) defaultValue);
                return tVar;
            } else if ("Long".equals(simpleName)) {
                tVar = sharedPreferences.getLong(key, (Long) defaultValue);
                return tVar;
            } else {
                return null;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    static String getPrefsName() {
        return PREFS_NAME;
    }

    public static boolean putPref(Context context, String key, Object value) {
        // Unlike getPref, there is no try block or null check here: a null context or value throws
        // to the caller. A value of an unsupported type is not stored, but commit still runs.
        String simpleName = value.getClass().getSimpleName();
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if ("Integer".equals(simpleName)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(simpleName)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("String".equals(simpleName)) {
            edit.putString(key, (String) value);
        } else if ("Float".equals(simpleName)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(simpleName)) {
            edit.putLong(key, (Long) value);
        }
        // commit writes synchronously on the calling thread; the method returns false on every
        // path, whatever commit reports.
        edit.commit();
        return false;
    }

    // Serializes the object, Base64-encodes it and stores it as a string on the io scheduler.
    public static final <T extends Serializable> void saveSerializable(final String key, final T value) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // For a null value instanceof is false, so nothing is written and any earlier
                // value under the key stays.
                if (value instanceof Serializable) {
                    // Mode 0 is Context.MODE_PRIVATE, the same file and mode that the typed
                    // accessors use.
                    final SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(PrefsStore.getPrefsName(), 0).edit();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = null;
                    try {
                        oos = new ObjectOutputStream(baos);
                        oos.writeObject(value);
                        // Flag 0 is Base64.DEFAULT, matching the decode flag in loadSerializable.
                        String objectVal = new String(Base64.encode(baos.toByteArray(), 0));
                        editor.putString(key, objectVal);
                        // The subscriber is never signalled, so the caller gets no notice of
                        // completion; an IOException is only printed.
                        editor.commit();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    // Reads the stored object on the io scheduler and delivers it to the callback on the main thread.
    public static final <T extends Serializable> void loadSerializable(final String key, Class<T> tClass, final ResultCallback<T> callback) {

        Callable callable = new Callable<T>() {

            @Override
            public T call() throws Exception {
                SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(PrefsStore.getPrefsName(), 0);
                // A missing key yields "", which decodes to zero bytes; the ObjectInputStream
                // constructor then throws an IOException and the result is null.
                String objectVal = sharedPreferences.getString(key, "");
                byte[] buffer = objectVal.getBytes();
                ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(buffer, Base64.DEFAULT));
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(bais);
                    // The cast is unchecked because of erasure, so an object of another class
                    // passes here and any mismatch surfaces only where the callback uses the
                    // result.
                    T t = (T) ois.readObject();
                    return t;
                } catch (IOException e) {
                    // unreadable or missing value: fall through to null
                } catch (ClassNotFoundException e) {
                    // stored class no longer available: fall through to null
                }
                return null;
            }
        };

        // fromCallable runs the read on an io thread and observeOn moves delivery to the main
        // thread, so the callback may touch views; it receives null when nothing readable was
        // stored.
        Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    public void call(T result) {
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }
                });
    }

    public interface ResultCallback<T> {
        public void onResult(T result);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getPref(context, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        putPref(context, key, value);
    }

    /**
     * The int is boxed to Integer, so putPref takes its putInt branch.
     */
    public static boolean putInt(Context context, String key, int value) {
        return putPref(context, key, value);
    }
}
