/*
 * Screen listing videos related either to a song title with its artist or to an artist alone. The
 * two static starters record that choice as a type extra plus the names. onCreate reads the extras
 * back, builds RelatedVideoFragment with two or one argument, and places it in frame_content. Up
 * navigation goes to the declared parent in the same task.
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
import playmusic.android.entity.ArtistEntity;
import playmusic.android.entity.SongEntity;
import playmusic.android.fragment.RelatedVideoFragment;

public class RelatedVideoActivity extends BaseAdActivity {

    /** 種別キー */
    public static final String TYPE_KEY = "type";

    /** タイトルキー */
    public static final String TITLE_KEY = "title";

    /** アーティスト名キー */
    public static final String ARTIST_NAME_KEY = "artistName";

    /** 関連検索のきっかけがタイトルの場合の種別値 */
    public static final int TYPE_TITLE = 1;

    /** 関連検索のきっかけがアーティストの場合の種別値 */
    public static final int TYPE_ARTIST = 2;

    /**
     * Activity開始メソッド（タイトル指定）
     * 
     * @param context コンテキスト
     * @param song SongEntity
     */
    public static void startWithTitle(Activity context, SongEntity song) {
        Intent intent = new Intent(context, RelatedVideoActivity.class);
        intent.putExtra(TYPE_KEY, TYPE_TITLE);
        intent.putExtra(TITLE_KEY, song.title);
        intent.putExtra(ARTIST_NAME_KEY, song.artistName);
        context.startActivity(intent);
    }

    /**
     * Activity開始メソッド（アーティスト指定）
     * 
     * @param context コンテキスト
     * @param ae ArtistEntity
     */
    public static void startWithArtist(Activity context, ArtistEntity ae) {
        Intent intent = new Intent(context, RelatedVideoActivity.class);
        intent.putExtra(TYPE_KEY, TYPE_ARTIST);
        // No title extra is put here; TYPE_ARTIST ensures onCreate takes the artist branch and
        // never reads one.
        intent.putExtra(ARTIST_NAME_KEY, ae.name);
        context.startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView. The progress spinner starts hidden.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setSupportProgressBarIndeterminateVisibility(false);

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_related_video);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RelatedVideoFragment relatedVideoFragment;
        // A missing type extra defaults to TYPE_TITLE. Any value other than 1, such as 2 or an
        // unexpected 3, takes the artist branch.
        if (getIntent().getIntExtra(TYPE_KEY, TYPE_TITLE) == TYPE_TITLE) {
            // タイトルの場合
            relatedVideoFragment = RelatedVideoFragment.newInstance(
                    getIntent().getStringExtra(TITLE_KEY),
                    getIntent().getStringExtra(ARTIST_NAME_KEY));
        } else {
            // アーティストの場合
            relatedVideoFragment = RelatedVideoFragment.newInstance(getIntent().getStringExtra(
                    ARTIST_NAME_KEY));
        }

        // Runs on every onCreate, including re-creation, so a new fragment replaces whatever
        // frame_content holds. commit is asynchronous, so the fragment attaches later on the main
        // thread.
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.frame_content, relatedVideoFragment)
                .commit();
    }

    /**
     * HomeのIconが選択された際には同一Taskの一つ上の階層へ戻る
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // NavUtils builds the parent intent from the parent activity declared in the
                // manifest and finishes this screen, so that declaration is required.
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

}
