/*
 * Runs a TabHost whose tabs each show a TabRootFragment inside one container view, switching
 * between them with fragment transactions rather than tab content views. initTabs must run first:
 * it binds the TabHost, stores the container id and the optional outside listener, and creates the
 * tag map that addTab fills. Each tab's TabInfo holds the wrapped fragment's class name and
 * arguments. onTabChanged builds the root fragment the first time its tab is selected and
 * afterwards only hides or shows it. Back presses and activity results go to the current tab's
 * root fragment.
 */
package playmusic.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import playmusic.android.activity.ads.BaseAdActivity;
import playmusic.android.fragment.TabRootFragment;

public class FragmentTabActivity
    extends BaseAdActivity
    implements TabHost.OnTabChangeListener
{
  public static final String ROOT_FRAGMENT_KEY = "root_fragment";

  /**
   * Keyed by tab tag. It is created in initTabs, so addTab before initTabs fails on a null map.
   */
  private Map<String, TabInfo> tabInfos;
  /**
   * Null until the first tab change. Otherwise it is the tab whose fragment is currently shown.
   */
  private TabInfo currentTabInfo;
  private int containerId;
  private TabHost tabHost;
  private TabHost.OnTabChangeListener externalTabChangeListener;

  @Override
  public void onBackPressed()
  {
    // The root fragment gets the first chance to consume Back. The activity's default handling
    // runs only when there is no fragment or the fragment returns false.
    if (getCurrentFragment() == null || !getCurrentFragment().handleBackPressed())
    {
      super.onBackPressed();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Keeps only the low 16 bits of the request code, so 0x20005 arrives as 5.
    getCurrentFragment().onActivityResult(requestCode & 0xffff, resultCode, data);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    tabHost = null;
  }

  @Override
  public void onTabChanged(String tag)
  {
    TabInfo nextTabInfo = this.tabInfos.get(tag);
    // Reselecting the same tag starts no transaction, but the outside listener is still notified.
    if (currentTabInfo != nextTabInfo)
    {
      FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

      if (currentTabInfo != null)
      {
        // Hide the fragment, because another one is being shown
        ft.hide(currentTabInfo.fragment);
      }
      // Hide whatever fragment is in the container
      Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
      // Also hides a container fragment that is not tracked in any TabInfo, so only one fragment
      // stays visible.
      if (fragment != null)
      {
        ft.hide(fragment);
      }
      // This is the lazy creation point. Once added, a fragment is kept and toggled with hide and
      // show, so its state survives tab switches.
      if (nextTabInfo.fragment == null)
      {
        // Fragment was not created before
        nextTabInfo.fragment = createTabFragment(nextTabInfo);
        ft.add(containerId, nextTabInfo.fragment);
      } else
      {
        // Fragment was created before
        ft.show(nextTabInfo.fragment);
      }

      currentTabInfo = nextTabInfo;
      ft.commit();
    }
    // 外部から割り当てたリスナーの呼び出し
    if (externalTabChangeListener != null)
      externalTabChangeListener.onTabChanged(tag);
  }

  /**
   * Expects the layout to contain a TabHost with the id android.R.id.tabhost, and setup must come
   * before any tab is added.
   */
  protected void initTabs(int containerId, TabHost.OnTabChangeListener l)
  {
    this.containerId = containerId;
    this.externalTabChangeListener = l;
    tabHost = (TabHost) findViewById(android.R.id.tabhost);
    tabHost.setup();
    tabInfos = new HashMap<String, TabInfo>();

    tabHost.setOnTabChangedListener(this);
  }

  protected void addTab(String tag, String tagTitle, Class<? extends Fragment> fragmentClass)
  {
    addTabInternal(tag, null, tagTitle, fragmentClass, new Bundle());
  }

  protected void addTab(String tag, View tagView, Class<? extends Fragment> fragmentClass)
  {
    addTabInternal(tag, tagView, null, fragmentClass, new Bundle());
  }

  protected void addTab(String tag, String tagTitle, Class<? extends Fragment> fragmentClass, Bundle args)
  {
    addTabInternal(tag, null, tagTitle, fragmentClass, args);
  }

  protected void addTab(String tag, View tagView, Class<? extends Fragment> fragmentClass, Bundle args)
  {
    addTabInternal(tag, tagView, null, fragmentClass, args);
  }

  private void addTabInternal(String tag, View tagView, String tagTitle, Class<? extends Fragment> fragmentClass, Bundle args)
  {
    // That key is reserved for the wrapped class name written in createTabFragment, so callers may
    // not supply it.
    if (args != null && args.containsKey(ROOT_FRAGMENT_KEY))
    {
      throw new IllegalArgumentException("arguments bundle key of the '" + ROOT_FRAGMENT_KEY + "' is invalid");
    }
    // A repeated tag replaces the earlier map entry, even though TabHost still receives a second
    // tab.
    tabInfos.put(tag, new TabInfo(this, fragmentClass.getName(), args));
    TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
    if (tagView != null)
      tabSpec.setIndicator(tagView);
    if (tagTitle != null)
      tabSpec.setIndicator(tagTitle);
    // The tab's real content is the fragment in containerId, so the TabHost itself gets only a
    // placeholder view.
    tabSpec.setContent(new DummyTabContentFactory(this));
    tabHost.addTab(tabSpec);
  }

  private Fragment createTabFragment(TabInfo tabInfo)
  {
    // Writes into the tab's own bundle, which then becomes the fragment's arguments.
    tabInfo.arguments.putString(ROOT_FRAGMENT_KEY, tabInfo.fragmentClassName);
    Fragment fragment = new TabRootFragment();
    fragment.setArguments(tabInfo.arguments);
    return fragment;
  }

  /**
   * 現ページのFragmentを返す
   * Fragmentが無ければNullを返す。
   */
  public TabRootFragment getCurrentFragment()
  {
    return currentTabInfo == null ? null : (TabRootFragment) currentTabInfo.fragment;
  }

  /**
   * 現ページの一番うしろのFragmentを返す
   */
  public Fragment getCurrentChildFragment()
  {
    // Assumes a tab has already been shown, because getCurrentFragment is null before then.
    return getCurrentFragment().getTopFragment();
  }

  /**
   * 現ページのタブ番号を指定する
   */
  public void setCurrentTab(int pos)
  {
    tabHost.setCurrentTab(pos);
  }

  /**
   * 現在のTabHostのタブ番号を返す
   */
  public int getCurrentTabIndex()
  {
    return tabHost.getCurrentTab();
  }
}
