/*
 * Callbacks from BeadDialog; in the shown calls, onOpenUrl receives the ad id.
 */
package jp.b.a.layout;

import android.view.View;

public abstract interface BeadListener
{
  public abstract void onOpenUrl(String url);
	public abstract void onFinishClick(View v);
	public abstract void onCancelClick(View v);
	
	public abstract void onCancel();
}
