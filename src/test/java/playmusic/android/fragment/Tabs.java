package playmusic.android.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.app.resources.ViewIds;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import playmusic.android.activity.MainTabActivity;
import standin.StandInServer;

/** Opens a tab of the tab screen as the other screens do (its action), and works the screens it shows. */
final class Tabs {

    static MainTabActivity open(String action) throws Exception {
        StandInServer.start();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, new Intent(action)).setup().get();
        idle();
        return activity;
    }

    /** The screen the tab shows now. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T top(MainTabActivity activity) {
        idle();
        activity.getCurrentFragment().getChildFragmentManager().executePendingTransactions();
        return (T) activity.getCurrentChildFragment();
    }

    /** The screen's list. */
    static ListView list(Fragment screen) {
        return (ListView) screen.getView().findViewById(ViewIds.listview);
    }

    /** The dialog shown under this tag, by the tab's screens or over the whole activity. */
    static AlertDialog dialog(MainTabActivity activity, String tag) {
        idle();
        FragmentManager fm = activity.getCurrentFragment().getChildFragmentManager();
        fm.executePendingTransactions();
        if (fm.findFragmentByTag(tag) == null) {
            fm = activity.getSupportFragmentManager();
            fm.executePendingTransactions();
        }
        return (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at this position, through the list's item click. */
    static void tapRow(ListView listView, int position) {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position,
                listView.getAdapter().getItemId(position));
        idle();
    }

    /** Clicks a button of the row at this position. */
    static void tapRowButton(ListView listView, int position, int buttonId) {
        listView.getAdapter().getView(position, null, listView).findViewById(buttonId).performClick();
        idle();
    }

    /** Picks an item of the menu that popped up last. */
    static void pickFromPopup(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private Tabs() {
    }
}
