/*
 * Keeps a JSON object of default event parameters in memory and writes changes through the
 * inherited store under one key. Q0 reloads it from the store, and R0 clears only the in-memory
 * copy, and only when resetIdentifiers is true.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.json.JsonObject2;
import app.json.JsonObjectWrapper;
import storage.PreferenceStore;

@AnyThread
public final class e_2
	extends s_2
	implements f_2
{
	@NonNull private JsonObject2 b = JsonObjectWrapper.create();

	e_2(
		@NonNull final PreferenceStore preferenceStore )
	{
		super( preferenceStore );
	}

	@Override
	@NonNull
	public synchronized JsonObject2 H0()
	{
		return b;
	}

	@Override
	public synchronized void K0(
		@NonNull final JsonObject2 defaultParameters )
	{
		// The in-memory copy is replaced first, then the same object is written to the store.
		this.b = defaultParameters;
		a.setJsonObject( "event.default_parameters", defaultParameters );
	}

	@Override
	@WorkerThread
	protected synchronized void Q0()
	{
		b = a.getJsonObject( "event.default_parameters", true );
	}

	@Override
	protected synchronized void R0( final boolean resetIdentifiers )
	{
		if( resetIdentifiers ) {
			// The stored value is left as it is; only the field is replaced.
			b = JsonObjectWrapper.create();
		}
	}
}
