/*
 * Defines a job that does no work of its own and stands for the group of asynchronous datapoint
 * gathering jobs. As a PersistentJob it runs on the IO queue, may always run and completes at
 * once, so its name and its ten dependency names are what it adds.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.Logger;
import com.kochava.tracker.job.internal.JobHost;
import com.kochava.tracker.job.internal.JobNames;
import com.kochava.tracker.job.internal.PersistentJob;
import logging.LogManager;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class DatapointGatherJob
        extends PersistentJob
{
    /**
     * The constant JOB_GROUP.
     */
    @NonNull public static final String JOB_GROUP = JobNames.groupAsyncDatapointsGathered;
    /**
     * The logger is tagged with the group name, so its output carries the job's own name.
     */
    private static final Logger logger = LogManager.getInstance().buildClassLogger("Tracker", DatapointGatherJob.JOB_GROUP);

    /**
     * Instantiates a new Datapoint gather job.
     */
    private DatapointGatherJob() {
        // These are the same ten names as the datapoint gathering section of JobNames.
        super(JOB_GROUP, Arrays.asList(
                JobNames.amazonAdvertisingId,
                JobNames.googleAdvertisingId,
                JobNames.samsungCloudAdvertisingId,
                JobNames.googleAppSetId,

                JobNames.googleReferrer,
                JobNames.huaweiAdvertisingId,
                JobNames.huaweiReferrer,
                JobNames.samsungReferrer,
                JobNames.metaAttributionId,
                JobNames.metaReferrer
        ), logger);
    }

    /**
     * Create job host.
     *
     * @return the job host
     */
    @NonNull @Contract(" -> new")
    public static JobHost create() {
        return new DatapointGatherJob();
    }
}
