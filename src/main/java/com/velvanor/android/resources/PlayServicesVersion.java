/*
 * Exposes one int constant, google_play_services_version, as a compile-time constant.
 */
package com.velvanor.android.resources;

public final class PlayServicesVersion {
	public static final int google_play_services_version = 0x7f080000;

}
