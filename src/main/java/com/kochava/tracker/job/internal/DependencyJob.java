package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.dependency.internal.DependencyBase;
import com.kochava.core.log.internal.Logger;

/**
 * Base for dependency jobs, used to wait on other jobs before being allowed to execute.
 */
@AnyThread
public abstract class DependencyJob
        extends DependencyBase<JobContext>
        implements DependencyJobHost
{
    /**
     * Instantiates a new dependency.
     *
     * @param name   The unique name for the dependency.
     * @param logger Used for logging.
     */
    public DependencyJob(@NonNull final String name, @NonNull final Logger logger) {
        // Binds the core dependency base to JobContext, so tracker dependencies receive the
        // tracker's profile, datapoints and session.
        super(name, logger);
    }
}
