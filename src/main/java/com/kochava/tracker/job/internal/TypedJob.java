package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.job.internal.JobBase;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.internal.TaskQueue;

import java.util.List;

/**
 * Job base bound to JobContext. The type parameter is the data an execute result carries into
 * finish; persistent jobs use Void.
 */
@AnyThread
public abstract class TypedJob<JobHostPostDataType>
        extends JobBase<JobContext, JobHostPostDataType>
        implements JobHost
{
    /**
     * Instantiates a new Job.
     *
     * @param name             The unique name of the task.
     * @param tag              Tag added to the job.
     * @param dependencyNames  Names of the dependencies of this job.
     * @param jobType          Indicates the type of job this is.
     * @param executionContext Selects which queue this is submitted to.
     * @param logger           Used for logging.
     */
    public TypedJob(@NonNull final String name,
                    @NonNull final String tag,
                    @NonNull final List<String> dependencyNames,
                    @NonNull final JobType jobType,
                    @NonNull final TaskQueue executionContext,
                    @NonNull final Logger logger)
    {
        // Arguments pass through unchanged. The tag and dependency names are kept as given.
        super(name, tag, dependencyNames, jobType, executionContext, logger);
    }

    /**
     * Instantiates a new Job with an empty tag.
     *
     * @param name             The unique name of the task.
     * @param dependencyNames  Names of the dependencies of this job.
     * @param jobType          Indicates the type of job this is.
     * @param executionContext Selects which queue this is submitted to.
     * @param logger           Used for logging.
     */
    public TypedJob(@NonNull final String name,
                    @NonNull final List<String> dependencyNames,
                    @NonNull final JobType jobType,
                    @NonNull final TaskQueue executionContext,
                    @NonNull final Logger logger)
    {
        // Passes an empty string rather than null, so jobs without a tag still meet the non-null
        // tag parameter.
        super(name, "", dependencyNames, jobType, executionContext, logger);
    }
}
