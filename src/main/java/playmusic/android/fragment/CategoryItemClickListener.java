/*
 * Opens the fragment named by the tapped category. It builds the fragment reflectively from the
 * item's class, attaches the item's arguments and replaces the R.id.fragment container, adding the
 * change to the back stack. If the class is null, is not a Fragment or cannot be instantiated, it
 * logs a warning and does not navigate.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.playmusic.android.app.R;

import playmusic.android.entity.CategoryItem;

class CategoryItemClickListener implements
        AdapterView.OnItemClickListener {
    final CategoryListFragment outer;

    CategoryItemClickListener(CategoryListFragment parent) {
        this.outer = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        final ListView listView = (ListView) parent;
        final CategoryItem entity = (CategoryItem) listView
                .getItemAtPosition(position);
        if (entity.fragmentClass == null) {
            Log.w(CategoryListFragment.TAG, "fragmentClass is null");
            return;
        }

        Fragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; any failure falls to the
            // catch below.
            Object o = entity.fragmentClass.newInstance();
            if (!(o instanceof Fragment)) {
                Log.w(CategoryListFragment.TAG, "fragmentClass is not Fragment class:" + entity.fragmentClass);
                return;
            }
            fragment = (Fragment) o;
        } catch (Exception e) {
            Log.w(CategoryListFragment.TAG, "Fragment instatiate failed.", e);
            return;
        }

        // Without arguments, the new fragment keeps whatever it had after construction.
        if (entity.args != null) {
            fragment.setArguments(entity.args);
        }

        // Replace new Fragment with backstack
        outer.getFragmentManager().beginTransaction()
        .addToBackStack(null).replace(R.id.fragment, fragment).commit();
    }

}
