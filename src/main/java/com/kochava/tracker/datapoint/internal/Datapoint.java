package com.kochava.tracker.datapoint.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.json.JsonObject2;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadQueue;
import com.kochava.tracker.payload.internal.PayloadType;

/**
 * Datapoint interface to manage datapoint collective tasks.
 */
@AnyThread
public interface Datapoint
{
    /**
     * Gets the datapoint name.
     *
     * @return The datapoint name.
     */
    @NonNull String getName();

    /**
     * Checks if the provided datapoint is supported.
     *
     * @param datapointName The datapoint to check support for.
     * @return True if it's supported, false otherwise.
     */
    boolean isSupported(@NonNull String datapointName);

    /**
     * Checks if it's enabled.
     *
     * @return True if it's enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Checks if this datapoint will be accepted if the provided {@code payloadType} were to be
     * sent.
     *
     * @param payloadType    The payload type that this datapoint may be included in.
     * @param payloadId      Payload id
     * @return True if the datapoint is allowed or false if not.
     */
    boolean canAddPayload(@NonNull PayloadType payloadType, @NonNull String payloadId);

    /**
     * Checks if the provided {@code payloadType} is accepted by this datapoint.
     *
     * @param payloadType The payload type that this datapoint may be included in.
     * @return True if the datapoint is allowed or false if not.
     */
    boolean isPayloadAllowed(@NonNull PayloadType payloadType);

    /**
     * Checks if the provided {@code datapoint} is included within this collective.
     *
     * @param datapoint The datapoint to check for.
     * @return True if the datapoint is included, false otherwise.
     */
    boolean hasDatapoint(@NonNull String datapoint);

    /**
     * Gets a cached payload, if it exists.
     *
     * @return The cached payload or null.
     */
    @Nullable Payload getCachedPayload();

    /**
     * Gathers the datapoints into the provided data object.
     * <p>
     * This is a blocking operation.
     *
     * @param context            The android context
     * @param payloadQueue       The payload queue.
     * @param firstRequest       True if this is the first request or false otherwise.
     * @param instructionsObject An object containing advanced instructions.
     * @param datapointsObject   The data object to add the datapoints to.
     */
    @WorkerThread
    void gather(@NonNull Context context,
                @NonNull PayloadQueue payloadQueue,
                boolean firstRequest,
                @NonNull JsonObject2 instructionsObject,
                @NonNull JsonObject2 datapointsObject);

    /**
     * Applies timing action to the object.
     *
     * @param timingAction Indicates the timing action that should be applied.
     */
    void applyTimingAction(@NonNull final SdkTimingAction timingAction);
}
