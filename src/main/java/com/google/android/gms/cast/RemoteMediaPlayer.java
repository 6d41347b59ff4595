package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.kf;
import com.google.android.gms.internal.ks;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Controls a media player on a Cast receiver. Commands are queued on a
 * {@link com.google.android.gms.common.api.o} client and sent through the media protocol; messages received from the
 * device are passed to that protocol.
 * <p/>
 * Listeners are set with {@link #a(x)} and {@link #a(y)}.
 */
public class RemoteMediaPlayer implements h {

	public static final int a = 0;
	public static final int b = 1;
	public static final int c = 2;
	public static final int d = 0;
	public static final int e = 1;
	public static final int f = 2;
	public static final int g = 3;
	public static final int h = 4;

	final Object i;
	private x l;
	private y m;
	final z k;
	final ks j;

	/**
	 * Creates the player and connects its media protocol to its channel.
	 */
	public RemoteMediaPlayer() {
		i = new Object();
		k = new z(this);
		j = new PlayerProtocol(this);
		j.a(k);
	}

	final void f() {
		if (m != null) {
			m.a();
		}
	}

	final void g() {
		if (l != null) {
			l.a();
		}
	}

	public long a() {
		synchronized (i) {
			return j.f();
		}
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client) {
		return a(client, (JSONObject) null);
	}

	/**
	 * Sets the volume of the media player.
	 * 
	 * @param volume The volume to set
	 * @throws IllegalArgumentException if the volume is infinite or NaN.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, double volume) {
		return a(client, volume, null);
	}

	/**
	 * Sets the volume of the media player. Accepts an optional extra data parameter.
	 * 
	 * @param volume The volume to set
	 * @throws IllegalArgumentException if the volume is infinite or NaN.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, double volume, JSONObject customData) {
		if (Double.isInfinite(volume) || Double.isNaN(volume)) {
			throw new IllegalArgumentException("Volume cannot be " + volume);
		}

		return client.b(new VolumeCall(this, client, volume, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long position) {
		return a(client, position, a, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long position, int resumeState) {
		return a(client, position, resumeState, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long position, int resumeState, JSONObject customData) {
		return client.b(new SeekCall(this, client, position,
				resumeState, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, ad style) {
		return client.b(new TextTrackStyleCall(this, client, style));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo) {
		return a(client, mediaInfo, true, 0, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo, boolean autoPlay) {
		return a(client, mediaInfo, autoPlay, 0, null);
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo, boolean autoPlay, long position) {
		return a(client, mediaInfo, autoPlay, position, null);
	}

	/**
	 * @param client The client to use to send this operation.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, o mediaInfo, boolean autoPlay, long position,
			JSONObject customData) {
		return client.b(new LoadCall(this, client, mediaInfo, autoPlay,
				position, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, JSONObject customData) {
		return client
				.b(new PauseCall(this, client, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, boolean normal) {
		return a(client, normal, null);
	}

	/**
	 * @param client The {@link com.google.android.gms.common.api.o} to use.
	 */
	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, boolean normal, JSONObject customData) {
		return client.b(new MuteCall(this,
				client, normal, customData));
	}

	public com.google.android.gms.common.api.s<w> a(
			com.google.android.gms.common.api.o client, long[] activeTrackIds) {
		return client.b(new ActiveTracksCall(this, client,
				activeTrackIds));
	}

	/**
	 * Passes a message received from the device to the media protocol.
	 */
	@Override
	public void a(CastDevice device, String namespace, String message) {
		j.a(message);
	}

	/**
	 * Sets the listener notified by {@link #g()}.
	 */
	public void a(x listener) {
		l = listener;
	}

	/**
	 * Sets the listener notified by {@link #f()}.
	 */
	public void a(y listener) {
		m = listener;
	}

	public long b() {
		synchronized (i) {
			return j.g();
		}
	}

	public com.google.android.gms.common.api.s<w> b(
			com.google.android.gms.common.api.o client) {
		return b(client, null);
	}

	public com.google.android.gms.common.api.s<w> b(
			com.google.android.gms.common.api.o client, JSONObject customData) {
		return client.b(new StopCall(this, client, customData));
	}

	public s c() {
		synchronized (i) {
			return j.h();
		}
	}

	public com.google.android.gms.common.api.s<w> c(
			com.google.android.gms.common.api.o client) {
		return c(client, null);
	}

	public com.google.android.gms.common.api.s<w> c(
			com.google.android.gms.common.api.o client, JSONObject customData) {
		return client
				.b(new PlayCall(this, client, customData));
	}

	public o d() {
		synchronized (i) {
			return j.i();
		}
	}

	public com.google.android.gms.common.api.s<w> d(
			com.google.android.gms.common.api.o client) {
		return client.b(new RequestStatusCall(this, client));
	}

	public String e() {
		return j.c();
	}

	static class PlayerProtocol extends ks {

		final RemoteMediaPlayer a;

		PlayerProtocol(RemoteMediaPlayer player) {
			this.a = player;
		}

		@Override
		protected void a() {
			a.f();
		}

		@Override
		protected void b() {
			a.g();
		}
	}

	static class MuteCall extends ab {

		final RemoteMediaPlayer d;
		final com.google.android.gms.common.api.o a;
		final boolean b;
		final JSONObject c;

		MuteCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, boolean enabled, JSONObject customData) {
			this.d = player;
			this.a = client;
			this.b = enabled;
			this.c = customData;
		}

		@Override
		protected void a(kf client) {
			synchronized (d.i) {
				// The channel uses this client only while the request is sent.
				d.k.a(this.a);
				try {
					d.j.a(g, b, c);
				} catch (IllegalStateException e) {
					a(a(new Status(1)));
				} catch (IOException e) {
					a(a(new Status(1)));
				} finally {
					d.k.a(null);
				}
			}
		}
	}

	static class RequestStatusCall extends ab {

		final RemoteMediaPlayer b;
		final com.google.android.gms.common.api.o a;

		RequestStatusCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client) {
			this.b = player;
			this.a = client;
		}

		@Override
		protected void a(kf client) {
			synchronized (b.i) {
				// The channel uses this client only while the request is sent.
				b.k.a(this.a);
				try {
					b.j.a(g);
				} catch (IOException e) {
					a(a(new Status(1)));
				} finally {
					b.k.a(null);
				}
			}
		}
	}

	static class ActiveTracksCall extends ab {

		final RemoteMediaPlayer c;
		final com.google.android.gms.common.api.o a;
		final long[] b;

		ActiveTracksCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, long[] trackIds) {
			this.c = player;
			this.a = client;
			this.b = trackIds;
		}

		@Override
		protected void a(kf client) {
			synchronized (c.i) {
				// The channel uses this client only while the request is sent.
				c.k.a(this.a);
				try {
					c.j.a(g, b);
				} catch(IOException e) {
					a(a(new Status(1)));
				} finally {
					c.k.a(null);
				}
			}
		}
	}

	static class TextTrackStyleCall extends ab {

		final RemoteMediaPlayer c;
		final com.google.android.gms.common.api.o a;
		final ad b;

		TextTrackStyleCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, ad style) {
			this.c = player;
			this.a = client;
			this.b = style;
		}

		@Override
		protected void a(kf client) {
			synchronized (c.i) {
				// The channel uses this client only while the request is sent.
				c.k.a(this.a);
				try {
					c.j.a(g, b);
				} catch (IOException e) {
					a(a(new Status(1)));
				} finally {
					c.k.a(null);
				}
			}
		}
	}

	static class LoadCall extends ab {

		final RemoteMediaPlayer f;
		final com.google.android.gms.common.api.o a;
		final o b;
		final boolean c;
		final long d;
		final JSONObject e;

		LoadCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, o mediaInfo, boolean autoplay, long position, JSONObject customData) {
			this.f = player;
			this.a = client;
			this.b = mediaInfo;
			this.c = autoplay;
			this.d = position;
			this.e = customData;
		}

		@Override
		protected void a(kf client) {
			synchronized (f.i) {
				// The channel uses this client only while the request is sent.
				f.k.a(this.a);
				try {
					f.j.a(g, b, c, d, e);
				} catch(IOException e) {
					a(a(new Status(1)));
				} finally {
					f.k.a(null);
				}
			}
		}
	}

	static class PauseCall extends ab {

		final RemoteMediaPlayer c;
		final com.google.android.gms.common.api.o a;
		final JSONObject b;

		PauseCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, JSONObject customData) {
			this.c = player;
			this.a = client;
			this.b = customData;
		}

		@Override
		protected void a(kf client) {
			synchronized (c.i) {
				// The channel uses this client only while the request is sent.
				c.k.a(this.a);
				try {
					c.j.a(g, b);
				} catch(IOException e) {
					a(a(new Status(1)));
				} finally {
					c.k.a(null);
				}
			}
		}
	}

	static class StopCall extends ab {

		final RemoteMediaPlayer c;
		final com.google.android.gms.common.api.o a;
		final JSONObject b;

		StopCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, JSONObject customData) {
			this.c = player;
			this.a = client;
			this.b = customData;
		}

		@Override
		protected void a(kf client) {
			synchronized (c.i) {
				// The channel uses this client only while the request is sent.
				c.k.a(this.a);
				try {
			        c.j.b(g, b);
				} catch(IOException e) {
					a(a(new Status(1)));
				} finally {
					c.k.a(null);
				}
			}
		}
	}

	static class PlayCall extends ab {

		final RemoteMediaPlayer c;
		final com.google.android.gms.common.api.o a;
		final JSONObject b;

		PlayCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, JSONObject customData) {
			this.c = player;
			this.a = client;
			this.b = customData;
		}

		@Override
		protected void a(kf client) {
			synchronized (c.i) {
				// The channel uses this client only while the request is sent.
				c.k.a(this.a);
				try {
					c.j.c(g, b);
				} catch(IOException e) {
					a(a(new Status(1)));
				} finally {
					c.k.a(null);
				}
			}
		}
	}

	static class SeekCall extends ab {

		final RemoteMediaPlayer e;
		final com.google.android.gms.common.api.o a;
		final long b;
		final int c;
		final JSONObject d;

		SeekCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, long position, int resumeState, JSONObject customData) {
			this.e = player;
			this.a = client;
			this.b = position;
			this.c = resumeState;
			this.d = customData;
		}

		@Override
		protected void a(kf client) {
			synchronized (e.i) {
				// The channel uses this client only while the request is sent.
				e.k.a(this.a);
				try {
					e.j.a(g, b, c, d);
				} catch (IOException e) {
					a(a(new Status(1)));
				} finally {
					e.k.a(null);
				}
			}
		}
	}

	static class VolumeCall extends ab {

		final RemoteMediaPlayer d;
		final com.google.android.gms.common.api.o a;
		final double b;
		final JSONObject c;

		VolumeCall(RemoteMediaPlayer player, com.google.android.gms.common.api.o client, double volume, JSONObject customData) {
			this.d = player;
			this.a = client;
			this.b = volume;
			this.c = customData;
		}

		@Override
		protected void a(kf client) {
			synchronized (d.i) {
				// The channel uses this client only while the request is sent.
				d.k.a(this.a);
				try {
					d.j.a(g, b, c);
				} catch (IllegalStateException e) {
					a(a(new Status(1)));
				} catch (IllegalArgumentException e) {
					a(a(new Status(1)));
				} catch (IOException e) {
					a(a(new Status(1)));
				} finally {
					d.k.a(null);
				}
			}
		}
	}
}
