/*
 * Runs video playback through a bound media player service and draws the service's output on a
 * surface this activity owns. A start intent supplies a video, a video ID or a playlist. An
 * ID-only request is played by the service, while the activity fetches the video's info through
 * a Volley queue from the VideoSource that HandlerRegistry returns, and the response becomes
 * mVideo. The service is bound in onStart and unbound in onStop. Play requests made before it
 * connects are parked in mPendingArgs and replayed from onServiceConnected. setupView and
 * enterFullScreen rebuild the layout by moving the single VideoView, ViewPager and ad ticker
 * between freshly inflated layouts, and the media controller's callbacks are forwarded to the
 * service.
 */
package playmusic.android.activity;

import adticker.library.AdTickerView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.app.resources.BoolRes;
import com.app.player.core.resources.DrawableRes;
import com.app.resources.LayoutRes;
import com.app.player.core.resources.MenuRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;

import common.ads.interstitial.BaseInterstitial;
import common.network.RequestQueueFactory;

import java.lang.reflect.Method;

import playmusic.android.AppConfig;
import playmusic.android.app.PlayMusicApplication;
import playmusic.android.activity.ads.BaseAdActivity;
import playmusic.android.entity.Video;
import playmusic.android.fragment.PlaylistFragment;
import playmusic.android.fragment.VideoInfoFragment;
import playmusic.android.fragment.dialog.ErrorDialogFragment;
import playmusic.android.fragment.PlayerControlListener;
import playmusic.android.fragment.ShareDialogFragment;
import playmusic.android.nicovideo.HandlerRegistry;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.service.LocalBinder;
import playmusic.android.service.MediaPlayerInterface;
import playmusic.android.service.MediaPlayerService;
import playmusic.android.service.PlayQueueListener;
import playmusic.android.util.EqualizerDialog;
import playmusic.android.util.MediaControlCallbacks;
import playmusic.android.util.PlaylistManager;
import playmusic.android.util.VideoCacheHelper;
import playmusic.android.util.ads.HomeIconAdView;
import playmusic.android.widget.MainThreadRunner;
import playmusic.android.widget.VideoControllerView;
import playmusic.android.widget.VideoView;

/**
 * The activity implements every listener interface itself, so the same instance is registered with
 * the service, the surface, the touch handling and the controller, and those registrations are
 * undone together in onStop.
 */
