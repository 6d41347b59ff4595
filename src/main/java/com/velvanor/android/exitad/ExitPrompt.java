/*
 * Events an AdPresenter reports about the exit prompt it shows.
 */
package com.velvanor.android.exitad;

public interface ExitPrompt {
	void onCancel();

	void onPromptClosed();

	void onExit();

	void onPromptShown();
}
