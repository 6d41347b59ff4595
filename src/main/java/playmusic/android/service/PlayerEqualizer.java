/*
 * Wraps the platform equalizer for the player service so its enabled flag and preset live in
 * account storage. applyPreferences pushes the stored values into the effect, and the two
 * overridden setters write each change back to storage.
 */
package playmusic.android.service;

import android.content.Context;
import android.media.audiofx.Equalizer;
import android.util.Log;

import playmusic.android.util.AccountStorage;

/** Equalizerのラッパークラス */
class PlayerEqualizer extends Equalizer {

    final MediaPlayerService service;

    PlayerEqualizer(MediaPlayerService service, int priority, int audioSession) {
        super(priority, audioSession);
        // The service is used only to reach the application context for storage reads and writes.
        this.service = service;
    }

    /** 保存されているプリファレンスを適用する。 */
    public void applyPreferences() {
        final Context context = service.getApplicationContext();
        final boolean enabled = AccountStorage.isEqualizerEnabled(context);
        final int preset = AccountStorage.getEqualizerPreset(context);

        // These call super so that restoring stored values does not write them straight back
        // through the overrides below.
        super.setEnabled(enabled);
        super.usePreset((short) preset);
    }

    /** プリファレンスに保存する。 */
    @Override
    public void usePreset(short preset) {
        super.usePreset(preset);

        final Context context = service.getApplicationContext();
        // Runs only if super.usePreset returned without throwing, so a rejected preset is not
        // stored.
        AccountStorage.setEqualizerPreset(context, preset);
    }

    @Override
    public int setEnabled(boolean enabled) {
        int result = super.setEnabled(enabled);
        Log.d(MediaPlayerService.LOG_TAG, "setEnabled:enabled=" + enabled + ", result=" + result);

        // Zero is the audio effect success code; a failed enable leaves the stored flag unchanged.
        if (result == 0) {
            final Context context = service.getApplicationContext();
            AccountStorage.setEqualizerEnabled(context, enabled);
        }

        return result;
    }
}
