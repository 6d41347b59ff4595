/*
 * Keeps a controller bar over an anchor view in step with a MediaControlCallbacks player.
 * setAnchorView inflates the bar and wires its buttons and seek bar, show adds the bar to the
 * anchor and starts a timed fade, and hide removes it again. One main-looper Handler carries two
 * messages: FADE_OUT, which calls hide, and SHOW_PROGRESS, which redraws the seek bar and times.
 * SHOW_PROGRESS reschedules itself about once a second while the bar is up, the player plays and
 * the user is not dragging. setPreviousNextListeners must run before setAnchorView, and the player
 * must be set before buttons are pressed.
 */
package playmusic.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

import playmusic.android.util.MediaControlCallbacks;

/**
 * The player's controller bar, laid over the bottom of its anchor view: play/pause, previous/next, rewind and
 * fast-forward (when asked for), stop and close, full screen, the equalizer, and a seek bar with the times.
 * It reads and drives a {@link MediaControlCallbacks}; show(0) keeps it up until hide().
 */
public class VideoControllerView extends FrameLayout {
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    /**
     * Read only in setAnchorView, to show or hide the rewind and fast-forward buttons.
     */
    private final boolean useFastForward;
    private MediaControlCallbacks player;
    private ViewGroup anchor;
    /**
     * Milliseconds the bar stays up after show(defaultTimeout).
     */
    private int defaultTimeout = 3000;
    private boolean showing;
    /**
     * True while the user holds the seek thumb; setProgress then leaves the bar alone so it does
     * not jump under the finger.
     */
    private boolean dragging;
    private View.OnClickListener prevListener;
    private View.OnClickListener nextListener;

    private SeekBar progress;
    private TextView endTime;
    private TextView currentTime;
    private ImageButton pauseButton;
    private ImageButton fullscreenButton;
    private ImageButton equalizerButton;

