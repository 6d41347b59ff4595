/*
 * Gives every TabHost tab a new, empty View so that the tab widget has content while the real
 * screens live elsewhere.
 */
package playmusic.android.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class DummyTabContentFactory implements TabHost.TabContentFactory
{
  private final Context context;

  DummyTabContentFactory(Context context)
  {
    this.context = context;
  }

  @Override
  public View createTabContent(String tag)
  {
    return new View(context);
  }
}
