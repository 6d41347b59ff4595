package playmusic.android.widget;

import com.actionbarsherlock.view.MenuItem;

/** Told which item of a row's popup menu was picked. */
public interface MenuItemListener {
    void onMenuItemClick(MenuItem item);
}
