/*
 * Queries only the _id and keyword columns of the search-keywords table through the content
 * provider. It keeps the latest cursor on SearchFragment.keywordCursor. Keywords with the same
 * updated time fall back to the highest _id first. On reset the field is set to null, so the
 * fragment stops holding a cursor the loader is releasing.
 */
package playmusic.android.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import playmusic.android.provider.ProviderTable;
import playmusic.android.provider.VideoCacheContentProvider;

/** Loads the keyword history, newest first, for the history popup. */
class KeywordLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final SearchFragment fragment;

    KeywordLoaderCallbacks(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(fragment.getActivity(),
                VideoCacheContentProvider.getContentUri(fragment.getActivity(), ProviderTable.SEARCH_KEYWORDS.path),
                new String[] {"_id", "keyword"}, null, null, "updated DESC, _id DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fragment.keywordCursor = cursor;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        fragment.keywordCursor = null;
    }
}
