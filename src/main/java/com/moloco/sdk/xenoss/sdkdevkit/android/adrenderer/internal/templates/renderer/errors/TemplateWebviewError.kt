/*
 * Models the errors a template webview can raise, each with a code, a description and flags for
 * reporting, visibility and fatality (fatality defaults to false). The companion turns a raw
 * description into one of these singletons. It builds a description-to-error map lazily on first
 * use, and any lookup that misses falls back to UndocumentedTemplateError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

import com.google.common.annotations.VisibleForTesting

/** Base class for all template webview errors. */
internal sealed class TemplateWebviewError(
    val errorCode: Int,
    open val description: String,
    open val reportable: Boolean,
    open val visible: Boolean,
    open val fatal: Boolean = false,
) {
    /** Fallback for descriptions that match no known error. */
    internal data object UndocumentedTemplateError :
        TemplateWebviewError(
            errorCode = Int.MIN_VALUE,
            description = "UNKNOWN",
            reportable = false,
            visible = true,
        )

    internal companion object {
        /**
         * The map is built once, on the first read of errorsMap, so none of the listed objects are
         * touched until a lookup happens.
         */
        private val lazyErrors: Lazy<Map<String, TemplateWebviewError>> = lazy { buildDescriptionMap() }

        // Known errors keyed by their description; a later entry with the same description wins.
        private fun buildDescriptionMap(): Map<String, TemplateWebviewError> {
            // UndocumentedTemplateError is not in this list, so it is reached only through the
            // fallback in fromDescription.
            return listOf(
                UndocumentedError.LoadDataWithBaseURLFailure,
                MolTemplateRendererError.CoreScriptFailure,
                MolTemplateRendererError.VendorScriptFailure,
                MolTemplateRendererError.TemplateScriptFailure,
                MolTemplateRendererError.CreativeScriptFailure,
                MolTemplateRendererError.TokenFailure,
                MolTemplateRendererError.MetricsFailure,
                MolTemplateRendererError.TokenAndMetricsFailure,
                ScriptError.UncaughtSyntaxError,
                ScriptError.AppIndexUnavailable,
                ScriptError.UncaughtTypeError,
                ExternalTrackerError.NoAdNode,
                ResourceLoadError.BlockedByNoResourceError,
                ResourceLoadError.BlockedByFalseCondition,
                ResourceLoadError.BlockedByUnknownError,
                ResourceLoadError.NoMainDocumentError,
                ResourceLoadError.MissingDocument,
                VastIssueError.VastError,
                VastIssueError.InvalidScriptError,
                ChromiumError.RendererCrash,
                NetworkError.ERR_UNKNOWN_URL_SCHEME,
                RendererError.PageLoadFailure,
                RendererError.ScriptFailure,
                RendererError.ResourceFailure,
            ).associateBy { it.description }
        }

        /**
         * Matches the whole, case-sensitive description. For example,
         * "net::ERR_UNKNOWN_URL_SCHEME" returns NetworkError.ERR_UNKNOWN_URL_SCHEME, and any
         * unlisted text returns UndocumentedTemplateError, never null.
         */
        internal fun fromDescription(description: String): TemplateWebviewError = errorsMap[description] ?: UndocumentedTemplateError

        /**
         * This is a getter, so each read goes through the lazy and gets the same map.
         */
        @VisibleForTesting
        internal val errorsMap: Map<String, TemplateWebviewError> get() = lazyErrors.value
    }
}
