/*
 * Shows one channel's videos on a screen of their own with an up button. start packs the channel's
 * id, title and feed URL into intent extras, and onCreate rebuilds a Channel from them and places
 * a ChannelVideoListFragment in frame_content on first creation only.
 */
package playmusic.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Window;

import com.actionbarsherlock.view.MenuItem;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;

import playmusic.android.activity.ads.BaseAdActivity;
import playmusic.android.entity.Channel;
import playmusic.android.fragment.ChannelVideoListFragment;

/** A channel's videos, outside the tabs. */
public class ChannelVideoListActivity extends BaseAdActivity {

    /**
     * Extra keys shared by start and onCreate; both must use the same names.
     */
    public static final String CHANNEL_ID_KEY = "channelId";
    public static final String CHANNEL_TITLE_KEY = "channelTitle";
    public static final String FEED_URL_KEY = "feedUrl";

    public static void start(Activity context, Channel channel) {
        Intent intent = new Intent(context, ChannelVideoListActivity.class);
        intent.putExtra(CHANNEL_ID_KEY, channel.id);
        intent.putExtra(CHANNEL_TITLE_KEY, channel.title);
        intent.putExtra(FEED_URL_KEY, channel.feedUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, since window features cannot be
        // added once content is set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setSupportProgressBarIndeterminateVisibility(false);

        super.onCreate(savedInstanceState);

        // Reuses the related-video layout; it must hold the frame_content container the fragment
        // goes into.
        setContentView(LayoutRes.activity_related_video);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Channel channel = new Channel();
            // A missing extra reads as null here.
            channel.id = getIntent().getStringExtra(CHANNEL_ID_KEY);
            channel.title = getIntent().getStringExtra(CHANNEL_TITLE_KEY);
            channel.feedUrl = getIntent().getStringExtra(FEED_URL_KEY);
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.frame_content, ChannelVideoListFragment.createForChannel(channel))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes to the parent activity declared for this screen in the manifest.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
