/*
 * Shows one playlist's videos on a screen of their own with an up button. start puts the playlist
 * id and name into intent extras, and onCreate passes them to PlaylistVideoFragment.newInstance
 * and places the fragment in frame_content on first creation only.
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
import playmusic.android.fragment.PlaylistVideoFragment;

/** A playlist's videos, outside the tabs. */
public class PlaylistVideoActivity extends BaseAdActivity {

    /**
     * Extra keys shared by start and onCreate; both must use the same names.
     */
    public static final String PLAYLIST_ID_KEY = "playlistId";
    public static final String PLAYLIST_NAME_KEY = "playlistName";

    public static void start(Activity context, long playlistId, String playlistName) {
        Intent intent = new Intent(context, PlaylistVideoActivity.class);
        intent.putExtra(PLAYLIST_ID_KEY, playlistId);
        intent.putExtra(PLAYLIST_NAME_KEY, playlistName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, since window features cannot be
        // added once content is set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setSupportProgressBarIndeterminateVisibility(false);

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_related_video);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A restored instance already has its fragment back, so the transaction runs only on first
        // creation.
        if (savedInstanceState == null) {
            // A missing id extra reads as 0 and a missing name as null.
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.frame_content, PlaylistVideoFragment.newInstance(
                            getIntent().getLongExtra(PLAYLIST_ID_KEY, 0),
                            getIntent().getStringExtra(PLAYLIST_NAME_KEY)))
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
