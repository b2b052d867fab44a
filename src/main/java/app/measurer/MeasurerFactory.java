/*
 * Factory contract for BidMachine rendering measurers, building a video or HTML measurer from a
 * context, a data string and optional parameters; either method may return null.
 */
package app.measurer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.measurer.HtmlMeasurer;
import io.bidmachine.rendering.measurer.VideoMeasurer;

import java.util.Map;

public interface MeasurerFactory {

    @Nullable
    VideoMeasurer createVideoMeasurer(@NonNull Context context, @NonNull String data, @Nullable Map<String, String> params);

    @Nullable
    HtmlMeasurer createHtmlMeasurer(@NonNull Context context, @NonNull String data, @Nullable Map<String, String> params);
}
