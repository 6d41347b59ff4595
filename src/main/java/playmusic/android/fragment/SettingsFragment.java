/*
 * Shows the cache limit and the current cache size, and lets the user change the limit, delete the
 * cache or open the account settings. Deletion runs apart from this screen: the button starts
 * VideoCacheIntentService, and a later DELETE_CACHE_COMPLETE local broadcast refreshes the size
 * and shows a toast. A new limit is written to preferences under AccountStorage.CACHE_LIMIT, the
 * cache is trimmed at once and both labels are refreshed.
 */
package playmusic.android.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.IntentActions;
import playmusic.android.activity.SettingsActivity;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.service.VideoCacheIntentService;
import playmusic.android.util.AccountStorage;
import playmusic.android.util.NetworkUtils;
import playmusic.android.util.VideoCacheHelper;

/**
 * The settings tab: the cache capacity (picked from a list), the size of the saved videos, deleting them
 * (through VideoCacheIntentService), and the way to the NicoNico account settings.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 1,073,741,824 bytes, held as a long so that products with it stay in long arithmetic.
     */
    private static final long GIGABYTE = 1024L * 1024L * 1024L;

    private Button capacityButton;
    private TextView cacheSizeText;

    /**
     * Registered only between onResume and onPause, so a completion that arrives while paused is
     * not seen here; onResume reads the size again anyway.
     */
    private final BroadcastReceiver deleteCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCacheSize();
            Toast.makeText(context, R.string.cache_deleted, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        capacityButton = (Button) view.findViewById(ViewIds.button_cache_capacity);
        cacheSizeText = (TextView) view.findViewById(ViewIds.text_cache_size);
        capacityButton.setOnClickListener(this);
        view.findViewById(ViewIds.button_delete_cache).setOnClickListener(this);
        view.findViewById(ViewIds.button_nicovideo_settings).setOnClickListener(this);
        // Only the limit label is filled here; the size label is filled in onResume.
        updateCapacity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(deleteCompleteReceiver,
                new IntentFilter(IntentActions.DELETE_CACHE_COMPLETE));
        updateCacheSize();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(deleteCompleteReceiver);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.button_cache_capacity) {
            showCapacityDialog();
        } else if (id == ViewIds.button_delete_cache) {
            getActivity().startService(new Intent(getActivity(), VideoCacheIntentService.class)
                    .setAction(IntentActions.DELETE_CACHE));
        } else if (id == ViewIds.button_nicovideo_settings) {
            SettingsActivity.startNicovideoSettings(getActivity());
        }
    }

    private void showCapacityDialog() {
        // The resource lists gigabyte counts, with -1 standing for no limit.
        int[] gigabytes = getResources().getIntArray(R.array.cache_capacity_gigabytes);
        final long[] limits = new long[gigabytes.length];
        String[] labels = new String[gigabytes.length];
        int checked = -1;
        for (int i = 0; i < gigabytes.length; i++) {
            // An int times a long gives a long, so 2 becomes 2,147,483,648 bytes without int
            // overflow; -1 is kept as it is.
            limits[i] = gigabytes[i] == -1 ? -1 : gigabytes[i] * GIGABYTE;
            labels[i] = capacityLabel(limits[i]);
            // When the stored limit matches no entry, checked stays -1 and the dialog opens with
            // no item checked.
            if (limits[i] == AccountStorage.getCacheLimit(getActivity())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so reads right after it see the new limit.
                        NetworkUtils.getPreferences(getActivity()).edit()
                                .putLong(AccountStorage.CACHE_LIMIT, limits[which]).apply();
                        // The cache is trimmed right after the new limit is stored, and both
                        // labels are then refreshed.
                        VideoCacheHelper.trimCache(getActivity());
                        updateCapacity();
                        updateCacheSize();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private String capacityLabel(long limit) {
        // Integer division: a limit of 3 × GIGABYTE shows as 3, and -1 shows the no-limit text.
        return limit == -1 ? getString(R.string.no_limit) : getString(R.string.gigabytes, limit / GIGABYTE);
    }

    private void updateCapacity() {
        capacityButton.setText(getString(R.string.cache_capacity,
                capacityLabel(AccountStorage.getCacheLimit(getActivity()))));
    }

    private void updateCacheSize() {
        // formatShortFileSize renders the byte count in a short form with the device's units.
        cacheSizeText.setText(getString(R.string.cache_size,
                Formatter.formatShortFileSize(getActivity(), VideoCacheHelper.getCacheSize(getActivity()))));
    }
}
