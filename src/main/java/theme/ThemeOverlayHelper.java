/*
 * Wraps a view's context in a ContextThemeWrapper carrying the materialThemeOverlay found in its
 * attributes or default style, then reapplies the view's own android:theme or app:theme on top so
 * that the explicit theme still wins. If no overlay is set, or the context already wraps that same
 * overlay, the context is returned unchanged. Both private readers obtain and recycle their own
 * TypedArray.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayHelper {

  /**
   * Index 0 is android:theme and index 1 is app:theme; readThemeAttr reads them by these
   * positions.
   */
  private static final int[] themeAttrs = new int[] {
    android.R.attr.theme,
    R.attr.theme
  };
  private static final int[] overlayAttrs = new int[] {
    R.attr.materialThemeOverlay
  };

  private ThemeOverlayHelper() {
    // Prevents instantiation
  }

  /**
   * Returns the android:theme value if set, otherwise the app:theme value, or 0.
   */
  @StyleRes
  private static int readThemeAttr(@NonNull Context context, AttributeSet attrs) {
    TypedArray styledAttrs = context.obtainStyledAttributes(attrs, themeAttrs);
    int themeAttr = styledAttrs.getResourceId(0, 0);
    int appCompatThemeAttr = styledAttrs.getResourceId(1, 0);
    styledAttrs.recycle();

    int themeId = 0;
    if (themeAttr != 0) {
      themeId = themeAttr;
    } else if (appCompatThemeAttr != 0) {
      themeId = appCompatThemeAttr;
    }
    return themeId;
  }

  @StyleRes
  private static int readOverlayStyle(
    @NonNull Context context,
    @Nullable AttributeSet attrs,
    @AttrRes int defStyleAttr,
    @StyleRes int defStyleRes
  ) {
    // defStyleAttr and defStyleRes let the overlay come from the view's default style when the
    // layout does not set it.
    TypedArray styledAttrs = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int themeAttr = styledAttrs.getResourceId(0, 0);
    styledAttrs.recycle();
    return themeAttr;
  }

  @NonNull
  public static Context wrapWithThemeOverlay(
    @NonNull Context context,
    @Nullable AttributeSet attrs,
    @AttrRes int defStyleAttr,
    @StyleRes int defStyleRes
  ) {
    int overlaidThemeId = readOverlayStyle(context, attrs, defStyleAttr, defStyleRes);
    // Skip wrapping when the context already carries this overlay.
    boolean recursivelyOverlaid = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlaidThemeId;
    // An id of 0 means neither the attributes nor the default styles set an overlay.
    if (overlaidThemeId != 0 && !recursivelyOverlaid) {
      Context overlayContext = new ContextThemeWrapper(context, overlaidThemeId);
      // The theme is read from the original context and attrs, and force set to true lets it
      // override values the overlay already set.
      int themeId = readThemeAttr(context, attrs);
      if (themeId != 0) {
        overlayContext.getTheme().applyStyle(themeId, /* force= */ true);
      }
      return overlayContext;
    }
    return context;
  }
}
