/*
 * Re-exports three string resource ids of the app module, the cancel and exit button labels and
 * the confirm message, as constants in this package.
 */
package com.velvanor.app;

public final class ExitAdStrings {

    public static final int exitad_button_cancel = com.playmusic.android.app.R.string.exitad_button_cancel;
    public static final int exitad_button_exit = com.playmusic.android.app.R.string.exitad_button_exit;
    public static final int exitad_confirm_message = com.playmusic.android.app.R.string.exitad_confirm_message;
}
