/*
 * Pins the core job host contract to this tracker's JobContext.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;

import com.kochava.core.job.job.internal.JobHostCore;

@AnyThread
public interface JobHost
        extends JobHostCore<JobContext>
{ }
