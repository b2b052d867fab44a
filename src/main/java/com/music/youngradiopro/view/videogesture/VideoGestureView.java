/*
 * Turns touches on the video area into player gestures through a GestureDetector and passes them
 * to the VideoGestureListener. The first scroll event of a touch fixes its mode for the rest of
 * that touch. Mainly horizontal movement means fast-forward/rewind; otherwise the half of the view
 * where the touch started chooses brightness (left) or volume (right). Later scroll events keep
 * going to that same handler even if the direction changes. On finger up or cancel the view
 * reports the end of a seek or of a long press, then clears the mode and the long-press flag for
 * the next touch.
 */
package com.music.youngradiopro.view.videogesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The touch layer over the video: a horizontal drag seeks, a vertical drag on the left half sets the
 * brightness and on the right half the volume; taps, double taps and long presses are reported too.
 */
public class VideoGestureView extends FrameLayout {
    /**
     * Gesture modes; NONE until the first scroll of a touch decides.
     */
    private static final int NONE = 0, FF_REW = 1, BRIGHTNESS = 2, VOLUME = 3;
    private VideoGestureListener listener;
    private int mode = NONE;
    private boolean longPressing;
    private final GestureDetector detector;

    public interface VideoGestureListener {
        void onDown(MotionEvent e);

        void onBrightnessGesture(MotionEvent start, MotionEvent current, float scrollX, float scrollY);

        void onVolumeGesture(MotionEvent start, MotionEvent current, float scrollX, float scrollY);

        void onFF_REWGesture(MotionEvent start, MotionEvent current, float scrollX, float scrollY);

        void onEndFF_REW(MotionEvent event);

        void onSingleTapGesture(MotionEvent event);

        void onDoubleTapGesture(MotionEvent event);

        void onLongPress(MotionEvent event);

        void onEndLongPress(MotionEvent event);
    }

    public VideoGestureView(Context context) {
        this(context, null);
    }

    public VideoGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch starts without a mode.
                mode = NONE;
                if (listener != null) listener.onDown(e);
                // Returning true keeps the detector following the touch, so scrolls, taps and long
                // presses can be reported.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent current, float scrollX, float scrollY) {
                // Without a start event there is no starting point to choose the screen half from,
                // so the scroll is ignored.
                if (listener == null || start == null) return false;
                if (mode == NONE) {
                    // A tie counts as horizontal; a first step of 12 px across and 5 down seeks,
                    // and 3 across and 10 down, starting at x 100 in a 1080 px view, sets
                    // brightness.
                    mode = Math.abs(scrollX) >= Math.abs(scrollY) ? FF_REW : start.getX() < getWidth() / 2f ? BRIGHTNESS : VOLUME;
                }
                if (mode == FF_REW) {
                    listener.onFF_REWGesture(start, current, scrollX, scrollY);
                } else if (mode == BRIGHTNESS) {
                    listener.onBrightnessGesture(start, current, scrollX, scrollY);
                } else {
                    listener.onVolumeGesture(start, current, scrollX, scrollY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detector confirms a single tap only when no second tap follows, so a double
                // tap is not also reported as a single tap.
                if (listener != null) listener.onSingleTapGesture(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTapGesture(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Remembered so that lifting the finger can report onEndLongPress.
                longPressing = true;
                if (listener != null) listener.onLongPress(e);
            }
        });
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, up and cancel included, so it sees the whole
        // touch.
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mode == FF_REW && listener != null) listener.onEndFF_REW(event);
            if (longPressing && listener != null) listener.onEndLongPress(event);
            mode = NONE;
            longPressing = false;
        }
        // Falls back to the default View handling when the detector did not use the event.
        return handled || super.onTouchEvent(event);
    }
}
