/*
 * Owns the tracker's persisted state: y() builds one preference store and six payload queues,
 * wraps the store in seven profile sections, then assigns and loads them all under the static lock
 * y. Every public accessor calls u(5_000) and then returns its field under that same lock. z()
 * passes an enable flag to every section, to the store and to every queue. q() and t() clear
 * install and device state, and t() ends by calling f(), which copies profile and init response
 * values into the host, the throttle and the privacy profile.
 */
package com.kochava.tracker.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.privacy.consent.internal.ConsentState;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonObjectWrapper;
import logging.LogManager;

import org.jetbrains.annotations.Contract;

import storage.PreferenceStore;
import storage.PreferenceStoreImpl;
import throttle.Throttle;
import util.AppUtil;
import app.util.JsonUtils;

@AnyThread
public final class a_2
		extends com.kochava.core.profile.internal.a_2
		implements b_2
{
	@NonNull private final static com.kochava.core.log.internal.a_2 x = LogManager.getInstance().buildLogger( "Tracker", "Profile" );
	/**
	 * Static, so every instance shares one lock; y() assigns and loads under it, and every
	 * accessor and reset reads under it.
	 */
	@NonNull private final static Object y = new Object();

	/**
	 * Start time in milliseconds, received through B(); passed to the k_2, g and n_2 constructors
	 * and to m_2.c.
	 */
	private final long i;

	/**
	 * These fields stay null until y() assigns them while holding y.
	 */
	@Nullable private q_2 m;
	@Nullable private h_2 k;
	@Nullable private l_2 j;
	@Nullable private j_2 l;
	@Nullable private d_2 n;
	@Nullable private o o;
	@Nullable private f_2 p;
	/**
	 * Shared by all seven sections; z() also resets it directly with reset(isEnabled).
	 */
	@Nullable private PreferenceStore q;
	/**
	 * Queues r through w are built in y() from the storage names events, updates, identitylink,
	 * token, session and clicks, in that order.
	 */
	@Nullable private com.kochava.tracker.payload.internal.m_2 r;
	@Nullable private com.kochava.tracker.payload.internal.m_2 s;
	@Nullable private com.kochava.tracker.payload.internal.m_2 t;
	@Nullable private com.kochava.tracker.payload.internal.m_2 u;
	@Nullable private com.kochava.tracker.payload.internal.m_2 v;
	@Nullable private com.kochava.tracker.payload.internal.m_2 w;

	private a_2( @NonNull final Context context,
				 @NonNull final com.kochava.core.task.manager.internal.c_2 taskManager,
				 final long startTimeMillis )
	{
		super( context, taskManager );
		this.i = startTimeMillis;
	}

	/**
	 * Storage and section objects are built outside the lock. Only assignment, loading and the
	 * conditional m_2.c call run while holding y, so an accessor that locks y sees either no
	 * fields assigned or all of them assigned and loaded.
	 */
	@Override
	@WorkerThread
	protected void y()
	{

		// Setup all storage types.
		final PreferenceStore preferenceStore = PreferenceStoreImpl.build( b, c, "com.kochava.tracker.tracker.profile" );
		// The six queue builds differ only in their storage name.
		final com.kochava.tracker.payload.internal.m_2 eventsQueue = com.kochava.tracker.payload.internal.l_2.n( b, c, "com.kochava.tracker.tracker.profile.events_queue", 100 );
		final com.kochava.tracker.payload.internal.m_2 updatesQueue = com.kochava.tracker.payload.internal.l_2.n( b, c, "com.kochava.tracker.tracker.profile.updates_queue", 100 );
		final com.kochava.tracker.payload.internal.m_2 identityLinkQueue = com.kochava.tracker.payload.internal.l_2.n( b, c, "com.kochava.tracker.tracker.profile.identitylink_queue", 100 );
		final com.kochava.tracker.payload.internal.m_2 tokenQueue = com.kochava.tracker.payload.internal.l_2.n( b, c, "com.kochava.tracker.tracker.profile.token_queue", 100 );
		final com.kochava.tracker.payload.internal.m_2 sessionQueue = com.kochava.tracker.payload.internal.l_2.n( b, c, "com.kochava.tracker.tracker.profile.session_queue", 100 );
		final com.kochava.tracker.payload.internal.m_2 clicksQueue = com.kochava.tracker.payload.internal.l_2.n( b, c, "com.kochava.tracker.tracker.profile.clicks_queue", 100 );

		// Every section wraps the same preferenceStore; k_2, g and n_2 also receive the start time
		// i.
		j = new k_2( preferenceStore, i );
		k = new g( preferenceStore, i );
		l = new i_2( preferenceStore );
		m = new p_2( preferenceStore );
		n = new c_2( preferenceStore );
		o = new n_2( preferenceStore, i );
		p = new e_2( preferenceStore );

		// Set all values under lock.
		synchronized( y ) {
			q = preferenceStore;
			r = eventsQueue;
			s = updatesQueue;
			t = identityLinkQueue;
			u = tokenQueue;
			v = sessionQueue;
			w = clicksQueue;

			// Load all profiles.
			j.load();
			// Loads run in the order j, k, l, m, n, o, p, all before the n0 check, so m_2.c
			// receives j, l and n already loaded.
			k.load();
			l.load();
			m.load();
			n.load();
			o.load();
			p.load();

			// m_2.c is called only when j.n0() is true after loading, and still under the lock.
			if( j.n0() ) {
				m_2.c( b, i, j, l, n );
			}
		}
	}

	/**
	 * Like every accessor below, this one calls u(5_000) and then returns its field under y.
	 * Method and field letters differ: j returns m, init returns k, p returns j, s returns l, b
	 * returns n, w returns p, and l, h, g, n, m, c return queues r, s, t, u, v, w.
	 */
	@Override
	@NonNull
	@Contract( pure = true )
	public q_2 j()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return m;
		}
	}

	@Override
	@NonNull
	@Contract( pure = true )
	public h_2 init()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return k;
		}
	}

	@Override
	@NonNull
	@Contract( pure = true )
	public l_2 p()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return j;
		}
	}

	@Override
	@NonNull
	@Contract( pure = true )
	public j_2 s()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return l;
		}
	}

	@Override
	@NonNull
	@Contract( pure = true )
	public d_2 b()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return n;
		}
	}

	@Override
	@NonNull
	@Contract( pure = true )
	public o o()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return o;
		}
	}

	@Override
	@NonNull
	@Contract( pure = true )
	public f_2 w()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return p;
		}
	}

	/**
	 * Returns queue r, built from the events_queue storage name.
	 */
	@Override
	@NonNull
	@Contract( pure = true )
	public com.kochava.tracker.payload.internal.m_2 l()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return r;
		}
	}

	/**
	 * Returns queue s, built from the updates_queue storage name; q() empties it.
	 */
	@Override
	@NonNull
	@Contract( pure = true )
	public com.kochava.tracker.payload.internal.m_2 h()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return s;
		}
	}

	/**
	 * Returns queue t, built from the identitylink_queue storage name; q() empties it.
	 */
	@Override
	@NonNull
	@Contract( pure = true )
	public com.kochava.tracker.payload.internal.m_2 g()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return t;
		}
	}

	/**
	 * Returns queue u, built from the token_queue storage name.
	 */
	@Override
	@NonNull
	@Contract( pure = true )
	public com.kochava.tracker.payload.internal.m_2 n()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return u;
		}
	}

	/**
	 * Returns queue v, built from the session_queue storage name.
	 */
	@Override
	@NonNull
	@Contract( pure = true )
	public com.kochava.tracker.payload.internal.m_2 m()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return v;
		}
	}

	/**
	 * Returns queue w, built from the clicks_queue storage name.
	 */
	@Override
	@NonNull
	@Contract( pure = true )
	public com.kochava.tracker.payload.internal.m_2 c()
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			return w;
		}
	}

	/**
	 * Passes isEnabled to the seven sections, then to the preference store, then to the six
	 * queues. All of this runs under y, so no accessor reads a partly reset set.
	 */
	@Override
	protected void z( final boolean isEnabled )
			throws ProfileLoadException
	{
		u( 5_000 );

		synchronized( y ) {
			//noinspection ConstantConditions
			j.a( isEnabled );
			//noinspection ConstantConditions
			k.a( isEnabled );
			//noinspection ConstantConditions
			l.a( isEnabled );
			//noinspection ConstantConditions
			m.a( isEnabled );
			//noinspection ConstantConditions
			n.a( isEnabled );
			//noinspection ConstantConditions
			o.a( isEnabled );
			//noinspection ConstantConditions
			p.a( isEnabled );
			//noinspection ConstantConditions
			q.reset( isEnabled );
			//noinspection ConstantConditions
			r.a( isEnabled );
			//noinspection ConstantConditions
			s.a( isEnabled );
			//noinspection ConstantConditions
			t.a( isEnabled );
			//noinspection ConstantConditions
			u.a( isEnabled );
			//noinspection ConstantConditions
			v.a( isEnabled );
			//noinspection ConstantConditions
			w.a( isEnabled );
		}
	}

	/**
	 * Clears install values held in l and empties queues s and t, then drops stale store
	 * referrers.
	 */
	@Override
	@WorkerThread
	public void q()
	{
		u( 5_000 );

		synchronized( y ) {
			x.m( "Resetting the install such that it will be sent again" );

			// Referrers whose b() is positive and below this install time are discarded.
			final long minModifiedTimeMillis = AppUtil.getInstallTimeMillis( b );

			//noinspection ConstantConditions
			l.o( 0L );
			//noinspection ConstantConditions
			l.P( null );
			//noinspection ConstantConditions
			l.U( false );
			//noinspection ConstantConditions
			l.y( com.kochava.tracker.attribution.internal.b_2.h() );
			//noinspection ConstantConditions
			s.removeAll();
			//noinspection ConstantConditions
			l.S( JsonObjectWrapper.create() );
			//noinspection ConstantConditions
			l.X( false );
			//noinspection ConstantConditions
			t.removeAll();

			// Drop stored referrers that are invalid or older than the minimum time.
			final com.kochava.tracker.store.google.referrer.internal.b_2 googleReferrer = l.l();
			// A referrer is dropped when it is invalid, or when b() is positive and earlier than
			// the install time. With an install time of 1000, b() of 500 drops it, while b() of 0
			// or 1500 keeps a valid one. The same test repeats for the Huawei, Samsung and Meta
			// referrers below.
			if( googleReferrer != null && (
					!googleReferrer.isValid() || (
							googleReferrer.b() > 0 && googleReferrer.b() < minModifiedTimeMillis
					)
			) ) {
				//noinspection ConstantConditions
				l.i( null );
			}
			final com.kochava.tracker.store.huawei.referrer.internal.b_2 huaweiReferrer = l.w();
			if( huaweiReferrer != null && (
					!huaweiReferrer.isValid() || (
							huaweiReferrer.b() > 0 && huaweiReferrer.b() < minModifiedTimeMillis
					)
			) ) {
				//noinspection ConstantConditions
				l.b( null );
			}
			final com.kochava.tracker.store.samsung.referrer.internal.c_2 samsungReferrer = l.h();
			if( samsungReferrer != null && (
					!samsungReferrer.isValid() || (
							samsungReferrer.b() > 0 && samsungReferrer.b() < minModifiedTimeMillis
					)
			) ) {
				//noinspection ConstantConditions
				l.t( null );
			}
			final com.kochava.tracker.store.meta.referrer.internal.c_2 metaReferrer = l.k();
			if( metaReferrer != null && (
					!metaReferrer.isValid() || (
							metaReferrer.b() > 0 && metaReferrer.b() < minModifiedTimeMillis
					)
			) ) {
				//noinspection ConstantConditions
				l.r( null );
			}
		}
	}

	/**
	 * Resets identifiers in j and k and in host.p(), reuses q() for install state, and clears
	 * further values in l and n. It then empties queues r, u, v and w; because q() empties s and
	 * t, all six queues end up empty.
	 */
	@Override
	@WorkerThread
	public void t( @NonNull final com.kochava.tracker.internal.f_2 instance,
				   @NonNull final com.kochava.tracker.datapoint.internal.k_2 host,
				   @NonNull final com.kochava.tracker.privacy.profile.internal.g privacyProfile,
				   @NonNull final Throttle throttle )
	{
		u( 5_000 );

		synchronized( y ) {
			x.m( "Resetting the Kochava Device ID such that this will look like a new device" );

			//noinspection ConstantConditions
			j.x0( false );
			//noinspection ConstantConditions
			j.N( null );
			//noinspection ConstantConditions
			k.o( 0 );
			//noinspection ConstantConditions
			k.C( 0 );
			//noinspection ConstantConditions
			k.h0( false );
			//noinspection ConstantConditions
			host.p().I();

			// Called while y is already held; q() takes y again, which works because Java monitors
			// are reentrant.
			q();

			//noinspection ConstantConditions
			l.u0( 0 );
			//noinspection ConstantConditions
			l.g0( com.kochava.tracker.install.internal.l_2.a() );
			//noinspection ConstantConditions
			l.e( JsonObjectWrapper.create() );
			//noinspection ConstantConditions
			l.j( JsonObjectWrapper.create() );
			//noinspection ConstantConditions
			u.removeAll();
			//noinspection ConstantConditions
			n.o0( JsonObjectWrapper.create() );
			//noinspection ConstantConditions
			n.d0( false );
			//noinspection ConstantConditions
			n.w0( 0 );
			//noinspection ConstantConditions
			r.removeAll();
			//noinspection ConstantConditions
			v.removeAll();
			//noinspection ConstantConditions
			w.removeAll();

			// Repopulate the host with the reset values.
			f( instance, host, privacyProfile, throttle );
		}
	}

	/**
	 * True only when both init privacy flags a().b() and a().a() are true and o.e0() is DECLINED.
	 * For example, flags true and true with NOT_ANSWERED gives false here but true in r().
	 */
	@Override
	public boolean d()
	{
		u( 5_000 );

		synchronized( y ) {
			final boolean isInitAdvertisingEnabled = k.getResponse().getPrivacy().a().b();
			final boolean isInitAnalyticsEnabled = k.getResponse().getPrivacy().a().a();

			//noinspection ConstantConditions
			final boolean isDeclined = o.e0() == ConsentState.DECLINED;

			return isInitAdvertisingEnabled && isInitAnalyticsEnabled && isDeclined;
		}
	}

	/**
	 * Same test as d(), but NOT_ANSWERED also counts; f() stores the result under "_gdpr" in the
	 * privacy profile.
	 */
	@Override
	public boolean r()
	{
		u( 5_000 );

		synchronized( y ) {
			final boolean isInitAdvertisingEnabled = k.getResponse().getPrivacy().a().b();
			final boolean isInitAnalyticsEnabled = k.getResponse().getPrivacy().a().a();

			//noinspection ConstantConditions
			final boolean isDeclined = o.e0() == ConsentState.DECLINED;
			//noinspection ConstantConditions
			final boolean isNotAnswered = o.e0() == ConsentState.NOT_ANSWERED;

			return isInitAdvertisingEnabled && isInitAnalyticsEnabled && (
					isDeclined || isNotAnswered
			);
		}
	}

	/**
	 * Copies values from the loaded sections and the stored init response into host, and sets the
	 * throttle interval and the static PayloadType override URLs.
	 */
	@Override
	@WorkerThread
	public void f( @NonNull final com.kochava.tracker.internal.f_2 instance,
				   @NonNull final com.kochava.tracker.datapoint.internal.k_2 host,
				   @NonNull final com.kochava.tracker.privacy.profile.internal.g privacyProfile,
				   @NonNull final Throttle throttle )
	{
		u( 5_000 );

		synchronized( y ) {

			//noinspection ConstantConditions
			final com.kochava.tracker.init.internal.b_2 initResponse = k.getResponse();

			//noinspection ConstantConditions
			final String kakadu = JsonUtils.coalesce( j.f(), instance.S0() );
			host.p().f( kakadu );
			//noinspection ConstantConditions
			host.p().n( j.B() );
			host.p().setInitToken( JsonUtils.optString( initResponse.v().a(), null ) );
			//noinspection ConstantConditions
			host.p().N( l.P0() );
			host.m( initResponse.getPrivacy().d() );
			host.w( initResponse.getPrivacy().f() );
			// Passes the list of payload types that A() collects from disabled init response
			// features.
			host.i( A( initResponse ) );
			host.v( initResponse.getPrivacy().h() );
			host.h( initResponse.getPrivacy().c(), initResponse.getPrivacy().b() );
			host.x( initResponse.getPrivacy().e() );
			//noinspection ConstantConditions
			host.p().s( j.Y() );
			//noinspection ConstantConditions
			host.p().v( n.H() );
			//noinspection ConstantConditions
			host.p().e( l.d() );
			//noinspection ConstantConditions
			host.p().K( l.F0() );
			//noinspection ConstantConditions
			host.o().i( l.l() );
			//noinspection ConstantConditions
			host.o().b( l.w() );
			//noinspection ConstantConditions
			host.o().t( l.h() );
			//noinspection ConstantConditions
			host.o().r( l.k() );
			//noinspection ConstantConditions
			host.o().j( l.k0() );
			//noinspection ConstantConditions
			host.p().q( l.W() );
			//noinspection ConstantConditions
			host.o().A( l.p0() );
			// initResponse.A() is a member of the init response, not the private A(initResponse)
			// method of this class.
			throttle.setInterval( initResponse.A().a() );
			PayloadType.setInitOverrideUrls( initResponse.A().getUrls() );
			// The privacy profile gets its base value from the init response, then the _alat and
			// _dlat entries, and only then are its c() and a() read into host.
			privacyProfile.g( initResponse.getPrivacy().g() );
			//noinspection ConstantConditions
			privacyProfile.f( "_alat", l.p0() );
			privacyProfile.f( "_dlat", host.o().D() );
			host.s( privacyProfile.c() );
			host.g( privacyProfile.a() );
			host.f( initResponse.getPrivacy().a().b() );
			//noinspection ConstantConditions
			host.k( com.kochava.tracker.payload.internal.g.e(
					initResponse.getPrivacy().a().b(),
					initResponse.getPrivacy().a().a(),
					o.e0(),
					o.F()
			) );
			// r() locks y again, which works because the monitor is reentrant.
			privacyProfile.f( "_gdpr", r() );

			// host.p().x gets the B().b() value of k's response only when k.s0() is true, and null
			// otherwise.
			if( k.s0() ) {
				host.p().x( k.getResponse().B().b() );
			} else {
				host.p().x( null );
			}

			host.b( k.isReady() );
		}
	}

	/**
	 * The constructor is private, so this is the only way to create the class; each call returns a
	 * new instance whose storage is not built until y() runs.
	 */
	@NonNull
	@Contract( value = "_, _, _ -> new", pure = true )
	public static b_2 B( @NonNull final Context context,
						 @NonNull final com.kochava.core.task.manager.internal.c_2 taskManager,
						 final long startTimeMillis )
	{
		return new a_2( context, taskManager, startTimeMillis );
	}

	/**
	 * Collects payload types whose init response feature is off: z() disabled adds SessionBegin
	 * and SessionEnd, C() adds PushTokenAdd and PushTokenRemove, m().b() false adds Update, and
	 * g() adds GetAttribution. For example, only z() and g() off yields SessionBegin, SessionEnd,
	 * GetAttribution; with everything on the list is empty.
	 */
	private List A( final com.kochava.tracker.init.internal.b_2 initResponse )
	{
		final List payloadTypes = new ArrayList<>();

		if( !initResponse.z().isEnabled() ) {
			payloadTypes.add( PayloadType.SessionBegin );
			payloadTypes.add( PayloadType.SessionEnd );
		}
		if( !initResponse.C().isEnabled() ) {
			payloadTypes.add( PayloadType.PushTokenAdd );
			payloadTypes.add( PayloadType.PushTokenRemove );
		}
		if( !initResponse.m().b() ) {
			payloadTypes.add( PayloadType.Update );
		}
		if( !initResponse.g().isEnabled() ) {
			payloadTypes.add( PayloadType.GetAttribution );
		}

		return payloadTypes;
	}
}
