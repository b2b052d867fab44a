/*
 * Pins the core dependency host contract to this tracker's JobContext.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;

import com.kochava.core.job.dependency.internal.DependencyHost;

@AnyThread
public interface DependencyJobHost
        extends DependencyHost<JobContext>
{ }
