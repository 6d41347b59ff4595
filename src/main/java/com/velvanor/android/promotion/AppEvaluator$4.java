package com.velvanor.android.promotion;

import com.velvanor.android.houseads.HouseAdDialog;

/**
 * Follows the house-ad dialog of a pending request: ready when loaded, dropped when it fails, closed
 * when the user closes it.
 */
class AppEvaluator$4 implements HouseAdDialog.Listener {
	final AppEvaluator outer;
	private final PendingAd request;

	AppEvaluator$4(AppEvaluator outer, PendingAd request) {
		this.outer = outer;
		this.request = request;
	}

	@Override
	public void onLoaded(final HouseAdDialog dialog) {
		request.setShowAction(new Runnable() {
			@Override
			public void run() {
				dialog.show();
			}
		});
	}

	@Override
	public void onFailed(HouseAdDialog dialog) {
		if (outer.adRequest == request) {
			outer.adRequest = null;
		}
	}

	@Override
	public void onClosed(HouseAdDialog dialog) {
		request.setClosed(true);
		outer.host.onInterstitialDismissed();
	}
}
