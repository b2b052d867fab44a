package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.DefaultDatapoints;
import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobDatapoint;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResults;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.internal.TaskQueue;

import java.util.List;

/**
 * Persistent job on the IO queue that can always run and completes immediately.
 */
@AnyThread
public abstract class PersistentJob
        extends TypedJob<Void>
{

    /**
     * Instantiates a new Job.
     *
     * @param name            The unique name of the task.
     * @param dependencyNames Names of the dependencies of this job.
     * @param logger          Used for logging.
     */
    public PersistentJob(@NonNull final String name,
                         @NonNull final List<String> dependencyNames,
                         @NonNull final Logger logger)
    {
        // Every persistent job has type Persistent and runs on the IO task queue. Subclasses
        // choose only the name and dependencies, and the overrides below are final, so they cannot
        // change this behaviour.
        super(name, dependencyNames, JobType.Persistent, TaskQueue.IO, logger);
    }

    /**
     * Can run.
     *
     * @param context The job context
     * @return Always true.
     */
    @WorkerThread
    @Override
    protected final boolean canRun(@NonNull final JobContext context) {
        // Never holds itself back. Any waiting comes only from the dependency names given to the
        // constructor.
        return true;
    }

    /**
     * Create data job datapoints.
     *
     * @param context The job context
     * @return the job datapoint
     */
    @WorkerThread
    @Override
    protected final @NonNull JobDatapoint createDatapoints(@NonNull final JobContext context) {
        // Adds no job-specific datapoints; only the default set is built.
        return DefaultDatapoints.build();
    }

    /**
     * Executes job task.
     *
     * @param context The job context
     * @param action  The job action
     * @return Immediate finished result.
     */
    @WorkerThread
    @Override
    @NonNull protected final JobResult<Void> execute(@NonNull final JobContext context,
                                                     @NonNull final JobAction action)
    {
        // Completes on the first execution without doing any work. When it finishes therefore
        // depends only on when its dependencies allow it to run.
        return JobResults.buildComplete();
    }

    /**
     * Finish the job. Does nothing.
     *
     * @param context    The job context
     * @param data       Optional object data indicates results.
     * @param didFinish  Indicates if it was aborted early or finished without an abort.
     * @param didTimeOut Indicates if the job timed out.
     */
    @WorkerThread
    @Override
    protected final void finish(@NonNull final JobContext context,
                                @Nullable final Void data,
                                final boolean didFinish,
                                final boolean didTimeOut) { }

    /**
     * Cancels the job. Does nothing.
     *
     * @param context The job context
     */
    @WorkerThread
    @Override
    protected final void cancel(@NonNull final JobContext context) { }
}