public class VideoPlayActivity extends BaseAdActivity implements DialogInterface.OnClickListener,
		ServiceConnection, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, View.OnTouchListener,
		PlayerControlListener, PlayQueueListener, MediaControlCallbacks, MainThreadRunner {
	/**
	 * Log tag shared by every log call in the activity.
	 */
	static final String TAG = VideoPlayActivity.class.getSimpleName();

	/**
	 * Intent extra holding a parcelable Video; written by start and read first in playFromIntent.
	 */
	private static final String KEY_VIDEO = "video";
	private static final String KEY_VIDEO_ID = "videoId";
	/**
	 * Read with a default of 0 in playFromIntent, where 0 counts as no playlist.
	 */
	private static final String KEY_PLAYLIST_ID = "playlistId";
	private static final String KEY_PLAYLIST_POSITION = "playlistPosition";
	/**
	 * ACTION_PLAY starts new playback; ACTION_VIEW attaches to whatever the service is already
	 * playing, and handleIntent treats any recreated instance as ACTION_VIEW.
	 */
	private static final String ACTION_PLAY = "play";
	private static final String ACTION_VIEW = "view";
	/**
	 * Fragment tags used to find reused fragments in frame_info; TAG_RELATED_MINI marks the
	 * smaller related list placed in frame_related.
	 */
	private static final String TAG_PLAYLIST = "playlist";
	private static final String TAG_INFO = "info";
	private static final String TAG_RELATED = "related";
	private static final String TAG_RELATED_MINI = "relatedMini";

	/**
	 * Saved-state key for mToggleFullScreen, so a recreated instance can re-enter full screen.
	 */
	private static final String KEY_TOGGLE_FULL_SCREEN = "toggleFullScreen";
	private static final int DEFAULT_PLAYLIST_POSITION = 0;

	// Keys and action codes of the player arguments
	private static final String KEY_ACTION = "action";
	/**
	 * KEY_MOVE carries a relative skip for ACTION_SKIP_PLAYLIST, while KEY_POSITION carries an
	 * absolute index for ACTION_MOVE_PLAYLIST_POSITION.
	 */
	private static final String KEY_MOVE = "move";
	private static final String KEY_POSITION = "position";
	/**
	 * Codes stored under KEY_ACTION and switched on in dispatchPlayAction; any other value, 0
	 * included, falls to the default branch and does nothing.
	 */
	private static final int ACTION_PLAY_VIDEO = 1;
	private static final int ACTION_PLAY_VIDEO_ID = 2;
	private static final int ACTION_PLAY_PLAYLIST_POSITION = 3;
	private static final int ACTION_SKIP_PLAYLIST = 4;
	private static final int ACTION_MOVE_PLAYLIST_POSITION = 5;

	/**
	 * Video this activity currently shows. It is set from the intent, from a fetch response, from
	 * the service on resume, or in onPrepared when the service has moved to another item.
	 */
	Video mVideo;
	/**
	 * ID held for ACTION_PLAY_VIDEO_ID, which dispatchPlayAction sends to the service as it is.
	 */
	private String mVideoId;
	/**
	 * Starts at -1. Values above zero switch the pager, the options menu and resumeFromService
	 * into playlist mode.
	 */
	private long mPlaylistId = -1;
	/**
	 * Index within the playlist, kept in step by onPlayQueueItemChanged.
	 */
	private int mPlaylistPosition;
	/**
	 * May be created ahead of time by setupPlaylistFragment; showPlaylistFragment replaces it with
	 * any instance already registered under TAG_PLAYLIST.
	 */
	PlaylistFragment mPlaylistFragment;

	/**
	 * Null until onServiceConnected and again after onServiceDisconnected, so nearly every
	 * forwarding method checks it before calling.
	 */
	MediaPlayerInterface mMediaPlayerInterface;
	/**
	 * Created while the activity is constructed, so posted runnables run on the UI thread; only
	 * mHideControlsRunnable is posted to it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Play request waiting for the service binding; a later request made while still unbound
	 * overwrites it, so only the last one is replayed.
	 */
	private Bundle mPendingArgs;
	private RequestQueue mRequestQueue;
	private VideoControllerView mVideoControls;
	private ProgressBar mBufferProgressBar;
	/**
	 * Cached only in playlist mode, so the playlist adapter is built once and later setupViewPager
	 * calls leave it in place.
	 */
	private PagerAdapter mPagerAdapter;
	/**
	 * Action of the intent last handled; onServiceConnected uses it to choose between replaying
	 * mPendingArgs and resuming from the service.
	 */
	private String mAction;

	// UI
	private VideoView mVideoView;
	private HomeIconAdView mHomeIconAd;
	private AdTickerView adTickerView;

	private TextView mTitleView;
	private TextView mRelatedTitleView;

	/**
	 * Equalizer obtained from the service binder; it may be null, and every equalizer callback
	 * checks for that.
	 */
	private Equalizer mEq;

	private LinearLayout mPlayerFrame;
	private FrameLayout mVideoContainer;
	private FrameLayout mInfoFrame;
	private ViewPager mViewPager;
	/**
	 * True when full screen was reached by toggleFullScreen forcing landscape from portrait.
	 * onCreate clears it whenever the orientation is not landscape.
	 */
	private boolean mToggleFullScreen;
	/**
	 * Holder from the latest surfaceCreated; setDisplay needs it together with the service
	 * interface.
	 */
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Set by enterFullScreen and cleared by setupView; it decides touch behaviour, menu item
	 * visibility and toggleFullScreen's direction.
	 */
	private boolean mIsFullScreen;

	/**
	 * Shown when home leaves the player; made in onCreate when the player's ad capability is on.
	 */
	private BaseInterstitial mInterstitialAd;

	/**
	 * Receive the info of a video played by ID (VideoInfoListener and VideoInfoErrorListener). The service fetches and plays
	 * the video itself, so these only show the info: the pager, the related list and the menu.
	 */
	Response.Listener<Video> mVideoListener = new VideoInfoListener(this);

	Response.ErrorListener mVideoErrorListener = new VideoInfoErrorListener(this);

	/**
	 * Posted 5000 ms after a full-screen touch to hide the system UI and the controller again.
	 */
	private Runnable mHideControlsRunnable = new HideControlsRunnable(this);

	/**
	 * Run by mHideControlsRunnable.
	 */
	void hideControls() {
		hideSystemUi();
		mVideoControls.hide();
	}

	/**
	 * Attached to the controller in initVideoControls; both buttons go through the
	 * service-forwarding playPrevious and playNext.
	 */
	private View.OnClickListener mPreviousClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d(TAG, "onClick:previous");
			playPrevious();
		}
	};

	private View.OnClickListener mNextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d(TAG, "onClick:next");
			playNext();
		}
	};

	/**
	 * Each start helper opens the activity with ACTION_PLAY plus one extra; playFromIntent decides
	 * which kind of request it is from which extra is present.
	 */
	public static void start(Activity context, Video videoInfo) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.setAction(ACTION_PLAY);
		intent.putExtra(KEY_VIDEO, videoInfo);
		context.startActivity(intent);
	}
	
	/**
	 * True only below API 11; setDisplay passes it on to the service together with the surface.
	 */
	protected boolean needsDisplayReset() {
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB);
	}
	
	public static void startWithVideoId(Activity context, String videoId) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.setAction(ACTION_PLAY);
		intent.putExtra(KEY_VIDEO_ID, videoId);
		context.startActivity(intent);
	}

	/**
	 * Starts the playlist at DEFAULT_PLAYLIST_POSITION, which is its first item.
	 */
	public static void startWithPlaylist(Activity context, long playlistId) {
		startWithPlaylistPosition(context, playlistId, DEFAULT_PLAYLIST_POSITION);
	}

	public static void startWithPlaylistPosition(Activity context, long playlistId, int position) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.setAction(ACTION_PLAY);
		intent.putExtra(KEY_PLAYLIST_ID, playlistId);
		intent.putExtra(KEY_PLAYLIST_POSITION, position);
		context.startActivity(intent);
	}

	/**
	 * ACTION_VIEW carries no extras, so the activity only attaches to what the service is already
	 * playing.
	 */
	public static Intent createViewIntent(Context context) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.setAction(ACTION_VIEW);
		return intent;
	}

	@Override
	protected boolean isVideoPlayActivity() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Log.d(TAG, "onCreate:" + savedInstanceState);

		// Window features have to be requested before content is set, so this comes before
		// super.onCreate and any setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setSupportProgressBarIndeterminateVisibility(false);

		super.onCreate(savedInstanceState);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(getResources().getDrawable(DrawableRes.back));

		if (getResources().getBoolean(BoolRes.capabilities__video_play_activity_ad)) {
			mInterstitialAd = BaseInterstitial.newInstance();
			mInterstitialAd.init(this, getString(StringRes.admob_interstitial_unit_id_exit), null);
			mInterstitialAd.load();
		}
		
		// Full-screen state survives recreation, but the check below clears it whenever the new
		// orientation is not landscape.
		if (savedInstanceState != null) {
			mToggleFullScreen = savedInstanceState.getBoolean(KEY_TOGGLE_FULL_SCREEN, false);
		}

		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			// force un-fullscreen mode in portrait mode
			mToggleFullScreen = false;
		}

		// Inflated without a parent so the same VideoView, and with it its surface callback, can
		// be moved between the normal and full-screen layouts.
		mVideoView = (VideoView) getLayoutInflater().inflate(
				LayoutRes.element_video_play_video_view, null);
		mVideoView.getHolder().addCallback(this);
		mVideoView.setOnTouchListener(this);

		// The pager exists only for the first layout; in the second layout mViewPager stays null
		// and setupViewPager does nothing. The title strip starts hidden.
		if (!getResources().getBoolean(BoolRes.capabilities__video_play_layout2)) {
			mViewPager = (ViewPager) getLayoutInflater().inflate(
					LayoutRes.element_video_play_view_pager, null);

			PagerTitleStrip titleStrip = (PagerTitleStrip) mViewPager
					.findViewById(ViewIds.pager_title_strip);
			if (titleStrip != null) {
				titleStrip.setVisibility(View.GONE);
			}
		}

		// The layout has to exist before handleIntent, because playFromIntent fills the pager and
		// related frame at once.
		if (mToggleFullScreen) {
			enterFullScreen();
		} else {
			setupView();
		}
		
		// Initializes the request queue
		mRequestQueue = RequestQueueFactory.newRequestQueue(getApplicationContext(),
				AppConfig.REQUEST_CACHE_SIZE);
		// Runs after the request queue exists, since an ID request adds a Volley request
		// immediately.
		handleIntent(getIntent(), savedInstanceState);
	}
			
	/**
	 * Detaches the controller from the player, ends the ad ticker and cancels pending fetches so
	 * no response callback reaches a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");

		if (mVideoControls != null) {
			mVideoControls.setMediaPlayer(null);
		}

		ViewGroup adTickerLayout = (ViewGroup) findViewById(ViewIds.AdTickerLayout);
		if (adTickerLayout != null && adTickerView != null) {
			Log.d(TAG, "adticker end");
			adTickerLayout.removeAllViews();
			adTickerView.end();
			adTickerView = null;
		}
		
		if (mRequestQueue != null) {
			Log.d(TAG, "onDestroy: cancelling all requests");
			// The filter accepts every request, so the whole queue is cancelled.
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
		}

		super.onDestroy();
	}

	/**
	 * Pauses playback in the service as the activity leaves the foreground; onResume resumes it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MediaPlayerService.pausePlayback(getApplicationContext());
		
		if (adTickerView != null) {
			Log.d(TAG, "adticker pause");
			
			// AdTickerView.onPause() is called by reflection.
			try {
				// The ticker's onPause is looked up by name and invoked with no arguments; any
				// failure is logged and ignored, so pausing the activity continues.
				Method onPauseMethod = adTickerView.getClass().getMethod("onPause", new Class<?>[]{});
				onPauseMethod.invoke(adTickerView, (Object[]) null);				
			} catch (Exception e) {
				Log.w(TAG, "onPause failed", e);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MediaPlayerService.resumePlayback(getApplicationContext());
		
		if (adTickerView != null) {
			Log.d(TAG, "adticker restart");
			adTickerView.onRestart();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);

		Log.d(TAG, "Saving mToggleFullScreen=" + mToggleFullScreen);
		outState.putBoolean(KEY_TOGGLE_FULL_SCREEN, mToggleFullScreen);
	}

	/**
	 * Rebuilds the normal layout whenever this callback runs, which also leaves full screen
	 * because setupView clears mIsFullScreen.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, String.format("onConfigurationChanged: newConfig=%s", newConfig));

		setupView();
	}

	/**
	 * Builds the normal layout around the shared views. Rebuilding reinflates the frames, so the
	 * player, info, title and container fields are all looked up again.
	 */
	protected void setupView() {
		Log.d(TAG, "setupView");

		// A view that still has a parent cannot be added to another, so the shared views are
		// detached first. Detaching the ticker also ends it.
		removeFromParent(mVideoView);
		removeFromParent(mViewPager);
		removeFromParent(adTickerView);

		int layoutId = getResources().getBoolean(BoolRes.capabilities__video_play_layout2) ? LayoutRes.activity_video_play2
				: LayoutRes.activity_video_play;
		setContentView(layoutId);

		// A new controller is created for each layout because it is anchored to the new video
		// container below.
		initVideoControls();

		mPlayerFrame = (LinearLayout) findViewById(ViewIds.frame_video_player);
		mVideoContainer = (FrameLayout) findViewById(ViewIds.frame_video_view);
		mInfoFrame = (FrameLayout) findViewById(ViewIds.frame_info);
		mHomeIconAd = (HomeIconAdView) findViewById(ViewIds.home_icon_ad);
		mTitleView = (TextView) findViewById(ViewIds.text_video_title);
		mRelatedTitleView = (TextView) findViewById(ViewIds.text_related_videos);
		if (mHomeIconAd != null) {
			if (getResources().getBoolean(BoolRes.capabilities__video_play_activity_ad)) {
				mHomeIconAd.show();
			} else {
				mHomeIconAd.setVisibility(View.GONE);				
			}
		}

		// Starts filling the container; adjustVideoSize later replaces the size to keep the
		// video's aspect ratio.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		mVideoContainer.addView(mVideoView, params);

		mVideoControls.setAnchorView(mVideoContainer);

		// Adjust the size of video when video size is known
		final FrameLayout videoContainer = mVideoContainer;
		// The container has no size until layout runs. The listener removes itself on the first
		// pre-draw with a nonzero size, then fits the video. It returns true so that frame still
		// draws.
		videoContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				int viewWidth = videoContainer.getWidth();
				int viewHeight = videoContainer.getHeight();
				if (viewWidth != 0 && viewHeight != 0) {
					Log.d(TAG, "onPreDraw");
					videoContainer.getViewTreeObserver().removeOnPreDrawListener(this);
					adjustVideoView();
				}

				return true;
			}
		});

		FrameLayout viewPagerContainer = (FrameLayout) findViewById(ViewIds.frame_view_pager);

		// Only layouts that contain frame_view_pager get the pager added.
		if (viewPagerContainer != null && mViewPager != null) {
			viewPagerContainer.addView(mViewPager, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}

		mBufferProgressBar = (ProgressBar) findViewById(ViewIds.progress_bar_cache);
		// The buffering bar is visible only when the proxy capability is on; onBufferingUpdate
		// feeds it.
		if (mBufferProgressBar != null) {
			mBufferProgressBar
					.setVisibility(getResources().getBoolean(BoolRes.capabilities__proxy) ? View.VISIBLE
							: View.GONE);
		}

		setupAdTickerView();
		showSystemUi();
		mIsFullScreen = false;
		supportInvalidateOptionsMenu();
	}

	/**
	 * Creates a fresh controller with its previous and next buttons wired to this activity; the
	 * player itself is attached later by setMediaPlayer.
	 */
	private void initVideoControls() {
		mVideoControls = new VideoControllerView(this, false);
		mVideoControls.setDefaultTimeout(0);
		mVideoControls.setPreviousNextListeners(mPreviousClickListener, mNextClickListener);
	}

	/**
	 * Accepts null and views without a parent. Removing the ad ticker also ends it and clears the
	 * field, so setupAdTickerView will create a new one.
	 */
	private void removeFromParent(View view) {
		Log.d(TAG, "removeViewFromParent:view=" + view);
		if (view != null) {
			if (view.getParent() == null) {
				Log.d(TAG, "removeViewFromParent:parent is null.");
			} else {
				((ViewGroup) view.getParent()).removeView(view);
				
				if (view == adTickerView) {
					adTickerView.end();
					adTickerView = null;
				}
			}
		}
	}

	/**
	 * Places the ad ticker in the current layout. It stops early when the layout has no ticker
	 * container, when the ad capability is off, or when adticker_id is empty, hiding the container
	 * in the last two cases.
	 */
	private void setupAdTickerView() {
		Log.d(TAG, "setupAdTickerView");
		LinearLayout adTickerLayout = (LinearLayout) findViewById(ViewIds.AdTickerLayout);
		if (adTickerLayout == null) {
			Log.d(TAG, "adTickerLayout is null");
			return;			
		}
		
		if (!getResources().getBoolean(BoolRes.capabilities__video_play_activity_ad)) {
			adTickerLayout.setVisibility(View.GONE);		
			return;
		}
				
		adTickerLayout.removeAllViews();
		
		String adTickerId = getString(StringRes.adticker_id);
		if (TextUtils.isEmpty(adTickerId)) {
			Log.d(TAG, "adticker_id is empty");
			adTickerLayout.setVisibility(View.GONE);
			return;
		}
		
		// An existing ticker is reused. A new one gets its ID set before onLoad.
		if (adTickerView == null) {
			Log.d(TAG, "adticker start id:" + adTickerId);
			adTickerView = new AdTickerView(this);
			adTickerView.AdTickerId(adTickerId);
			adTickerView.onLoad();
		} else {
			Log.d(TAG, "adticker is already setup.");
		}
		
		// Index 0 makes the ticker the container's first child.
		adTickerLayout.addView(adTickerView, 0, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		adTickerLayout.setVisibility(View.VISIBLE);		
	}
	
	/**
	 * With the ad capability off, the banner is not loaded and its container is hidden if the
	 * layout has one.
	 */
	@Override
	protected void loadBannerAd() {
		if (getResources().getBoolean(BoolRes.capabilities__video_play_activity_ad)) {
			super.loadBannerAd();
		} else {
			LinearLayout layout = (LinearLayout)findViewById(ViewIds.adview_container);
			if (layout != null) {
				layout.setVisibility(View.GONE);				
			}
						
		}
	}

	/**
	 * Switches to the full-screen layout, which holds only the video container. It does nothing
	 * when the VideoView is missing.
	 */
	private void enterFullScreen() {
		Log.d(TAG, "setupFullscreenVideoView");

		if (mVideoView == null) {
			Log.d(TAG, "setupFullscreenVideoView: mVideoView is null");
			return;
		}

		removeFromParent(mVideoView);

		setContentView(LayoutRes.activity_video_play_fullscreen);
		mVideoContainer = (FrameLayout) findViewById(ViewIds.frame_video_view);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		mVideoContainer.addView(mVideoView, params);
		// The new controller is attached to this activity and shown right away, because the
		// full-screen layout has no other controls.
		initVideoControls();
		mVideoControls.setMediaPlayer(this);
		mVideoControls.setEnabled(true);
		mVideoControls.setAnchorView(mVideoContainer);
		mVideoControls.show(0);
		hideSystemUi();
		mIsFullScreen = true;
		supportInvalidateOptionsMenu();
				
		ActionBar actionBar = getSupportActionBar();
		// Alpha 128 of 255 gives a half-transparent black action bar for whenever it is shown over
		// the video.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
	}

	/**
	 * Cancels a pending auto-hide so it cannot hide the restored normal UI. The related fragment
	 * is set up again because setupView inflated a new frame_related.
	 */
	private void exitFullScreen() {
		mHandler.removeCallbacks(mHideControlsRunnable);
		setupView();
		// setupView made a new controller: it is attached to this activity as on entering full screen
		mVideoControls.setMediaPlayer(this);
		mVideoControls.setEnabled(true);
		mVideoControls.show(0);
		setupRelatedFragment();
	}

	/**
	 * A non-null saved state means the activity was recreated, so it attaches to the service's
	 * current playback instead of starting the intent again. An unknown action closes the
	 * activity.
	 */
	private void handleIntent(Intent intent, Bundle savedInstanceState) {
		mAction = intent.getAction();
		if (savedInstanceState != null) {
			mAction = ACTION_VIEW;
			resumeFromService(intent);				
		} else if (ACTION_PLAY.equals(mAction)) {
			playFromIntent(intent);
		} else if (ACTION_VIEW.equals(mAction)) {
			resumeFromService(intent);
		} else {
			finish();
		}
	}

	/**
	 * The first extra present wins, in the order video, video ID, playlist. With none of them the
	 * activity closes, and with videoId "x" and a playlist ID of 5 it plays "x" and ignores the
	 * playlist.
	 */
	private void playFromIntent(Intent intent) {
		Video videoInfo = intent.getParcelableExtra(KEY_VIDEO);
		String videoId = intent.getStringExtra(KEY_VIDEO_ID);
		long playlistId = intent.getLongExtra(KEY_PLAYLIST_ID, 0);
		int playlistPosition = intent.getIntExtra(KEY_PLAYLIST_POSITION, DEFAULT_PLAYLIST_POSITION); 
		Log.d(TAG, "videoInfo=" + videoInfo + ", videoId=" + videoId + ", playlistId="
				+ playlistId);

		if (videoInfo == null && videoId == null && playlistId == 0) {
			finish();
			return;
		}
	
		int action = 0;
		
		// A full Video needs no fetch, so the pager and related list are filled at once.
		if (videoInfo != null) { // If VideoInfo was specified, play it.
			action = ACTION_PLAY_VIDEO;
			mVideo = videoInfo;
			setupViewPager(mVideo);
			setupRelatedFragment();
		} else if (videoId != null) { // Play video specified by ID.
			// The ID dispatch below plays the video; the fetch started here only fills the pager,
			// the related list and the menu when it succeeds.
			action = ACTION_PLAY_VIDEO_ID;
			mVideoId = videoId;
			playVideoById(mVideoId);
		} else if (playlistId > 0) {
			action = ACTION_PLAY_PLAYLIST_POSITION;
			mPlaylistId = playlistId;
			mPlaylistPosition = playlistPosition;			
			// videoInfo is null on this branch; the playlist adapter does not use a video.
			setupViewPager(videoInfo);
		}
		
		supportInvalidateOptionsMenu();

		// A negative playlist ID leaves action at 0, which dispatchPlayAction ignores.
		Bundle playerArgs = new Bundle();
		playerArgs.putInt(KEY_ACTION, action);
		dispatchPlayAction(playerArgs);		
	}

	/**
	 * Copies the service's current state into the activity. A playlist takes precedence over a
	 * single video, and with neither the activity closes. Nothing happens while unbound;
	 * onServiceConnected calls it again for ACTION_VIEW.
	 */
	private void resumeFromService(Intent intent) {
		if (mMediaPlayerInterface != null) {
			Video currentVideo = mMediaPlayerInterface.getCurrentVideo();
			long playlistId = mMediaPlayerInterface.getQueueId();
			int playlistPosition = mMediaPlayerInterface.getQueuePosition();
			mVideo = currentVideo;
			if (playlistId > 0) {
				mPlaylistId = playlistId;
				mPlaylistPosition = playlistPosition;
				setupViewPager(null);
				setupRelatedFragment();
			} else if (mVideo != null) {
				setupViewPager(mVideo);
				setupRelatedFragment();
			} else {
				finish();
			}
			
			supportInvalidateOptionsMenu();
		}
	}

	/**
	 * Only creates the playlist fragment and keeps it in mPlaylistFragment; showPlaylistFragment
	 * is what places it on screen.
	 */
	private void setupPlaylistFragment() {
		if (mPlaylistId == 0) {
			Log.d(TAG, "setupPlayingPlaylistVideoFragment: mPlaylistId is 0");
			return;
		}
		if (mPlaylistFragment == null) {
			Log.d(TAG, "setupPlayingPlaylistVideoFragment: creating fragment");
			mPlaylistFragment = PlaylistFragment.newInstanceWithAdTicker(mPlaylistId, mPlaylistPosition, false);			
		}
	}

	/**
	 * Fills the titles and the small related list for mVideo. It stops when there is no video,
	 * when the layout has no frame_related, or when no VideoSource handles the video's ID.
	 */
	final void setupRelatedFragment() {
		Log.d(TAG, "setupRelatedVideoFragment");
		if (mVideo == null) {
			Log.d(TAG, "mVideo is null");
			return;
		}
		// Check if related video view exists
		View relatedFrame = findViewById(ViewIds.frame_related);
		if (relatedFrame == null) {
			Log.d(TAG, "frame_related was not found");
			return;
		}
		
		if (mTitleView != null) {
			mTitleView.setText(mVideo.title);				
		}
		
		if (mRelatedTitleView != null) {
			mRelatedTitleView.setText(getString(StringRes.related_videos, mVideo.title));				
		}
				
		VideoSource handler = HandlerRegistry.getInstance().getSource(mVideo.videoId);
		if (handler == null) {
			Log.w(TAG, "Could not find handler:" + mVideo.videoId);
			return;
		}

		// True asks the source for the embedded version; showRelatedFragment asks for the full one
		// with false.
		Fragment relatedFragment = handler.createRelatedFragment(mVideo, true);
		if (relatedFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(ViewIds.frame_related, relatedFragment, TAG_RELATED_MINI).commit();
		}
	}

	/**
	 * Sends a play request to the service, or parks it in mPendingArgs while unbound. The cases
	 * read the ID and position fields when the dispatch runs, not when the request was parked.
	 */
	private void dispatchPlayAction(Bundle playerArgs) {
		Log.d(TAG, "play");

		if (mMediaPlayerInterface == null) {
			Log.d(TAG, "play: mMediaPlayerInterface is null. setting mPendingArgs");
			mPendingArgs = playerArgs;
			return;
		}

		// Starting the service as well as binding keeps playback alive after onStop unbinds.
		Intent serviceIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
		startService(serviceIntent);

		int action = playerArgs.getInt(KEY_ACTION);
		Log.d(TAG, "play: action=" + action);
		switch (action) {
		case ACTION_PLAY_VIDEO: {
			mMediaPlayerInterface.prepareAndPlay(mVideo);
			break;
		}
		case ACTION_PLAY_VIDEO_ID: {
			mMediaPlayerInterface.playVideoById(mVideoId);
			break;
		}
		case ACTION_PLAY_PLAYLIST_POSITION: {
			mMediaPlayerInterface.playQueueItem(mPlaylistId, mPlaylistPosition);
			break;
		}
		case ACTION_SKIP_PLAYLIST: {
			int move = playerArgs.getInt(KEY_MOVE);
			mMediaPlayerInterface.moveQueue(move);
			break;
		}
		case ACTION_MOVE_PLAYLIST_POSITION: { 
			int position = playerArgs.getInt(KEY_POSITION);
			mMediaPlayerInterface.moveToQueuePosition(position);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Returns false when unbound or when the service refuses the move; on success the player view
	 * comes back in place of any info panel.
	 */
	public boolean moveInPlaylist(int position) {
		if (mMediaPlayerInterface == null || !mMediaPlayerInterface.moveToQueuePosition(position)) {
			return false;
		}
		
		hideInfoFragment();
		return true;
	}
	
	public boolean skipInPlaylist(int move) {
		if (mMediaPlayerInterface == null || !mMediaPlayerInterface.moveQueue(move)) {
			return false;
		}
		
		hideInfoFragment();
		return true;
	}
	
	/**
	 * Reports 0 while unbound.
	 */
	public int getPlaylistPosition() {
		return (mMediaPlayerInterface == null) ? 0 : mMediaPlayerInterface.getQueuePosition();
	}

	/**
	 * Asks the VideoSource for this ID to build a fetch request and queues it. With no source or
	 * no request it only logs, so no fetch runs.
	 */
	private void playVideoById(String videoId) {
		// Pass this request to the Handler that can handle this video ID
		VideoSource handler = HandlerRegistry.getInstance().getSource(videoId);
		if (handler == null) {
			Log.w(TAG, "Unsupported videoId:" + videoId);
			return;
		}

		Request request = handler.createRequest(videoId, mVideoListener, mVideoErrorListener);
		if (request == null) {
			Log.w(TAG, "The handler created null request. videoId=" + videoId);
			return;
		}

		Log.d(TAG, "request uri=" + request.getUrl());
		mRequestQueue.add(request);
	}

	/**
	 * Chooses the pager adapter for the current mode and does nothing when the layout has no
	 * pager. The title strip is hidden in playlist mode and shown otherwise.
	 */
	void setupViewPager(Video video) {
		if (mViewPager == null) {
			Log.d(TAG, "setupViewPager: mViewPager is null");
			return;
		}

		((PagerTitleStrip) mViewPager.findViewById(ViewIds.pager_title_strip))
				.setVisibility((mPlaylistId > 0) ? View.GONE : View.VISIBLE);

		PagerAdapter adapter = null;
		// show playlist if playlist is available
		if (mPlaylistId > 0) {
			setupPlaylistFragment();
			if (mPagerAdapter == null) {
				adapter = (mPagerAdapter = new VideoPlayPagerAdapter(this, getSupportFragmentManager()));
			}			
		} else {
			adapter = new VideoInfoPagerAdapter(this, getSupportFragmentManager(), video);
		}

		
		if (adapter != null) {
			mViewPager.setAdapter(adapter);
		}
	}

	private boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Low-profile system UI needs API 14 and layout-full-screen needs API 16. Hiding the action
	 * bar and the window full-screen flag work at every level.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	final void hideSystemUi() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int systemUiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				systemUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			}
			mVideoView.setSystemUiVisibility(systemUiFlags);
		}
		getSupportActionBar().hide();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Passing false clears every system UI flag, then shows the action bar and removes the window
	 * full-screen flag.
	 */
	private void showSystemUi() {
		setSystemUiVisible(false);
	}

	/**
	 * True keeps the layout-full-screen flag on API 16 and above, so the video keeps its size
	 * while the system bars reappear over it. Both values show the action bar.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setSystemUiVisible(boolean visible) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int systemUiVisibility = 0;
			if (visible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			}
			mVideoView.setSystemUiVisibility(systemUiVisibility);
		}

		getSupportActionBar().show();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * BIND_AUTO_CREATE creates the service if needed; the interface arrives later in
	 * onServiceConnected.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		Intent serviceIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
		bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Clears every listener and the surface that the activity gave the service, so the service
	 * holds no callbacks into a stopped activity, then unbinds.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");

		if (mMediaPlayerInterface != null) {
			mMediaPlayerInterface.setDisplay(null);
			mMediaPlayerInterface.setOnBufferingUpdateListener(null);
			mMediaPlayerInterface.setOnCompletionListener(null);
			mMediaPlayerInterface.setOnErrorListener(null);
			mMediaPlayerInterface.setOnPreparedListener(null);
			mMediaPlayerInterface.setOnPlayQueueListener(null);
		}
		unbindService(this);
	}

	/**
	 * Rebuilt on every supportInvalidateOptionsMenu. Cache save shows only when the favourite
	 * capability is on, outside playlist mode and for an uncached video. Info, related and
	 * playlist show only in the second layout outside full screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		getSupportMenuInflater().inflate(MenuRes.activity_video_play, menu);

		MenuItem cacheSaveItem = menu.findItem(ViewIds.menu_cache_save);
		if (!getResources().getBoolean(BoolRes.capabilities__favorite)) {
			cacheSaveItem.setVisible(false);			
		} else if (mPlaylistId > 0) {
			// Can't be cached if it's played with playlist
			cacheSaveItem.setVisible(false);
		} else if (mVideo != null && mVideo.isCached()) {
			// Can't be cached if this video is saved data.
			cacheSaveItem.setVisible(false);
		} else {
			cacheSaveItem.setVisible(true);
		}

		Video currentVideo = getCurrentVideo();
		MenuItem shareItem = menu.findItem(ViewIds.menu_share);
		shareItem.setEnabled(currentVideo != null);

		MenuItem addToPlaylistItem = menu.findItem(ViewIds.menu_add_to_play_list);
		if (getResources().getBoolean(BoolRes.capabilities__add_to_playlist_directly)) {
			addToPlaylistItem.setVisible(true);			
		} else {
			addToPlaylistItem.setVisible(false);			
		}
		
		boolean isLayout2 = getResources().getBoolean(BoolRes.capabilities__video_play_layout2);

		MenuItem infoItem = menu.findItem(ViewIds.menu_info);
		infoItem.setVisible(isLayout2 && !mIsFullScreen);
		infoItem.setEnabled(mVideo != null);

		// Related videos count as supported when the video's source reports supportsDownload.
		boolean supportRelatedVideo = false;
		if (mVideo != null) {
			VideoSource videoSource = HandlerRegistry.getInstance()
					.getSource(mVideo.videoId);
			if (videoSource != null) {
				supportRelatedVideo = videoSource.supportsDownload();
			}
		}
		
		MenuItem relatedItem = menu.findItem(ViewIds.menu_related);
		relatedItem.setVisible(isLayout2 && !mIsFullScreen && supportRelatedVideo);

		MenuItem showPlaylistItem = menu.findItem(ViewIds.menu_playlist);
		showPlaylistItem.setVisible(isLayout2 && !mIsFullScreen && mPlaylistId > 0);
		
		return true;
	}

	/**
	 * Returns whether the item was handled. The full-screen branch leaves handled false after
	 * entering full screen, and share counts as handled only when a share URI exists.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		int itemId = item.getItemId();
		if (itemId == ViewIds.menu_cache_save) {
			if (mVideo != null) {
				VideoCacheHelper.startCache(getApplicationContext(),
						getSupportFragmentManager(), mVideo);
				handled = true;
			}
		} else if (itemId == ViewIds.menu_fullscreen) {
			enterFullScreen();
		} else if (itemId == ViewIds.menu_close_fullscreen_video) {
			exitFullScreen();
			handled = true;
		} else if (itemId == ViewIds.menu_share) {
			String videoTitle = getVideoTitle();
			Uri uri = getShareUri();
			if (uri != null) {
				ShareDialogFragment.newInstance(videoTitle, uri.toString()).show(
						getSupportFragmentManager(), "share");
				handled = true;
			}
		} else if (itemId == ViewIds.menu_add_to_play_list) {
			addToPlaylist();
			handled = true;
		} else if (itemId == ViewIds.menu_info) {
			showInfoFragment();
			handled = true;
		} else if (itemId == ViewIds.menu_related) {
			showRelatedFragment();
			handled = true;
		} else if (itemId == ViewIds.menu_playlist) {
			showPlaylistFragment();
			handled = true;
		} else if (itemId == android.R.id.home) {
			Resources res = getResources();
			if (res.getBoolean(BoolRes.capabilities__video_play_activity_ad)) {
				showInterstitialAd();
			} else {
				if (res.getBoolean(BoolRes.capabilities__middleflip_after_video_play_finidhed)) {
					((PlayMusicApplication)getApplication()).requestMiddleflip(true);
				}
				finish();
			}
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
	
	/**
	 * Wraps the current video in a one-element array, gets or creates its local database ID, then
	 * opens the add-to-playlist dialog with it.
	 */
	private void addToPlaylist() {
		Video[] videos = { mVideo };
		long[] videoIds = VideoCacheHelper.getOrInsertIds(getApplicationContext(), videos);
		PlaylistManager.showAddVideosDialog(getSupportFragmentManager(), videoIds);		
	}

	/**
	 * Reuses the fragment registered under TAG_PLAYLIST and syncs its selection, or creates one.
	 * The player frame is hidden so the list takes its place until back is pressed.
	 */
	private void showPlaylistFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		mPlaylistFragment = (PlaylistFragment) fragmentManager.findFragmentByTag(TAG_PLAYLIST);
		if (mPlaylistFragment == null) {
			mPlaylistFragment = PlaylistFragment.newInstanceWithAdTicker(mPlaylistId, mPlaylistPosition, false);
		} else {
			mPlaylistFragment.setSelectedPosition(mPlaylistPosition);
		}
		fragmentManager.beginTransaction().replace(ViewIds.frame_info, mPlaylistFragment, TAG_PLAYLIST).commit();
		mPlayerFrame.setVisibility(View.GONE);
		mInfoFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows details of the current video, which may come from the service, in place of the player.
	 * Without a current video it only logs.
	 */
	private void showInfoFragment() {
		Video video = getCurrentVideo();
		if (video == null) {
			Log.d(TAG, "toggleInfoPopup:Current playing video is null");
			return;
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		VideoInfoFragment infoFragment = (VideoInfoFragment) fragmentManager
				.findFragmentByTag(TAG_INFO);
		if (infoFragment == null) {
			infoFragment = VideoInfoFragment.newInstance(video);
		}
		// No tag is given here, so the fragment is not registered under TAG_INFO by this replace.
		fragmentManager.beginTransaction().replace(ViewIds.frame_info, infoFragment).commit();
		mPlayerFrame.setVisibility(View.GONE);
		mInfoFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the full related list in place of the player. It gives up silently when the source or
	 * its fragment is missing.
	 */
	private void showRelatedFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(TAG_RELATED);
		if (fragment == null) {
			VideoSource videoSource = HandlerRegistry.getInstance().getSource(mVideo.videoId);
			if (videoSource == null) {
				return;
			}

			fragment = videoSource.createRelatedFragment(mVideo, false);
			if (fragment == null) {
				return;
			}
		}

		fragmentManager.beginTransaction().replace(ViewIds.frame_info, fragment, "related").commit();
		mPlayerFrame.setVisibility(View.GONE);
		mInfoFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Falls back to the unknown-video string when there is no video or its title is empty.
	 */
	@Override
	public String getVideoTitle() {
		Video video = getCurrentVideo();
		return (video == null || TextUtils.isEmpty(video.title)) ? getString(StringRes.unknown_video)
				: video.title;
	}

	/**
	 * Null when there is no video or no video ID, which makes the share item do nothing.
	 */
	private Uri getShareUri() {
		Video video = getCurrentVideo();
		if (video == null || TextUtils.isEmpty(video.videoId)) {
			return null;
		}

		return HandlerRegistry.getInstance().buildShareUri(video.videoId);
	}

	/**
	 * Prefers the activity's own video and asks the service only when that is null.
	 */
	private Video getCurrentVideo() {
		if (mVideo != null) {
			return mVideo;
		}
		
		if (mMediaPlayerInterface != null && mMediaPlayerInterface.getCurrentVideo() != null) {
			return mMediaPlayerInterface.getCurrentVideo();
		}

		return null;
	}

	/**
	 * Brings the player back in front of any info panel before handling the new request.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent:" + intent);
		super.onNewIntent(intent);

		// Remove info fragment if it exists
		hideInfoFragment();

		handleIntent(intent, null);
	}

	private boolean isInfoShowing() {
		return mInfoFrame != null && mInfoFrame.getVisibility() == View.VISIBLE;
	}

	private void hideInfoFragment() {
		if (mInfoFrame != null) {
			mInfoFrame.setVisibility(View.GONE);
		}
		if (mPlayerFrame != null) {
			mPlayerFrame.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the interstitial with a listener that finishes the activity; finishes at once when none is loaded.
	 */
	public void showInterstitialAd() {
		if (!mInterstitialAd.show(new BaseInterstitial.DismissListener() {
			@Override
			public void onDismiss() {
				finish();
			}
		})) {
			finish();
		}
	}

	public void showAd() {
		showInterstitialAd();
	}

	/**
	 * Surface creation and service connection can arrive in either order. Both call this, and the
	 * display is attached only once both a surface and the service exist.
	 */
	private void setDisplay() {
		Log.d(TAG, "setDisplay");
		if (mMediaPlayerInterface == null) {
			Log.d(TAG, "mMediaPlayerInterface is null");
			return;
		}

		if (mSurfaceHolder == null) {
			Log.d(TAG, "mSurfaceHolder is null");
			return;
		}

		Log.d(TAG, "Setting SurfaceHolder:" + mSurfaceHolder);
		mMediaPlayerInterface.setDisplayWithReset(mSurfaceHolder, needsDisplayReset());
	}

	/**
	 * Back first closes an info, related or playlist panel, and leaves the activity only when none
	 * is showing.
	 */
	@Override
	public void onBackPressed() {
		if (isInfoShowing()) {
			hideInfoFragment();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * A touch toggles the controller. In full screen it also brings the system bars back and
	 * re-posts the auto-hide, so every touch restarts the 5000 ms delay. Returning false leaves
	 * the event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mIsFullScreen) {
			setSystemUiVisible(true);
			if (mVideoControls != null) {
				if (mVideoControls.isShowing()) {
					mVideoControls.hide();
				} else {
					mVideoControls.show(0);
				}
			}
			
			mHandler.removeCallbacks(mHideControlsRunnable);
			mHandler.postDelayed(mHideControlsRunnable, 5000);
		} else if (mVideoControls != null) {
			if (mVideoControls.isShowing()) {
				mVideoControls.hide();
			} else {
				mVideoControls.show(0);
			}
		}
        return false;
	}
	
	/**
	 * The positive button opens the video site settings; any other button opens the sign-up page
	 * from a string resource in a browser.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			SettingsActivity.startNicovideoSettings(this);
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringRes.nicovideo_sign_up_url))));
		}
	}

	/**
	 * Takes the surface away from the service as soon as it is destroyed; mSurfaceHolder keeps the
	 * old holder until the next surfaceCreated.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceDestroyed: holder=" + holder);

		if (mMediaPlayerInterface != null) {
			mMediaPlayerInterface.setDisplay(null);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated: holder=" + holder);
		mSurfaceHolder = holder;
		setDisplay();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d(TAG, "surfaceChanged:holder=" + holder + ", width=" + width + ", height=" + height);
	}

	/**
	 * The order matters: the display is attached and the listeners are registered before the
	 * controller is wired and the video sized. Only then is a parked request replayed, or the
	 * service state read for ACTION_VIEW.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.d(TAG, "onServiceConnected");
		// The binder is cast straight to LocalBinder, so the service must run in this process.
		LocalBinder binder = (LocalBinder) service;
		mEq = binder.getEqualizer();
		// The check only logs; no listener is set here.
		if (mEq != null) {
			Log.d(TAG, "onServiceConnected:setting OnEnableStatusChangeListener");
		}
		mMediaPlayerInterface = binder.getMediaPlayerInterface();
		setDisplay();

		mMediaPlayerInterface.setOnPlayQueueListener(this);
		mMediaPlayerInterface.setOnPreparedListener(this);
		mMediaPlayerInterface.setOnBufferingUpdateListener(this);
		mMediaPlayerInterface.setOnErrorListener(this);

		mVideoControls.setMediaPlayer(this);
		mVideoControls.setEnabled(true);
		mVideoControls.show(0);

		adjustVideoView();
		
		// The pending request is cleared before dispatching so it is sent only once.
		if (ACTION_PLAY.equals(mAction)) {
			if (mMediaPlayerInterface != null && mPendingArgs != null) {
				Bundle playerArgs = mPendingArgs;
				mPendingArgs = null;
				dispatchPlayAction(playerArgs);
			}			
		} else if (ACTION_VIEW.equals(mAction)) {
			resumeFromService(null);
		}
	}

	/**
	 * Drops the interface so forwarding methods return defaults, and detaches the equalizer
	 * listener.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d(TAG, "onServiceDisconnected");
		mMediaPlayerInterface = null;
		if (mEq != null) {
			mEq.setEnableStatusListener(null);
			mEq = null;
		}
	}

	// OnPreparedListener
	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d(TAG, "onPrepared:");

		if (mMediaPlayerInterface != null) {
			Video currentVideo = mMediaPlayerInterface.getCurrentVideo();
			if (currentVideo != null && !currentVideo.equals(mVideo)) {
				mVideo = currentVideo;
				supportInvalidateOptionsMenu();
			}
		}
		
		mVideoControls.setMediaPlayer(this);
		mVideoControls.setEnabled(true);
		mVideoControls.show(0);

		adjustVideoView();
	}

	/**
	 * Does nothing while unbound or while the service reports a zero width or height.
	 */
	final void adjustVideoView() {
		if (mMediaPlayerInterface == null) {
			Log.d(TAG, "adjustVideoView:mMediaPlayerInterface is null");
			return;
		}

		int videoWidth = mMediaPlayerInterface.getVideoWidth();
		int videoHeight = mMediaPlayerInterface.getVideoHeight();
		if (videoWidth > 0 && videoHeight > 0) {
			adjustVideoSize(videoWidth, videoHeight);
		}
	}

	/**
	 * Fits the video inside the container at its own aspect ratio. A 1280x720 video (1.78) in a
	 * 1080x1200 container (0.9) is wider, giving 1080x607. A 640x480 video (1.33) in 1920x1080
	 * (1.78) is narrower, giving 1440x1080.
	 */
	private void adjustVideoSize(int videoWidth, int videoHeight) {
		Log.d(TAG, "adjustVideoView");
		if (mVideoContainer == null) {
			Log.d(TAG, "adjustVideoView: mVideoContainer is null");
			return;
		}
		if (mVideoView == null) {
			Log.d(TAG, "adjustVideoView: mVideoView is null");
			return;
		}

		float videoAspect = (float) videoWidth / videoHeight;
		Log.d(TAG, "adjustVideoView:videoWidth=" + videoWidth + ", videoHeight=" + videoHeight
				+ ", videoAspect=" + videoAspect);

		int viewWidth = mVideoContainer.getWidth();
		int viewHeight = mVideoContainer.getHeight();
		// A container not yet laid out has zero size and is skipped; the pre-draw listener in
		// setupView calls again once it has one.
		if (viewWidth != 0 && viewHeight != 0) {
			float viewAspect = (float) viewWidth / viewHeight;

			Log.d(TAG, "adjustVideoView:viewWidth=" + viewWidth + ", viewHeight=" + viewHeight
					+ ", viewAspect=" + viewAspect);

			ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
			if (videoAspect > viewAspect) {
				params.width = viewWidth;
				params.height = (int) (viewWidth / videoAspect);
			} else {
				params.height = viewHeight;
				params.width = (int) (videoAspect * viewHeight);
			}

			Log.d(TAG, "adjustVideoView:params.width=" + params.width + ", params.height="
					+ params.height);

			mVideoView.setLayoutParams(params);
		} else {
			Log.d(TAG, "Either viewWidth or viewHeight is 0:viewWidth=" + viewWidth + ", viewHeight="
					+ viewHeight);
		}
	}

	// OnBufferingUpdateListener
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (mBufferProgressBar != null) {
			mBufferProgressBar.setProgress(percent);
		}
	}

	// OnErrorListener
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayerService.ERROR_LOGIN_REQUIRED) {
			ErrorDialogFragment.newInstance().show(getSupportFragmentManager(), "dialog");
		} else {
			String errorMsg = null;
			if (what == MediaPlayerService.ERROR_OFFLINE) {
				errorMsg = getString(StringRes.error_offline);
			} else if (what == MediaPlayerService.ERROR_SERVER_ERROR) {
				errorMsg = getString(StringRes.error_server_error);
			} else if (what == MediaPlayerService.ERROR_VIDEO_LOCATION_NOT_FOUND) {
				errorMsg = getString(StringRes.error_video_location_not_found);
			}

			if (errorMsg != null) {
				new AlertDialog.Builder(this)
						.setMessage(errorMsg)
						.setPositiveButton(StringRes.ok, null)
						.show();
			} else {
				String msg = getString(StringRes.error_play_video_file, what + "," + extra);
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		}

		return true;
	}

	// PlayQueueListener
	@Override
	public void onPlayQueueItemChanged(long playlistId, int position, Video video) {
	    Log.d(TAG, "onPlayQueueItemChanged: playlistId=" + playlistId + ", position="
	            + position + ", video=" + video);

	    mPlaylistPosition = position;
	    if (mPlaylistFragment != null) {
	        mPlaylistFragment.setSelectedPosition(position);
	    }

	    supportInvalidateOptionsMenu();
	}

	// MediaControl
	@Override
	public boolean canPause() {
		boolean v = false;
		if (mMediaPlayerInterface != null) {
			v = mMediaPlayerInterface.canPause();
		}
		Log.d(TAG, "canPause:" + v);
		return v;
	}

	@Override
	public boolean canSeekBackward() {
		boolean v = false;
		if (mMediaPlayerInterface != null) {
			v = mMediaPlayerInterface.canSeekBackward();
		}
		Log.d(TAG, "canSeekBackward:" + v);
		return v;
	}

	@Override
	public boolean canSeekForward() {
		boolean v = false;
		if (mMediaPlayerInterface != null) {
			v = mMediaPlayerInterface.canSeekForward();
		}
		Log.d(TAG, "canSeekForward:" + v);
		return v;
	}

	@Override
	public int getBufferPercentage() {
		int p = 0;
		if (mMediaPlayerInterface != null) {
			p = mMediaPlayerInterface.getBufferPercentage();
		}
		Log.d(TAG, "getBufferPercentage:" + p);
		return p;
	}

	@Override
	public int getCurrentPosition() {
		int pos = 0;
		if (mMediaPlayerInterface != null) {
			pos = mMediaPlayerInterface.getCurrentPosition();
		}
		Log.d(TAG, "getCurrentPosition:" + pos);
		return pos;
	}

	@Override
	public int getDuration() {
		int duration = 0;
		if (mMediaPlayerInterface != null) {
			duration = mMediaPlayerInterface.getDuration();
		}
		Log.d(TAG, "getDuration:" + duration);
		return duration;
	}

	/**
	 * The controller reads this to show the right full-screen state.
	 */
	@Override
	public boolean isFullScreenMode() {
		Log.d(TAG, "isFullScreen:" + mIsFullScreen);
		return mIsFullScreen;
	}

	@Override
	public boolean isPlaying() {
		boolean playing = false;
		if (mMediaPlayerInterface != null) {
			playing = mMediaPlayerInterface.isPlaying();
		}
		Log.d(TAG, "isPlaying:" + playing);
		return playing;
	}

	@Override
	public void pause() {
		Log.d(TAG, "pause");
		if (mMediaPlayerInterface != null) {
			mMediaPlayerInterface.pause();
		}
	}

	/**
	 * Stops playback in the service, may request a middleflip, then closes the activity.
	 */
	@Override
	public void stopAndClose() {
		Log.d(TAG, "pause");
		MediaPlayerService.stopPlayback(getApplicationContext());
		
		if (getResources().getBoolean(
				BoolRes.capabilities__middleflip_after_video_play_finidhed)) {
			((PlayMusicApplication) getApplication()).requestMiddleflip(true);
		}

		finish();
	}

	@Override
	public void seekTo(int pos) {
		Log.d(TAG, "seekTo:pos=" + pos);
		if (mMediaPlayerInterface != null) {
			mMediaPlayerInterface.seekTo(pos);
		}
	}

	@Override
	public void start() {
		Log.d(TAG, "start");
		if (mMediaPlayerInterface != null) {
			mMediaPlayerInterface.start();
		}
	}

	/**
	 * From portrait it sets mToggleFullScreen and forces landscape; if that recreates the
	 * activity, onCreate reads the saved flag and enters full screen. In landscape it enters full
	 * screen directly. Leaving full screen reached that way forces portrait, and onCreate's
	 * portrait check then clears the flag.
	 */
	@Override
	public void toggleFullScreen() {
		Log.d(TAG, "toggleFullScreen");
		int orientation = getResources().getConfiguration().orientation;
		Log.d(TAG, "orientation=" + orientation);
		if (mIsFullScreen) {
			if (mToggleFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return;
			}

			exitFullScreen();
		} else {
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				mToggleFullScreen = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				enterFullScreen();
			}
		}
	}

	/**
	 * Reports the size of the video the service plays, with 0 while unbound.
	 */
	@Override
	public int getVideoWidth() {
		return (mMediaPlayerInterface != null) ? mMediaPlayerInterface.getVideoWidth() : 0;
	}

	@Override
	public int getVideoHeight() {
		return (mMediaPlayerInterface != null) ? mMediaPlayerInterface.getVideoHeight() : 0;
	}

	@Override
	public void playPrevious() {
		if (mMediaPlayerInterface != null) {
			mMediaPlayerInterface.moveQueue(-1);
		}
	}

	@Override
	public void playNext() {
		if (mMediaPlayerInterface != null) {
			mMediaPlayerInterface.moveQueue(1);
		}
	}

	/**
	 * 1 when an equalizer exists and is enabled, otherwise 0.
	 */
	@Override
	public int getEqualizerStatus() {
		return (mEq != null && mEq.getEnabled()) ? 1 : 0;
	}

	@Override
	public void showEqualizerDialog() {
		new EqualizerDialog(this, this).create().show();
	}

	@Override
	public boolean hasEqualizer() {
		return mEq != null;
	}

	@Override
	public boolean isEqualizerEnabled() {
		return (mEq == null) ? false : mEq.getEnabled();
	}

	@Override
	public int getCurrentPreset() {
		return (mEq == null) ? 0 : mEq.getCurrentPreset();
	}

	/**
	 * Null without an equalizer; otherwise an array with one name per preset, in preset index
	 * order.
	 */
	@Override
	public String[] getPresetNames() {
		if (mEq == null) {
			return null;
		}
		short numberOfPresets = mEq.getNumberOfPresets();
		String[] presetNames = new String[numberOfPresets];
		for (short i = 0; i < numberOfPresets; ++i) {
			presetNames[i] = mEq.getPresetName(i);
		}
		return presetNames;
	}

	/**
	 * A nonzero result from setEnabled shows a toast, but the preset is still applied and the
	 * controller refreshed afterwards.
	 */
	@Override
	public void applyEqualizer(boolean enabled, int preset) {
		if (mEq != null) {
			boolean error = mEq.setEnabled(enabled) != 0;
			if (error) {
				Toast.makeText(this, StringRes.equalizer_not_available, Toast.LENGTH_LONG).show();
			}

			mEq.usePreset((short) preset);
			if (mVideoControls != null) {
				mVideoControls.refresh();
			}
		}
	}

	/**
	 * A tap on a playlist row moves the service to that row and brings the player back into view.
	 */
	@Override
	public void onPlayingItemClicked(int position) {
	    Log.d(TAG, "onPlayingItemClicked:position=" + position);
	    moveInPlaylist(position);
	}
}
