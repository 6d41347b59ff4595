/*
 * Mutable box that lets the BlockingCalls callback hand its Response to the waiting thread.
 */
package com.velvanor.android.sync;

import com.velvanor.android.videoresolver.Response;

class ResultHolder {
	Response result;
}
