/*
 * Maps match turn status codes 0 to 3 to their constant names. Any other value is logged and
 * returns TURN_STATUS_UNKNOWN.
 */
package com.google.android.gms.games.internal.b;

import com.google.android.gms.games.internal.ez;

public final class z {
	public static String a(int turnStatus) {
		String desc;
		switch (turnStatus) {
		case 0:
			desc = "TURN_STATUS_INVITED";
			break;
		case 1:
			desc = "TURN_STATUS_MY_TURN";
			break;
		case 2:
			desc = "TURN_STATUS_THEIR_TURN";
			break;
		case 3:
			desc = "TURN_STATUS_COMPLETE";
			break;
		default:
			desc = "TURN_STATUS_UNKNOWN";
			ez.c("MatchTurnStatus", "Unknown match turn status: " + turnStatus);
		}
		return desc;
	}
}
