/*
 * Routes the search screen's two buttons by view id. The history button opens the keyword popup,
 * and the search button submits the search view's current text.
 */
package playmusic.android.fragment;

import android.view.View;

import com.app.resources.ViewIds;

class ButtonClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.button_keyword_history) {
            fragment.showPopup();
        } else if (id == ViewIds.button_search) {
            fragment.onQueryTextSubmit(String.valueOf(fragment.searchView.getQuery()));
        }
    }
}
