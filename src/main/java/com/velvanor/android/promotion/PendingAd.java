package com.velvanor.android.promotion;

/**
 * A prompt or ad being prepared: ready once it has a show action, shown after show(), closed when
 * its ad reports so.
 */
public class PendingAd {
	private Runnable showAction;
	private Runnable cancelAction;
	private boolean shown;
	private boolean closed;

	public static PendingAd create() {
		return new PendingAd();
	}

	public static PendingAd withShowAction(Runnable showAction) {
		PendingAd ad = new PendingAd();
		ad.setShowAction(showAction);
		return ad;
	}

	public boolean isReady() {
		return showAction != null;
	}

	public boolean isShown() {
		return shown;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setShowAction(Runnable showAction) {
		this.showAction = showAction;
	}

	public void setCancelAction(Runnable cancelAction) {
		this.cancelAction = cancelAction;
	}

	public void show() {
		shown = true;
		showAction.run();
	}

	public void cancel() {
		if (cancelAction != null) {
			cancelAction.run();
		}
	}
}
