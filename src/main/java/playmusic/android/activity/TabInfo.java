/*
 * Per-tab state for FragmentTabActivity: the wrapped class name, its arguments, and the root
 * fragment, which stays null until the tab is first shown.
 */
package playmusic.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class TabInfo
{
  final FragmentTabActivity owner;
  String fragmentClassName;
  Bundle arguments;
  Fragment fragment;

  TabInfo(FragmentTabActivity owner, String fragmentClassName, Bundle arguments)
  {
    this.owner = owner;
    this.fragmentClassName = fragmentClassName;
    this.arguments = arguments;
  }
}
