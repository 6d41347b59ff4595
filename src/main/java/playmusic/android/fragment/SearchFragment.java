/*
 * Runs the search screen: a search view, a video-source selector, a type radio group and three
 * filter spinners, each of whose changes ends in updateFragment. updateFragment takes the selected
 * video source, builds its SearchContent on first use, caches it by source id and calls prepare on
 * it. When the query is not empty, it then swaps a newly created result fragment into the content
 * frame. Submitting a non-empty query can first record it in keyword history. When the history
 * capability is on, onCreate starts a loader, and the history dialog reads keywordCursor.
 */
package playmusic.android.fragment;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.SearchView;

import com.app.resources.BoolRes;
import com.app.resources.LayoutRes;
import com.app.library.base.resources.MenuRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import playmusic.android.entity.VideoSource;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.util.KeywordHistory;
import playmusic.android.util.OnVideoSourceChangedListener;
import playmusic.android.util.VideoSourceSelector;
import playmusic.android.util.SourceTypes;

import java.util.HashMap;
import java.util.Map;

/**
 * 動画を検索してリスト表示する.
 */
public class SearchFragment extends BaseFragment
        implements AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
        SearchView.OnQueryTextListener, OnVideoSourceChangedListener {

    public static final String KEY_USE_FRAGMENT = "useFragment";

    /**
     * Argument key: タイトルを変更するかどうか. true:変更する false:変更しない.
     */
    public static final String KEY_SET_TITLE = "setTitle";

    /**
     * Package-visible so KeywordClickListener logs under the same tag.
     */
    static final String TAG = SearchFragment.class.getSimpleName();

    private VideoSourceSelector sourceSelector;
    LinearLayout searchFormLayout;
    RadioGroup typeGroup;
    Spinner sortBySpinner;
    Spinner uploadDateSpinner;
    Spinner durationSpinner;
    LinearLayout filterLayout;
    /**
     * Package-visible so KeywordClickListener can put a chosen keyword into it and submit it.
     */
    SearchView searchView;
    private Button keywordHistoryButton, searchButton;
    SpinnerAdapter sortByAdapter, uploadDateAdapter, durationAdapter;
    /**
     * Read only by showPopup; SearchFragment itself never assigns it, so it stays null unless
     * another class sets it.
     */
    Cursor keywordCursor;
    /**
     * Keyed by VideoSource.id for the fragment's lifetime. A source that createContent maps to
     * null is stored as null, so get returns null again and createContent is tried on every
     * update.
     */
    private Map<String, SearchContent> fragmentCache = new HashMap<String, SearchContent>();

    /**
     * One listener instance serves both the history button and the search button.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate:" + savedInstanceState);
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The same capability flag also controls whether the history button is visible and whether
        // submitted queries are saved.
        if (getResources().getBoolean(BoolRes.capabilities__keyword_history)) {
            getLoaderManager().initLoader(1, new Bundle(), loaderCallbacks);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView:" + savedInstanceState);
        View v = inflater.inflate(LayoutRes.fragment_search, container, false);

        searchView = (SearchView) v.findViewById(ViewIds.search_view);
        // Keyboard submits and setQuery(keyword, true) from the history dialog both arrive at
        // onQueryTextSubmit through this listener.
        searchView.setOnQueryTextListener(this);

        searchFormLayout = (LinearLayout) v.findViewById(ViewIds.layout_search_form);
        // フォームを非表示にする
        searchFormLayout.setVisibility(View.GONE);

        // VideoSourceを選択サポートを生成.
        sourceSelector = new VideoSourceSelector(getActivity());
        // The selector must exist before the radio group's default check below, because
        // updateFragment reads the selected source from it.
        sourceSelector.attachView(v);
        sourceSelector.setOnVideoSourceChangedListener(this);

        sortBySpinner = (Spinner) v.findViewById(ViewIds.spinner_sortby);
        // 初回のonItemSelectedを無視するためにフォーカス不可にしておく
        sortBySpinner.setFocusable(false);
        // The spinner starts non-focusable. onItemSelected treats its first event as the
        // layout-time one, makes the spinner focusable and skips the reload.
        sortBySpinner.setOnItemSelectedListener(this);
        sortByAdapter = sortBySpinner.getAdapter();

        uploadDateSpinner = (Spinner) v.findViewById(ViewIds.spinner_upload_date);
        uploadDateSpinner.setFocusable(false);
        uploadDateSpinner.setOnItemSelectedListener(this);
        uploadDateAdapter = uploadDateSpinner.getAdapter();

        durationSpinner = (Spinner) v.findViewById(ViewIds.spinner_duration);
        durationSpinner.setFocusable(false);
        durationSpinner.setOnItemSelectedListener(this);
        durationAdapter = durationSpinner.getAdapter();

        filterLayout = (LinearLayout) v.findViewById(ViewIds.layout_filter);

        typeGroup = (RadioGroup) v.findViewById(ViewIds.segmented_control_type);
        // The listener is registered before check(), so a change of checked button already runs
        // updateFragment while the view is still being built. That is why searchFormLayout and
        // sourceSelector are set up above this point.
        typeGroup.setOnCheckedChangeListener(this);
        // 動画をデフォルトで選択.
        typeGroup.check(ViewIds.button_type_video);

        keywordHistoryButton = (Button) v.findViewById(ViewIds.button_keyword_history);
        keywordHistoryButton.setVisibility(getResources().getBoolean(BoolRes.capabilities__keyword_history)
                ? View.VISIBLE : View.GONE);
        keywordHistoryButton.setOnClickListener(clickListener);

        searchButton = (Button) v.findViewById(ViewIds.button_search);
        searchButton.setOnClickListener(clickListener);

        updateTitle();

        return v;
    }

    @Override
    public void onDestroyView() {
        // From here until the next onCreateView, sourceSelector is null. updateFragment
        // dereferences it, so updateFragment must only run while the view exists.
        sourceSelector.release();
        sourceSelector = null;

        super.onDestroyView();
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks
            = new KeywordLoaderCallbacks(this);

    private void updateTitle() {
        ActionBar actionBar = getSherlockActivity() != null ? getSherlockActivity().getSupportActionBar() : null;
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle. The title is set only when KEY_SET_TITLE is true and an action bar is
        // available.
        if (getArguments().getBoolean(KEY_SET_TITLE, false) && actionBar != null) {
            actionBar.setTitle(StringRes.menu_search);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuRes.fragment_search, menu);

        super.onCreateOptionsMenu(menu, inflater);

        // The title is set here as well as in onCreateView, so it is applied whichever of the two
        // runs with the action bar available.
        updateTitle();
    }

    private void updateFragment() {
        Log.d(TAG, "updateFragment");

        // 現在のコンテンツを表示.
        VideoSource videoSource = sourceSelector.getSelectedVideoSource();
        SearchContent contentHolder = fragmentCache.get(videoSource.id);
        if (contentHolder == null) {
            contentHolder = createContent(videoSource);
            fragmentCache.put(videoSource.id, contentHolder);
        }
        // Null means the source matched none of the kinds in createContent; the form then stays
        // hidden and the content frame is left as it is.
        if (contentHolder != null) {
            // フォームを表示する
            searchFormLayout.setVisibility(View.VISIBLE);

            // prepare runs on every update, whether the content was just created or came from the
            // cache.
            contentHolder.prepare();

            // With an empty query, a source or filter change only shows the form. Once a query
            // exists, each update replaces the frame with a newly created fragment.
            if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
                Fragment fragment = contentHolder.createFragment();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(ViewIds.frame_content, fragment);
                ft.commit();
            }
        }
    }

    private SearchContent createContent(VideoSource videoSource) {
        FragmentActivity activity = getActivity();
        // The checks run in order and the first match wins. The primary, secondary and tertiary
        // kinds each get their own content class, the next four kinds share GenericSearchContent
        // built with the source itself, and any other source gives null.
        return SourceTypes.isPrimarySource(videoSource, activity) ? new PrimarySearchContent(this)
                : (SourceTypes.isSecondarySource(videoSource, activity) ? new SecondarySearchContent(this)
                : (SourceTypes.isTertiarySource(videoSource, activity) ? new TertiarySearchContent(this)
                : (SourceTypes.isQuaternarySource(videoSource, activity) ? new GenericSearchContent(this, videoSource)
                : (SourceTypes.isQuinarySource(videoSource, activity) ? new GenericSearchContent(this, videoSource)
                : (SourceTypes.isSenarySource(videoSource, activity) ? new GenericSearchContent(this, videoSource)
                : (SourceTypes.isSeptenarySource(videoSource, activity) ? new GenericSearchContent(this, videoSource)
                : null))))));
    }

    @Override
    public String getScreenName() {
        return "Search";
    }

    protected void showPopup() {
        if (keywordCursor == null) {
            Log.w(TAG, "showPopup: mSearchKeywordCursor is null");
        } else {
            Cursor cursor = keywordCursor;
            // The row tap listener gets the same cursor the dialog lists, so row indexes match
            // cursor positions. The positive button goes to DeleteHistoryClickListener.
            new AlertDialog.Builder(getActivity())
                    .setCursor(cursor, new KeywordClickListener(this, cursor), "keyword")
                    .setPositiveButton(StringRes.delete_keyword_history, new DeleteHistoryClickListener(this))
                    .setTitle(StringRes.keyword_history)
                    .show();
        }
    }

    protected void confirmDeleteKeywordHistory() {
        // One listener serves both the delete and the cancel button, so it has to tell them apart
        // by the button it is given.
        DeleteHistoryConfirmListener listener = new DeleteHistoryConfirmListener(this);
        new AlertDialog.Builder(getActivity()).setMessage(StringRes.delete_keyword_history_confirm_message)
                .setPositiveButton(StringRes.delete_keyword_history, listener)
                .setNegativeButton(StringRes.cancel, listener).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d(TAG, "onCheckedChanged:checkedId=" + checkedId);
        updateFragment();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d(TAG, "onItemSelected:position=" + position);
        // レイアウト時の最初の選択イベントは無視する
        if (!adapterView.isFocusable()) {
            adapterView.setFocusable(true);
        } else {
            updateFragment();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d(TAG, "onQueryTextSubmit:query=" + query);

        boolean result = false;

        // An empty or null query shows a toast and returns false, so it is neither saved nor
        // searched.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(getActivity(), StringRes.enter_search_keyword, Toast.LENGTH_SHORT).show();
        } else {
            if (getResources().getBoolean(BoolRes.capabilities__keyword_history)) {
                // The query is saved only when the history capability is on, and it is saved
                // before the reload.
                KeywordHistory.add(getActivity(), query);
            }

            // Querying only on searchView, hiding keyboard
            searchView.clearFocus();

            // Reloading if query exists
            updateFragment();

            // True tells the search view that the submit was handled here.
            result = true;
        }

        return result;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the search view's own handling; only submits
        // trigger a search.
        return false;
    }

    /**
     * The user switched the video source.
     *
     * @param videoSource a changed video source
     */
    @Override
    public void onVideoSourceChanged(VideoSource videoSource) {
        Log.d(TAG, "onVideoSourceChanged:videoSource=" + videoSource);
        // A source switch goes through the same path as the radio group and spinners, which reuses
        // or builds the cached content for the new source.
        updateFragment();
    }

}
