/*
 * Pauses the service's media player when the call state leaves idle, and restarts it when the
 * state returns to idle, but only if this listener was the one that paused it; the flag below
 * carries that fact from one callback to the next.
 */
package playmusic.android.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class PhoneCallListener extends PhoneStateListener {

	private final String tag = MediaPlayerService.class.getSimpleName() + ":" +
			PhoneCallListener.class.getSimpleName();

	/**
	 * True only after this listener paused a playing player; it is cleared on every idle state, so
	 * a second idle never restarts playback the user had stopped.
	 */
	private boolean resumeOnCallEnd;
	final MediaPlayerService service;

	PhoneCallListener(MediaPlayerService service) {
		super();
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		Log.d(tag, "onCallStateChanged:state=" + state
				+ ", incomingNumber=" + incomingNumber);
		super.onCallStateChanged(state, incomingNumber);

		if (this.service.mediaPlayer == null) {
			Log.d(tag, "mMediaPlayer is null");
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			Log.d(tag, "mResumePlay=" + resumeOnCallEnd);
			Log.d(tag, "mMediaPlayer.isPlaying="
					+ this.service.mediaPlayer.isPlaying());
			if (!this.service.mediaPlayer.isPlaying() && resumeOnCallEnd) {
				Log.d(tag, "Resuming playback");
				this.service.mediaPlayer.start();
			}
			resumeOnCallEnd = false;
		} else {
			Log.d(tag, "mMediaPlayer.isPlaying="
					+ this.service.mediaPlayer.isPlaying());
			if (this.service.mediaPlayer.isPlaying()) {
				Log.d(tag, "Pausing playback");
				this.service.mediaPlayer.pause();
				resumeOnCallEnd = true;
			}
		}
	}
}
