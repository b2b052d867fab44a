/*
 * Declares one suspending HTTP call: execute takes an HttpRequest and a configuring block, and
 * resumes with a Result holding a String.
 */
package com.moloco.sdk.acm.http;

import io.ktor.http.s0_2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import v7.Function1;

public interface HttpExecutor {

    @Nullable
    Object execute(@NotNull HttpRequest request, @NotNull Function1<? super s0_2, Unit> requestBlock, @NotNull Continuation<? super Result<String>> continuation);

}
