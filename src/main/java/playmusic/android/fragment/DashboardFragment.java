/*
 * Inflates whichever layout id the caller put in the "layout" argument and wires any ranking,
 * search, playlist and play-history buttons it contains to one click handler. BUTTONS and ACTIONS
 * are parallel arrays, so a button's index picks the intent action passed to
 * MainTabActivity.startWithAction. trackEvent and openUri are protected helpers built on the
 * application's analytics adapter and a browsable view intent.
 */
package playmusic.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.resources.ViewIds;

import common.analytics.AnalyticsAdapter;
import common.analytics.AnalyticsEvent;
import playmusic.android.IntentActions;
import playmusic.android.activity.MainTabActivity;
import playmusic.android.app.PlayMusicApplication;
import playmusic.android.fragment.tracking.BaseFragment;

/**
 * The dashboard: the layout named by the "layout" argument, whose buttons open the tab screen on their tab.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Parallel to ACTIONS: index i of each array must describe the same tab, and both arrays must
     * keep the same length.
     */
    private static final int[] BUTTONS = {
            ViewIds.button_ranking, ViewIds.button_search, ViewIds.button_playlist, ViewIds.button_play_history
    };

    private static final String[] ACTIONS = {
            IntentActions.RANKING, IntentActions.SEARCH, IntentActions.PLAYLIST, IntentActions.PLAY_HISTORY
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments holding a "layout" resource id.
        View view = inflater.inflate(getArguments().getInt("layout"), container, false);
        for (int id : BUTTONS) {
            View button = view.findViewById(id);
            // A layout may leave out some buttons; missing ones are skipped instead of failing.
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Example: a tap on button_playlist matches index 2, so the tab screen starts with
        // IntentActions.PLAYLIST.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (v.getId() == BUTTONS[i]) {
                MainTabActivity.startWithAction(getActivity(), ACTIONS[i]);
            }
        }
    }

    /** Sends an analytics event named {@code name}. */
    protected void trackEvent(String name) {
        AnalyticsAdapter analytics = ((PlayMusicApplication) getActivity().getApplication()).getAnalyticsAdapter();
        // The application may have no analytics adapter; the event is then dropped without error.
        if (analytics != null) {
            AnalyticsEvent event = new AnalyticsEvent();
            event.id = name;
            analytics.logEvent(event);
        }
    }

    /** Opens {@code uri} in a browser; false when no app can. */
    protected boolean openUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // CATEGORY_BROWSABLE limits matches to activities that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
