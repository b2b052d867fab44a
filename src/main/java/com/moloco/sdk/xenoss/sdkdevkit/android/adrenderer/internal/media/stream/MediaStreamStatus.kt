/*
 * Describes a media download's state: failed with an error, completed with its file, or in
 * progress with byte counts.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaResult
import java.io.File

internal sealed class MediaStreamStatus {
    data class Failure(val failure: MediaResult.Error.DownloadFailure) : MediaStreamStatus()
    data class Complete(val file: File) : MediaStreamStatus()
    data class InProgress(val file: File, val progress: Progress) : MediaStreamStatus()

    /**
     * When a download starts, both counts are zero.
     */
    data class Progress(val bytesDownloaded: Long, val totalBytes: Long)
}
