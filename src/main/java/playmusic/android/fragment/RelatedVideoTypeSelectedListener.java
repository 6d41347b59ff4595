package playmusic.android.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * The type spinner of {@link RelatedVideoFragment} (title or artist): the first selection is the one the
 * fragment set itself while the spinner was not focusable, and is let pass; later ones load the videos again.
 */
class RelatedVideoTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final RelatedVideoFragment fragment;

    RelatedVideoTypeSelectedListener(RelatedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!parent.isFocusable()) {
            parent.setFocusable(true);
            return;
        }
        fragment.loadVideos();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
