/*
 * Callbacks BannerView invokes when its web view or logo is tapped.
 */
package jp.b.a.layout;

public interface BannerListener {
	public void onWebClick( String url );
	public void openLink( String url );
}
