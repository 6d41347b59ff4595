/*
 * Shows a pre-play dialog holding the activity's ad view, titled with the video's title. Play
 * starts the video and closes the dialog; Add to playlist opens the add-videos dialog and leaves
 * this one open. Cancelling starts the video only with autoPlay. When the view is destroyed, the
 * ad is detached and the activity reloads it. The hosting activity must implement AdContainer, or
 * the casts fail.
 */
package playmusic.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.Video;
import playmusic.android.util.PlaylistManager;
import playmusic.android.util.VideoCacheHelper;

/**
 * Shown before a video plays when a pre-play ad is configured: the activity's pre-play ad
 * ({@link AdContainer}) with Play and Add to playlist. With autoPlay, closing the dialog plays the video too.
 * The ad is reloaded for the next time once the dialog is gone.
 */
public class PreplayDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "preplay";
    private static final String ARG_VIDEO = "video";
    private static final String ARG_AUTO_PLAY = "autoPlay";

    /**
     * Holds the ad while shown; kept so onDestroyView can empty it.
     */
    private ViewGroup adContainer;

    public static PreplayDialogFragment newInstance(Video video, boolean autoPlay) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO, video);
        args.putBoolean(ARG_AUTO_PLAY, autoPlay);
        PreplayDialogFragment fragment = new PreplayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_preplay, null);
        adContainer = (ViewGroup) view.findViewById(ViewIds.container_adview);
        View adView = ((AdContainer) getActivity()).getPreplayAdView();
        if (adView != null) {
            // A view can have only one parent, so the ad is taken from wherever it was last placed
            // before addView, which would otherwise throw.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        }
        view.findViewById(ViewIds.button_play).setOnClickListener(this);
        view.findViewById(ViewIds.button_add_to_playlist).setOnClickListener(this);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getVideo().title)
                .setView(view)
                .create();
    }

    private Video getVideo() {
        return getArguments().getParcelable(ARG_VIDEO);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.button_play) {
            VideoPlayActivity.start(getActivity(), getVideo());
            // Dismiss does not trigger onCancel, so the video is started only once.
            dismiss();
        } else {
            // The playlist picker gets the ids VideoCacheHelper returns for this video. The
            // pre-play dialog stays open so Play is still available.
            PlaylistManager.showAddVideosDialog(getFragmentManager(),
                    VideoCacheHelper.getOrInsertIds(getActivity(), getVideo()));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or an outside touch cancels the dialog; with autoPlay the video still plays.
        if (getArguments().getBoolean(ARG_AUTO_PLAY)) {
            VideoPlayActivity.start(getActivity(), getVideo());
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the ad so the next dialog can add it to its own container.
        adContainer.removeAllViews();
        ((AdContainer) getActivity()).reloadPreplayAd();
        super.onDestroyView();
    }
}
