package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.internal.JobData;
import com.kochava.tracker.datapoint.internal.DatapointHost;
import com.kochava.tracker.internal.TrackerInstance;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfile;
import com.kochava.tracker.profile.internal.TrackerProfile;
import com.kochava.tracker.session.internal.SessionManager2;
import throttle.Throttle;

/**
 * Bundles the tracker components handed to every job and dependency. Each field is final and
 * assigned once, in the private constructor.
 */
@AnyThread
public final class JobContext
        extends JobData
{
    /**
     * The Profile.
     */
    @NonNull public final TrackerProfile profile;

    /**
     * The Tracker.
     */
    @NonNull public final TrackerInstance tracker;

    /**
     * The Datapoints.
     */
    @NonNull public final DatapointHost datapoints;

    /**
     * The Session.
     */
    @NonNull public final SessionManager2 session;

    /**
     * The Privacy profile.
     */
    @NonNull public final PrivacyProfile privacyProfile;

    /**
     * The Timer.
     */
    @NonNull public final Throttle timer;

    /**
     * Instantiates a new Job context.
     *
     * @param profile        the profile
     * @param tracker        the tracker
     * @param datapoints     the datapoints
     * @param session        the session
     * @param privacyProfile the privacy profile
     * @param timer          the timer
     */
    private JobContext(@NonNull final TrackerProfile profile,
                      @NonNull final TrackerInstance tracker,
                      @NonNull final DatapointHost datapoints,
                      @NonNull final SessionManager2 session,
                      @NonNull final PrivacyProfile privacyProfile,
                      @NonNull final Throttle timer)
    {
        // The base job data is built from the tracker's instance state, so the tracker argument
        // must be given before any field is set.
        super(tracker.getInstanceState());
        this.profile = profile;
        this.tracker = tracker;
        this.datapoints = datapoints;
        this.session = session;
        this.privacyProfile = privacyProfile;
        this.timer = timer;
    }

    /**
     * Create job context.
     *
     * @param profile        the profile
     * @param tracker        the tracker
     * @param datapoints     the datapoints
     * @param session        the session
     * @param privacyProfile the privacy profile
     * @param timer          the timer
     * @return the job context
     */
    @NonNull
    public static JobContext create(@NonNull final TrackerProfile profile,
                                    @NonNull final TrackerInstance tracker,
                                    @NonNull final DatapointHost datapoints,
                                    @NonNull final SessionManager2 session,
                                    @NonNull final PrivacyProfile privacyProfile,
                                    @NonNull final Throttle timer)
    {
        // The only way to build a context, because the constructor is private. Arguments are
        // stored as references, in the same order.
        return new JobContext(profile, tracker, datapoints, session, privacyProfile, timer);
    }
}
