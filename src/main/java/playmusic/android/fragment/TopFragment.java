/*
 * Top dashboard screen: it inflates its layout, then in onViewCreated places a ranking fragment
 * into the content frame under a fixed tag. It reuses a ranking fragment the child fragment
 * manager already holds and creates one only when none is found. Its options menu removes any
 * search item and adds its own items, handles help and settings, and passes other items to the
 * parent class. The other lifecycle overrides only log and call the parent.
 */
package playmusic.android.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import com.app.resources.LayoutRes;
import com.app.library.base.resources.MenuRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import playmusic.android.activity.SettingsActivity;
import playmusic.android.fragment.browse.RankingVideoSourceFragment;

public class TopFragment extends DashboardFragment {
    /**
     * ロガータグ.
     */
    private static final String TAG = TopFragment.class.getSimpleName();

    /**
     * This tag is the lookup key that ties the ranking child fragment across recreations of this
     * fragment.
     */
    private static final String RANKING_TAG = TAG + ":ranking";

    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach");
        super.onAttach(activity);
    }

    /**
     * @param savedInstanceState 前回の保存値
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate:" + savedInstanceState);
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * UIを用意する.
     *
     * @param inflater           ビュー生成者
     * @param container          アタッチするビューコンテナ
     * @param savedInstanceState 前回の保存値
     * @return ビューの根
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView:" + savedInstanceState);
        return inflater.inflate(LayoutRes.fragment_top, container, false);
    }

    /**
     * ビューが準備された後でランキングを表示する.
     *
     * @param view               生成したview
     * @param savedInstanceState 前回の保存値
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated:" + savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        // After recreation the child manager can already hold the ranking fragment. Looking it up
        // by tag first avoids building a second one.
        Fragment fragment = fm.findFragmentByTag(RANKING_TAG);
        if (fragment == null) {
            fragment = createRankingFragment();
        }
        if (fragment != null) {
            // Replacing under the same tag keeps the lookup in onViewCreated working the next time
            // the view is created.
            fm.beginTransaction().replace(ViewIds.frame_content, fragment, RANKING_TAG).commit();
        }
    }

    private Fragment createRankingFragment() {
        getString(StringRes.latest_music_ranking);
        return RankingVideoSourceFragment.newInstance(true);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    /**
     * オプションメニューをインフレートする.
     *
     * @param menu     メニュー。これにアイテムを追加してユーザにだす.
     * @param inflater インフレータ
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 検索メニューを取り除く
        if (menu.findItem(ViewIds.menu_search) != null) {
            menu.removeItem(ViewIds.menu_search);
        }

        inflater.inflate(MenuRes.fragment_top, menu);
    }

    /**
     * アイテムがタッチされた.
     *
     * @param item タッチされたアイテム
     * @return trueの場合はイベントが処理された。falseの場合は処理を続行
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, so only items other than help and settings are passed on to the
        // parent.
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_help) {
            trackEvent("Help");
            // The event is tracked first, then the help address is read from a string resource and
            // opened as a URI.
            openUri(Uri.parse(getString(StringRes.viral_url_help)));
        } else if (itemId == ViewIds.menu_settings) {
            // Settings opens in a separate activity started from the host activity.
            SettingsActivity.start(getActivity());
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
