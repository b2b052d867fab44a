/*
 * Turns download progress callbacks into a cold flow of stream statuses. Each notify method first
 * stores the latest status, which getStatus returns. It then forwards that status to the callbacks
 * set by the most recent collector of streamStatusFlow. With no active collector, only the stored
 * status changes. A collector receives only the updates sent after it starts, not the current
 * status.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import java.io.File

internal class MediaStreamListenerFlow(initialStatus: MediaStreamStatus) : DownloadProgressListener {
    private var onStarted: ((File) -> Unit)? = null
    private var onProgress: ((File, MediaStreamStatus.Progress) -> Unit)? = null
    private var onComplete: ((MediaStreamStatus.Complete) -> Unit)? = null
    private var onFailure: ((MediaStreamStatus.Failure) -> Unit)? = null

    private var status: MediaStreamStatus = initialStatus

    override fun getStatus(): MediaStreamStatus = status

    // Callbacks forward status updates into the flow while it is collected.
    val streamStatusFlow: Flow<MediaStreamStatus> = channelFlow {
        // Held in a local so that awaitClose can check by identity whether a later collector has
        // replaced these callbacks.
        val started: (File) -> Unit = { file ->
            trySend(MediaStreamStatus.InProgress(file, MediaStreamStatus.Progress(0L, 0L)))
        }
        onStarted = started
        onProgress = { file, progress ->
            trySend(MediaStreamStatus.InProgress(file, progress))
        }
        onComplete = { result ->
            trySend(result)
        }
        onFailure = { result ->
            trySend(result)
        }
        awaitClose {
            // Clears the callbacks only if this collector still owns them, so an older collector
            // that finishes does not wipe a newer collector's callbacks.
            if (onStarted === started) {
                onStarted = null
                onProgress = null
                onComplete = null
                onFailure = null
            }
        }
    }

    override fun notifyComplete(result: MediaStreamStatus.Complete) {
        this.status = result
        this.onComplete?.invoke(result)
    }

    override fun notifyProgress(file: File, progress: MediaStreamStatus.Progress) {
        this.status = MediaStreamStatus.InProgress(file, progress)
        this.onProgress?.invoke(file, progress)
    }

    override fun notifyStarted(file: File) {
        this.status = MediaStreamStatus.InProgress(file, MediaStreamStatus.Progress(0, 0))
        this.onStarted?.invoke(file)
    }

    override fun notifyFailure(error: MediaStreamStatus.Failure) {
        this.status = error
        this.onFailure?.invoke(error)
    }
}