    /**
     * Bound to the main looper, so hide and the view updates run on the UI thread whichever thread
     * sends the messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FADE_OUT) {
                hide();
            } else if (msg.what == SHOW_PROGRESS) {
                int pos = setProgress();
                if (!dragging && showing && player != null && player.isPlaying()) {
                    // Aligns the next update with the next whole second of playback: at 2350 ms
                    // the delay is 1000 - 350 = 650 ms.
                    sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - (pos % 1000));
                }
            }
        }
    };

    public VideoControllerView(Context context, boolean useFastForward) {
        super(context);
        this.useFastForward = useFastForward;
    }

    public void setDefaultTimeout(int timeout) {
        defaultTimeout = timeout;
    }

    public void setPreviousNextListeners(View.OnClickListener prev, View.OnClickListener next) {
        prevListener = prev;
        nextListener = next;
    }

    public void setMediaPlayer(MediaControlCallbacks player) {
        this.player = player;
        // Updates the buttons now; before setAnchorView this returns early because no buttons
        // exist yet.
        refresh();
    }

    /** Builds the bar for this anchor; show() lays it over the anchor's bottom. */
    public void setAnchorView(ViewGroup view) {
        anchor = view;
        // Drops an earlier bar, so a second call rebuilds the controls instead of stacking them.
        removeAllViews();
        // Inflated with this view as parent only for layout params, then attached by addView on
        // the next line.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.media_controller, this, false);
        addView(root);

        pauseButton = (ImageButton) root.findViewById(ViewIds.pause);
        pauseButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                refresh();
                show(defaultTimeout);
            }
        });
        View rew = root.findViewById(ViewIds.rew);
        rew.setVisibility(useFastForward ? VISIBLE : GONE);
        rew.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                seekBy(-5000);
            }
        });
        View ffwd = root.findViewById(ViewIds.ffwd);
        ffwd.setVisibility(useFastForward ? VISIBLE : GONE);
        ffwd.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                seekBy(15000);
            }
        });
        // The listeners are read once here, so they must already be set; later calls to
        // setPreviousNextListeners do not reach these buttons.
        root.findViewById(ViewIds.prev).setOnClickListener(prevListener);
        root.findViewById(ViewIds.next).setOnClickListener(nextListener);
        root.findViewById(ViewIds.stop).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                player.stopAndClose();
            }
        });
        fullscreenButton = (ImageButton) root.findViewById(ViewIds.fullscreen);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                player.toggleFullScreen();
            }
        });
        equalizerButton = (ImageButton) root.findViewById(ViewIds.equalizer);
        equalizerButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                player.showEqualizerDialog();
            }
        });

        progress = (SeekBar) root.findViewById(ViewIds.mediacontroller_progress);
        // The bar works in thousandths of the duration, not in milliseconds.
        progress.setMax(1000);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Keeps the bar up while dragging and stops the timed redraw so it does not fight
                // the thumb.
                show(0);
                handler.removeMessages(SHOW_PROGRESS);
            }

            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser && player != null) {
                    // Scales the thumb to milliseconds in long arithmetic: for a 3,000,000 ms
                    // video at value 1000 the product is 3,000,000,000, past the int range, before
                    // dividing back to 3,000,000.
                    int position = (int) ((long) player.getDuration() * value / 1000L);
                    player.seekTo(position);
                    currentTime.setText(stringForTime(position));
                }
            }

            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // Redraws from the player's position now that dragging is false, then restarts the
                // fade timer and the redraw loop.
                setProgress();
                show(defaultTimeout);
                handler.sendEmptyMessage(SHOW_PROGRESS);
            }
        });
        endTime = (TextView) root.findViewById(ViewIds.time);
        currentTime = (TextView) root.findViewById(ViewIds.time_current);
        refresh();
    }

    /** Shows the bar; it hides itself after timeout ms, or stays up with 0. */
    public void show(int timeout) {
        // The showing flag keeps the bar from being added to the anchor twice when show is called
        // while it is already up.
        if (!showing && anchor != null) {
            setProgress();
            anchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            showing = true;
        }
        refresh();
        handler.sendEmptyMessage(SHOW_PROGRESS);
        // Removing any pending fade first makes each call restart the timer rather than queue a
        // second one; with timeout 0 no fade is left queued.
        handler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            handler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    public void hide() {
        // A queued FADE_OUT is left in place; when it fires later, showing is false and this does
        // nothing.
        if (showing && anchor != null) {
            anchor.removeView(this);
            handler.removeMessages(SHOW_PROGRESS);
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Reads the play, full-screen and equalizer states again. */
    public void refresh() {
        // Needs both the player and the built bar; the buttons stay null until setAnchorView runs.
        if (player == null || pauseButton == null) {
            return;
        }
        pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        fullscreenButton.setSelected(player.isFullScreenMode());
        equalizerButton.setVisibility(player.hasEqualizer() ? VISIBLE : GONE);
        // Selected only when the status equals 1; any other value shows it unselected.
        equalizerButton.setSelected(player.getEqualizerStatus() == 1);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // pauseButton is non-null only after setAnchorView, which sets progress too, so this one
        // check guards both.
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
            progress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    private void seekBy(int ms) {
        // The target is the current position plus ms, e.g. 20000 + 15000 = 35000 for fast-forward,
        // handed to the player unchanged.
        player.seekTo(player.getCurrentPosition() + ms);
        setProgress();
        show(defaultTimeout);
    }

    private int setProgress() {
        // Returns 0 without drawing when there is no player or built bar, or while the user drags.
        if (player == null || dragging || progress == null) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // A zero duration leaves the bar where it is and avoids dividing by zero; 30000 of 120000
        // ms puts it at 250.
        if (duration > 0) {
            progress.setProgress((int) (1000L * position / duration));
        }
        // The buffer percentage of 0 to 100 is scaled to the bar's 0 to 1000 range, so 45 gives
        // 450.
        progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        endTime.setText(stringForTime(duration));
        currentTime.setText(stringForTime(position));
        return position;
    }

    private static String stringForTime(int ms) {
        // Whole seconds only, truncated, so 61999 ms shows as 01:01.
        return DateUtils.formatElapsedTime(ms / 1000);
    }
}
