/*
 * Network errors are visible, non-reportable template webview errors that all share error code
 * -10.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

/** Network error. */
internal sealed class NetworkError(
    override val description: String,
) : TemplateWebviewError(
        errorCode = -10,
        description = description,
        reportable = false,
        visible = true,
    ) {
    /**
     * Matched only by this exact description text.
     */
    data object ERR_UNKNOWN_URL_SCHEME : NetworkError("net::ERR_UNKNOWN_URL_SCHEME")
}
