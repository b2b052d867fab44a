/*
 * Supplies the GetAsyncHeaderBiddingToken service, implemented by
 * CommonInitAwaitingGetHeaderBiddingToken. It pulls five collaborators from the registry and
 * passes them in by name: the plain token getter, the diagnostic event sender, the initialization
 * state reader, the initialization awaiter and the session repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class AsyncHeaderBiddingTokenProvider(
    private val registry: ServicesRegistry
) : () -> GetAsyncHeaderBiddingToken {

    override fun invoke(): GetAsyncHeaderBiddingToken {
        // The explicit type annotation adds no check; the cast is what enforces the type at
        // runtime and throws ClassCastException on a mismatch.
        val getHeaderBiddingToken: GetHeaderBiddingToken = registry.resolveService(
            ServiceKey("", GetHeaderBiddingToken::class)
        ) as GetHeaderBiddingToken

        val sendDiagnosticEvent: SendDiagnosticEvent = registry.resolveService(
            ServiceKey("", SendDiagnosticEvent::class)
        ) as SendDiagnosticEvent

        val getInitializationState: GetInitializationState = registry.resolveService(
            ServiceKey("", GetInitializationState::class)
        ) as GetInitializationState

        val awaitInitialization: AwaitInitialization = registry.resolveService(
            ServiceKey("", AwaitInitialization::class)
        ) as AwaitInitialization

        val sessionRepository: SessionRepository = registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository

        // The result is typed only as the GetAsyncHeaderBiddingToken interface, so callers see
        // neither the concrete class nor its GetHeaderBiddingToken dependency.
        return CommonInitAwaitingGetHeaderBiddingToken(
            getHeaderBiddingToken = getHeaderBiddingToken,
            sendDiagnosticEvent = sendDiagnosticEvent,
            getInitializationState = getInitializationState,
            awaitInitialization = awaitInitialization,
            sessionRepository = sessionRepository
        )
    }
}
