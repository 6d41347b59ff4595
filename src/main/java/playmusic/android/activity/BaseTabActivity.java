/*
 * Builds the app's main tab screen: onCreate prepares the window, adds the tabs in setupTabs,
 * opens the tab named by the intent action and wraps the cache tab with a count badge. tabTags
 * gets one action string per addTab call, in the same order, so an index into tabTags is also that
 * tab's index in the TabWidget. The ranking lookup, the hidden tabs, the badge and the playing-tab
 * click listener all rely on that pairing. The badge follows a stored preference count through a
 * listener that addCacheBadge registers and onDestroy removes, and selecting the cache tab writes
 * 0 to that count.
 */
package playmusic.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.actionbarsherlock.app.ActionBar;
import com.app.resources.BoolRes;
import com.app.android.core.resources.DrawableRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.app.FragmentInfo;
import playmusic.android.app.PlayMusicApplication;
import playmusic.android.fragment.CacheFragment;
import playmusic.android.fragment.CategoryListFragment;
import playmusic.android.fragment.PlayHistoryFragment;
import playmusic.android.fragment.PlaylistListFragment;
import playmusic.android.fragment.RankingFragment;
import playmusic.android.fragment.SearchFragment;
import playmusic.android.fragment.SettingsFragment;
import playmusic.android.fragment.browse.RankingVideoSourceFragment;
import playmusic.android.fragment.nicovideo.NicovideoSettingsFragment;
import playmusic.android.util.NetworkUtils;

public abstract class BaseTabActivity extends FragmentTabActivity
{
  static final String TAG = BaseTabActivity.class.getSimpleName();

  /**
   * Tab ids given to addTab; tabChangeListener compares the selected id with cacheTab. The
   * nicovideo settings and playing tabs are added with literal strings equal to
   * nicovideoSettingsTab and playingTab.
   */
  public static final String dashboardTab      = "dashboard";
  public static final String rankingTab        = "ranking";
  public static final String searchTab         = "search";
  public static final String cacheTab          = "cache";
  public static final String categoryTab       = "category";
  public static final String playlistTab       = "playlist";
  public static final String historyTab        = "history";
  public static final String settingsTab       = "settings";
  public static final String nicovideoSettingsTab = "nicovideoSettings";
  public static final String playingTab        = "playing";

