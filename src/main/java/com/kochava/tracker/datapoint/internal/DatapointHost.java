package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/**
 * Datapoint host interface.
 */
@AnyThread
public interface DatapointHost
        extends Datapoint
{
    /**
     * Update collective datapoints.
     *
     * @param datapoints The datapoints to enable or disable.
     * @param enabled    Marks datapoints as enabled or disabled.
     */
    void updateDatapoints(@NonNull List<String> datapoints, boolean enabled);

    /**
     * Adds datapoints.
     *
     * @param datapoints the datapoints
     */
    void addDatapoints(@NonNull List<String> datapoints);

    /**
     * Remove datapoints.
     *
     * @param datapoints the datapoints
     */
    void removeDatapoints(@NonNull List<String> datapoints);

    /**
     * Checks if the specified datapoint is queued.
     *
     * @param datapoint The datapoint to check.
     * @return True if queued, false otherwise.
     */
    boolean isDatapointQueued(@NonNull String datapoint);

    /**
     * Removes the supported datapoint.
     *
     * @param datapoint The Datapoint to remove.
     */
    void removeDatapoint(@NonNull String datapoint);

    /**
     * Applies timing action to the object.
     *
     * @param timingAction Indicates the timing action that should be applied.
     */
    @Override
    void applyTimingAction(@NonNull final SdkTimingAction timingAction);

    /**
     * Sets whether this host is enabled.
     *
     * @param enabled the enabled
     */
    void setEnabled(final boolean enabled);

    /**
     * Gets payload queue host.
     *
     * @return the payload queue
     */
    @NonNull DatapointPayloadQueue getPayloadQueue();

    /**
     * Enqueue payload types.
     *
     * @param payloadTypes the payload types
     */
    void enqueuePayloadTypes(@NonNull final List<PayloadType> payloadTypes);

    /**
     * Dequeue payload types.
     *
     * @param payloadTypes the payload types
     */
    void dequeuePayloadTypes(@NonNull final List<PayloadType> payloadTypes);

    /**
     * Marks the collective as gathered.
     *
     * @param gathered Marks the collective as gathered or not gathered.
     */
    void setGathered(final boolean gathered);

    /**
     * Marks datapoints as queued.
     *
     * @param datapoints The datapoints to mark queued.
     */
    void markQueued(@NonNull List<String> datapoints);

    /**
     * Marks datapoints as ready.
     *
     * @param datapoints The datapoints to mark ready.
     */
    void markReady(@NonNull List<String> datapoints);

    /**
     * Marks datapoints as sent.
     *
     * @param datapoints The datapoints to mark sent.
     */
    void markSent(@NonNull List<String> datapoints);

    /**
     * Retrieves a snapshot of the state of the datapoints contained within this collection.
     *
     * @return The state of the datapoints.
     */
    @NonNull DatapointState getState();

    /**
     * Set an object payload.
     * <p>
     * This will take the provided payload and use it as the new payload. If null it can be used to
     * clear it and start fresh.
     *
     * @param payload Indicates the new payload that should now be used.
     */
    void setPayload(@Nullable final Payload payload);
}
