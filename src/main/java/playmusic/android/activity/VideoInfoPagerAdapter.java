/*
 * Feeds a pager for one video: a fixed info page, followed by an author's-videos page and a
 * related-videos page built by the source that HandlerRegistry returns for the video's id. When no
 * source is found, only the info page exists.
 */
package playmusic.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.resources.StringRes;

import playmusic.android.entity.Video;
import playmusic.android.fragment.VideoInfoFragment;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.VideoSource;

class VideoInfoPagerAdapter extends FragmentStatePagerAdapter
{
  final VideoPlayActivity activity;
  private Video video;
  private VideoSource videoExtrasProvider;

  public VideoInfoPagerAdapter(VideoPlayActivity activity, FragmentManager fragmentManager, Video video)
  {
    super(fragmentManager);
    this.activity = activity;
    this.video = video;
    // Can be null, and getItem and getCount both check for that before using it.
    videoExtrasProvider = HandlerRegistry.getInstance().getSource(this.video.videoId);
  }

  @Override
  public Fragment getItem(int position)
  {
    Fragment fragment = null;
    switch (position)
    {
      case 0: // 動画情報
        fragment = VideoInfoFragment.newInstance(video);
        break;
      case 1: // Author's Videos
      case 2: // Related Videos
        // Positions 1 and 2 share this check. Without a source, either position falls through to a
        // null fragment.
        if (videoExtrasProvider != null) {
          if (position == 1) {
            fragment = videoExtrasProvider.createFragment(video);
          } else if (position == 2) {
            fragment = videoExtrasProvider.createRelatedFragment(video, false);
          }
        }
    }
    return fragment;
  }

  @Override
  public int getCount()
  {
    // With a source whose supportsRelatedVideos is true, both checks add one, giving 3 pages.
    // Otherwise the count stays at 1.
    int count = 1;
    if (videoExtrasProvider != null) {
      if (videoExtrasProvider.supportsRelatedVideos())
        count++;
      if (videoExtrasProvider.supportsRelatedVideos())
        count++;
    }
    return count;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    // Titles depend only on position, so 1 and 2 get titles even when getCount reports a single
    // page. Any other position gives null.
    String text = null;
    switch (position)
    {
      case 0: // Video Info
        text = activity.getString(StringRes.item_video_info);
        break;
      case 1: // Author's Videos
        text = activity.getString(StringRes.item_authors_videos);
        break;
      case 2: // Related Videos
        text = activity.getString(StringRes.item_related_videos);
        break;
    }
    return text;
  }
}
