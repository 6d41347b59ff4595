package com.velvanor.android.houseads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.velvanor.android.houseads.request.HouseAdRequest;

/**
 * Dialog that shows a house ad. Its listener hears whether the ad loaded and when it closes.
 */
public class HouseAdDialog extends Dialog {
	public interface Listener {
		void onLoaded(HouseAdDialog dialog);

		void onFailed(HouseAdDialog dialog);

		void onClosed(HouseAdDialog dialog);
	}

	private Listener listener;

	public HouseAdDialog(Activity activity) {
		super(activity);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onClosed(HouseAdDialog.this);
				}
			}
		});
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Reports the request as loaded; a missing request fails.
	 */
	public void load(HouseAdRequest request) {
		if (listener != null) {
			if (request == null) {
				listener.onFailed(this);
			} else {
				listener.onLoaded(this);
			}
		}
	}
}