  /**
   * Created only in addCacheBadge when a cache tab exists, in the same branch that registers the
   * listener that writes to it.
   */
  protected BadgeView badgeView;
  /**
   * The intent action of each added tab, appended right after its addTab call, so list index
   * equals tab index; a tab left out by its capability flag gives -1 from indexOf.
   */
  protected List<String> tabTags = new ArrayList<String>();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Window features have to be requested before any content is set, so this comes ahead of
    // super.onCreate and setContentView.
    requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
    setSupportProgressBarIndeterminateVisibility(false);
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activity_main_tab);
    // Called before setupTabs, which adds every tab.
    initTabs(ViewIds.realtabcontent, tabChangeListener);
    setupHomeButton();
    setupTabs();
    String action = getIntent().getAction();
    Log.d(TAG, "onCreate: action=" + action);
    // The launching action picks the tab, e.g. playmusic.action.SEARCH gives the search tab's
    // index; a null or unknown action gives -1 and falls back to the ranking tab.
    int pos = tabTags.indexOf(action);
    setCurrentTab(pos == -1 ? getRankingTabIndex() : pos);
    // Runs after setupTabs because it needs tabTags and the tab views to exist.
    addCacheBadge();
  }

  /**
   * Enables the home button with the back icon but without the up arrow.
   */
  protected void setupHomeButton()
  {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setHomeButtonEnabled(true);
    actionBar.setIcon(getResources().getDrawable(DrawableRes.back));
  }

  protected int getRankingTabIndex()
  {
    // The ranking tab is always added right after the three hidden tabs, so with setupTabs as
    // written this returns 3.
    return tabTags.indexOf("playmusic.action.RANKING");
  }

  /**
   * キャッシュタブにバッジを追加
   */
  protected void addCacheBadge()
  {
    TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
    // The cache tab exists only when capabilities__favorite is true; otherwise no badge is made
    // and no listener is registered.
    int i = tabTags.indexOf("playmusic.action.CACHE");
    if (i != -1) {
      // 元のtablLayutを確保しておく
      View v = tabWidget.getChildTabViewAt(i);
      // The tab's own layout params are kept so the wrapping FrameLayout takes its slot at index i
      // with the same params; afterwards the child at i is the FrameLayout holding the original
      // tab view.
      ViewGroup.LayoutParams lp = v.getLayoutParams();
      tabWidget.removeView(v);
      // タブのフレームレイアウトを作成
      FrameLayout frameLayout = new FrameLayout(this);
      tabWidget.addView(frameLayout, i, lp);
      // フレームレイアウトの中にタブを追加
      frameLayout.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // バッジの追加
      badgeView = new BadgeView(this, tabWidget, i);
      badgeView.setTextSize(12);
      badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
      // Starts from the stored count, e.g. 2 shows "2" and 0 sets "0" and hides the badge.
      int bgc = NetworkUtils.getVideoCacheBadgeCount(getApplicationContext());
      Log.d(TAG, "videoCacheBadgeCount=" + bgc);
      badgeView.setText(String.valueOf(bgc));
      if (bgc > 0)
        badgeView.show(true);
      else
        badgeView.hide(true);
      SharedPreferences p = NetworkUtils.getPreferences(getApplicationContext());
      p.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }
  }

  /**
   * Kept in a field because SharedPreferences holds its listeners only weakly; a listener with no
   * other reference could be collected and stop firing.
   */
  protected SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new BadgeCountListener(this);

  /**
   * Preference listener that keeps the cache badge in step with the stored "videoCacheBadgeCount".
   * Changes to other keys are only logged.
   */
  static class BadgeCountListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final BaseTabActivity activity;

    BadgeCountListener(BaseTabActivity basetabactivity) {
      activity = basetabactivity;
    }

    /**
     * Called for each key changed in the preferences from NetworkUtils.getPreferences while the
     * activity is registered.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s) {
      Log.d(TAG, (new StringBuilder()).append("onSharedPreferenceChanged: key=").append(s).toString());
      if (s.equals("videoCacheBadgeCount")) {
        int i = sharedpreferences.getInt("videoCacheBadgeCount", 0);
        Log.d(TAG, (new StringBuilder()).append("onSharedPreferenceChanged: updating badge count=").append(i).toString());
        // The text is set before showing or hiding, so a hidden badge still carries the latest
        // count.
        activity.badgeView.setText(String.valueOf(i));
        // A missing value reads as 0. For example, 3 shows the badge with text "3", while 0
        // sets the text "0" and hides it.
        if (i > 0) {
          activity.badgeView.show(true);
        } else {
          activity.badgeView.hide(true);
        }
      }
    }
  }

  /**
   * The order of the addTab calls fixes the tab indices. Dashboard, settings and nicovideo
   * settings come first and are hidden below, and each optional tab depends on one boolean
   * capability resource.
   */
  protected void setupTabs()
  {
    Resources res = getResources();
    // ダッシュボードタブ（非表示）
    PlayMusicApplication app = (PlayMusicApplication) getApplication();
    // Requires the Application to implement PlayMusicApplication; the dashboard tab shows whatever
    // fragment and arguments it returns.
    FragmentInfo existedDashboard = app.getDashboardFragmentInfo();
    addTab(dashboardTab, "Dashboard", existedDashboard.fragmentClass, existedDashboard.arguments);
    tabTags.add("playmusic.action.DASHBOARD");
    // 設定タブ（非表示）
    addTab(settingsTab, "Settings", SettingsFragment.class, new Bundle());
    tabTags.add("playmusic.action.SETTINGS");
    // ニコニコ動画設定タブ（非表示）
    addTab("nicovideoSettings", "NicovideoSettings", NicovideoSettingsFragment.class, new Bundle());
    tabTags.add("playmusic.action.NICOVIDEO_SETTINGS");
    // ランキングタブ
    Bundle bundle = new Bundle();
    // RankingVideoSourceFragment is used when either the category tab or the show-ranking-directly
    // capability is on; otherwise RankingFragment is used. Both get the same two flags.
    if (res.getBoolean(BoolRes.capabilities__category_tab)
        || res.getBoolean(BoolRes.capabilities__show_ranking_directly))
    {
      bundle.putBoolean("useFragment", true);
      bundle.putBoolean("setTitle", true);
      addTab(rankingTab, getString(StringRes.menu_ranking), RankingVideoSourceFragment.class, bundle);
    } else
    {
      bundle.putBoolean("useFragment", true);
      bundle.putBoolean("setTitle", true);
      addTab(rankingTab, getString(StringRes.menu_ranking), RankingFragment.class, bundle);
    }
    // Added after either branch, so the ranking tab always sits at index 3.
    tabTags.add("playmusic.action.RANKING");
    // 検索タブ
    bundle = new Bundle();
    bundle.putBoolean("useFragment", true);
    bundle.putBoolean("setTitle", true);
    addTab(searchTab, getString(StringRes.menu_search), SearchFragment.class, bundle);
    tabTags.add("playmusic.action.SEARCH");
    // キャッシュタブ
    if (res.getBoolean(BoolRes.capabilities__favorite))
    {
      bundle = new Bundle();
      bundle.putBoolean("setTitle", true);
      addTab(cacheTab, getString(StringRes.menu_cache), CacheFragment.class, bundle);
      tabTags.add("playmusic.action.CACHE");
    }
    // カテゴリータブ
    if (res.getBoolean(BoolRes.capabilities__category_tab))
    {
      bundle = new Bundle();
      addTab(categoryTab, getString(StringRes.menu_category), CategoryListFragment.class, bundle);
      tabTags.add("playmusic.action.CATEGORY");
    }
    // プレイリストタブ
    bundle = new Bundle();
    bundle.putBoolean("useFragment", true);
    bundle.putBoolean("setTitle", true);
    addTab(playlistTab, getString(StringRes.menu_playlist), PlaylistListFragment.class, bundle);
    tabTags.add("playmusic.action.PLAYLIST");
    // 再生履歴タブ
    if (res.getBoolean(BoolRes.capabilities__play_history_tab))
    {
      bundle = new Bundle();
      bundle.putBoolean("setTitle", true);
      addTab(historyTab, getString(StringRes.menu_play_history), PlayHistoryFragment.class, bundle);
      tabTags.add("playmusic.action.PLAY_HISTORY");
    }
    // 再生中タブ
    if (res.getBoolean(BoolRes.capabilities__playing_tab))
    {
      bundle = new Bundle();
      addTab("playing", getString(StringRes.menu_playing), PlayingFragment.class, bundle);
      tabTags.add("playmusic.action.PLAYING");
    }
    // 不要なタブは非表示
    String[] necessaryRemoveTabs =
        new String[]
            {
                "playmusic.action.DASHBOARD",
                "playmusic.action.SETTINGS",
                "playmusic.action.NICOVIDEO_SETTINGS"
            };
    // Assigns the tabWidget field, not a local; onDestroy reads it later.
    tabWidget = (TabWidget) findViewById(android.R.id.tabs);
    // These three tabs are always added, so each indexOf finds its tab and the tab view is hidden
    // while the tab stays selectable by action.
    for (String s : necessaryRemoveTabs)
    {
      int i = tabTags.indexOf(s);
      if (i != -1)
        tabWidget.getChildTabViewAt(i).setVisibility(View.GONE);
    }
    // タブのクリックリスナを設定
    int count = tabWidget.getChildCount();
    for (int i = 0; i < count; i++)
    {
      View v = tabWidget.getChildTabViewAt(i);
      View.OnClickListener l = tabClickListenerAt(i);
      if (l != null)
      {
        v.setOnClickListener(l);
        v.setTag(tabTags.get(i));
      }
    }
  }

  /**
   * 'Playing'タブにだけクリックリスナを返す
   */
  protected View.OnClickListener tabClickListenerAt(int i)
  {
    // With every optional tab on, the order is dashboard, settings, nicovideo settings, ranking,
    // search, cache, category, playlist, history, playing, so only i = 9 gets tabClickListener.
    // Without the playing tab pos is -1 and each call returns null.
    int pos = tabTags.indexOf("playmusic.action.PLAYING");
    return pos >= 0 && i == pos ? tabClickListener : null;
  }

  /**
   * Set in setupTabs and used in onDestroy to clear the tab views.
   */
  private TabWidget tabWidget;

  protected TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener()
  {
    @Override
    public void onTabChanged(String tabId)
    {
      Log.d(TAG, "tabChangeListener#onTabChanged: tabId=" + tabId);
      // Selecting the cache tab writes 0 to the stored badge count.
      if (cacheTab.equals(tabId))
        NetworkUtils.getPreferences(getApplicationContext()).edit().putInt(NetworkUtils.VIDEO_CACHE_BADGE_COUNT, 0).apply();
      String host = getIntent().getDataString();
      if (host == null)
        return;
      if (host.startsWith("playmusic://category/")
          || host.startsWith("playmusic://ranking/")
          || host.startsWith("playmusic://playlist/"))
        setIntent(new Intent(Intent.ACTION_VIEW));
    }
  };

  /**
   * Built when the activity is constructed; tabClickListenerAt hands it out for the playing tab
   * only.
   */
  private View.OnClickListener tabClickListener = new PlayingTabClickListener(this);

  /**
   * Click listener that opens the video play screen with the intent from
   * VideoPlayActivity.createViewIntent. It starts from the activity rather than the application
   * context.
   */
  static class PlayingTabClickListener implements View.OnClickListener {
    final BaseTabActivity activity;

    PlayingTabClickListener(BaseTabActivity basetabactivity) {
      activity = basetabactivity;
    }

    public void onClick(View view) {
      Intent intent = VideoPlayActivity.createViewIntent(activity.getApplicationContext());
      activity.startActivity(intent);
    }
  }

  @Override
  protected void onDestroy()
  {
    NetworkUtils.getPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    // Clears the click listener, touch listener and tag of each tab view before the superclass
    // teardown; the count is taken from the widget, not from tabTags.
    int count = tabWidget.getChildCount();
    for (int i = 0; i < count; i++)
    {
      View v = tabWidget.getChildTabViewAt(i);
      v.setOnClickListener(null);
      v.setOnTouchListener(null);
      v.setTag(null);
    }
    super.onDestroy();
  }
}
