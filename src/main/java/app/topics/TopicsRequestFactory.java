/*
 * Returns a new, unconfigured builder for an Android Topics API request.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequestFactory {

    public static GetTopicsRequest.Builder createBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
