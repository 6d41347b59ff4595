package com.google.android.gms.games.internal.b;

import com.google.android.gms.games.internal.ez;

public final class r {
	private r() {
	}

	public static String a(int requestType) {
		String desc;
		switch (requestType) {
		case 1:
			desc = "GIFT";
			break;
		case 2:
			desc = "WISH";
			break;
		default:
			ez.c("RequestType", "Unknown request type: " + requestType);
			desc = "UNKNOWN_TYPE";
		}
		return desc;
	}
}
