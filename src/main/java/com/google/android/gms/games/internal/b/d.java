/*
 * Holds a shared, mutable list of three strings, filled once at class load.
 */
package com.google.android.gms.games.internal.b;

import java.util.ArrayList;

public class d {
	public static final ArrayList<String> a = new ArrayList<>();

	static {
		a.add("ibb");
		a.add("rtp");
		a.add("unreliable_ping");
	}
}
