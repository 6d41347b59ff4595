/*
 * Pager adapter with one page, the activity's playlist fragment, titled with the playlist menu
 * string.
 */
package playmusic.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.resources.StringRes;

class VideoPlayPagerAdapter extends FragmentStatePagerAdapter
{
  final VideoPlayActivity activity;

  public VideoPlayPagerAdapter(VideoPlayActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position)
  {
    // Ignores position and reads the activity field on each call, so the field must be set before
    // the pager requests its page.
    return activity.mPlaylistFragment;
  }

  @Override
  public int getCount()
  {
    return 1;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return activity.getString(StringRes.menu_playlist);
  }
}
