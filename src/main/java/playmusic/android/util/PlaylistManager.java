/*
 * Static helpers that keep playlist rows and their member rows consistent through the app's
 * content provider, and open the dialogs that start those changes under the "playlist" fragment
 * tag. Playlist rows hold name, created and updated times in seconds, video_count and
 * thumbnail_uri, while member rows link playlist_id to video_cache_id with a play_order. Removing
 * or reordering members ends in rebuildPlaylist, which renumbers play_order from 1 and recomputes
 * count and thumbnail in one applyBatch. Adding members instead appends after the current maximum
 * order and updates the playlist row itself. The file also maps cached-video cursor rows to Video
 * and bumps a badge counter stored in preferences.
 */
package playmusic.android.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.entity.Video;
import playmusic.android.fragment.dialog.AddToPlaylistDialog;
import playmusic.android.fragment.dialog.PlaylistRemoveDialog;
import playmusic.android.fragment.dialog.PlaylistRenameDialog;
import playmusic.android.fragment.dialog.RemoveVideosDialog;
import playmusic.android.provider.PlaylistTable;
import playmusic.android.provider.PlaylistVideoTable;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheTable;

public class PlaylistManager {

	private static final String TAG = PlaylistManager.class.getSimpleName();

	public static void showRenamePlaylistDialog(
			Context context,
			FragmentManager fragmentManager,
			long playlistId) {

		PlaylistRenameDialog.newInstance(
				playlistId).show(fragmentManager, "playlist");
	}

	public static void showRemovePlaylistsDialog(
			Context context,
			FragmentManager fragmentManager,
			long[] playlistIds) {

		PlaylistRemoveDialog.newInstance(
				playlistIds).show(fragmentManager, "playlist");
	}

	public static void showAddVideosDialog(
			FragmentManager fragmentManager,
			long[] videoCacheIds) {

		AddToPlaylistDialog.newInstance(videoCacheIds)
				.show(fragmentManager, "playlist");
	}

	public static void showRemoveVideosDialog(
			Context context,
			FragmentManager fragmentManager,
			long[] memberIds) {

		RemoveVideosDialog.newInstance(memberIds)
				.show(fragmentManager, "playlist");
	}

	public static void showMoveVideosDialog(
			Context context,
			FragmentManager fragmentManager,
			long[] memberIds) {

		// Dialogs work on video cache ids, so the member row ids are first resolved through
		// getVideoCacheIds; both arrays go to the dialog so it can act on the member rows too.
		long[] videoCacheIds = getVideoCacheIds(context, memberIds);
		AddToPlaylistDialog.newInstanceWithAction(
				AddToPlaylistDialog.ACTION_MOVE,
				videoCacheIds,
				memberIds).show(fragmentManager, "playlist");
	}

	/**
	 * Looks up the video_cache_id of each member row by building one "?" placeholder per id, e.g.
	 * memberIds {7, 9} gives "_id IN (?,?)" with args {"7", "9"}. Results come back in play_order,
	 * not in input order. The array is sized from the cursor, so ids with no matching row are
	 * dropped, and a repeated id matches its row only once.
	 */
	private static long[] getVideoCacheIds(Context context, long[] memberIds) {
		ContentResolver resolver = context.getContentResolver();
		Uri uri;
		String[] projection;
		String selection;
		Cursor cursor;
		long[] videoCacheIds;
		uri = VideoCacheContentProvider.getContentUri(
				context,
				PlaylistVideoTable.PATH);
		projection = new String[] {
				"video_cache_id"
		};
		String[] selectionTokens = new String[memberIds.length];
		String[] selectionValues = new String[memberIds.length];
		for (int  i = 0; i < memberIds.length; i ++) {
			selectionTokens[i] = "?";
			selectionValues[i] = String.valueOf(memberIds[i]);
		}
		selection = "_id"
				+ " IN (" + TextUtils.join(",", selectionTokens) + ")";
		String sortOrder = "play_order";
		cursor = resolver.query(
				uri, projection,
				selection,
				selectionValues,
				sortOrder);
		try {
			// The cursor count fixes the array length, so every slot is filled by the loop below.
			videoCacheIds = new long[cursor.getCount()];
			int index = 0;
			while(cursor.moveToNext()) {
				videoCacheIds[index] = cursor.getLong(
						cursor.getColumnIndex(
								"video_cache_id"));
				index ++;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return videoCacheIds;
	}

	public static void showCopyVideosDialog(
			Context context,
			FragmentManager fragmentManager,
			long[] memberIds) {

		long[] videoCacheIds = getVideoCacheIds(context, memberIds);
		AddToPlaylistDialog.newInstanceWithAction(
				AddToPlaylistDialog.ACTION_COPY,
				videoCacheIds,
				memberIds).show(fragmentManager, "playlist");
	}

	/**
	 * Inserts a new, empty playlist with video_count 0 and both timestamps in whole seconds, then
	 * returns the row id parsed from the URI that the provider hands back for the insert.
	 */
	public static long createPlaylist(
			Context context,
			String playlistName) {

		Uri uri = VideoCacheContentProvider.getContentUri(
				context,
				PlaylistTable.PATH);
		ContentValues values = new ContentValues();
		values.put("created",
				System.currentTimeMillis() / 1000);
		values.put("updated",
				System.currentTimeMillis() / 1000);
		values.put("name", playlistName);
		values.put("video_count", 0);

		ContentResolver resolver = context.getContentResolver();
		uri = resolver.insert(uri, values);

		return ContentUris.parseId(uri);
	}

	/**
	 * Targets the single playlist row by appending its id to the table URI, so no selection is
	 * passed; the updated time is refreshed along with the name.
	 */
	public static void renamePlaylist(
			Context context,
			long id,
			String newName) {

		Uri uri;
		ContentValues values = new ContentValues();
		uri = VideoCacheContentProvider.getContentUri(
				context,
				PlaylistTable.PATH
				);
		uri = ContentUris.withAppendedId(uri, id);
		values.put("name", newName);
		values.put("updated", currentTimeSeconds());
		context.getContentResolver().update(uri, values, null, null);
	}

	/**
	 * Deletes the playlist rows and all their member rows, submitted together as two operations in
	 * one applyBatch call. A null or empty array returns at once without touching the provider.
	 */
	public static void deletePlaylists(
			Context context,
			long[] playlistIds) {

		if (playlistIds == null || playlistIds.length == 0) {
			return;
		}
		ArrayList<ContentProviderOperation> operations =
				new ArrayList<ContentProviderOperation>();
		Uri uri;
		String selection;
		String[] selectionArgs;
		uri = VideoCacheContentProvider.getContentUri(
				context,
				PlaylistTable.PATH);
		String[] selectionTokens = new String[playlistIds.length];
		selectionArgs = new String[playlistIds.length];
		for (int i = 0; i < playlistIds.length; i ++) {
			selectionTokens[i] = "?";
			selectionArgs[i] = String.valueOf(playlistIds[i]);
		}
		// The same placeholders and arguments are reused for both deletes, once against _id and
		// once against playlist_id.
		selection = "_id"
				+ " IN (" + TextUtils.join(",", selectionTokens) + ")";
		operations.add(
				ContentProviderOperation
					.newDelete(uri)
					.withSelection(selection, selectionArgs)
					.build());
		uri = VideoCacheContentProvider.getContentUri(
				context,
				PlaylistVideoTable.PATH);
		selection = "playlist_id"
				+ " IN (" + TextUtils.join(",", selectionTokens) + ")";
		operations.add(
				ContentProviderOperation
					.newDelete(uri)
					.withSelection(selection, selectionArgs)
					.build());
		// Any failure from the batch is rethrown unchecked, so callers see a RuntimeException
		// rather than a checked exception.
		try {
			Log.d(TAG, "remove: applying operations=" + operations);
			ContentProviderResult[] results =
					context.getContentResolver().applyBatch(
					VideoCacheContentProvider.getAuthority(context),
					operations);
			Log.d(TAG, "remove: results=" + results);
		} catch (Exception e) {
			throw new RuntimeException("remove playlist failed", e);
		}
	}

	/**
	 * Appends the videos after the playlist's current highest play_order, inserting one member row
	 * per id. For example, with a current maximum of 3, adding two videos gives them orders 4 and
	 * 5 and sets video_count to 3 + 2 = 5; the count is only right while orders run 1..n with no
	 * gaps, which rebuildPlaylist keeps.
	 */
	public static void addVideosToPlaylist(
			Context context,
			long playlistId,
			long[] videoCacheIds) {

		if (videoCacheIds == null || videoCacheIds.length == 0) {
			return;
		}

		Uri uri;
		Cursor cursor;
		ContentResolver resolver;
		// query max(play_order) from playlists_members;
		uri = VideoCacheContentProvider.getContentUri(
				context, PlaylistVideoTable.PATH);
		String[] projection = new String[] {
			"max(" + "play_order" + ")"
		};
		String selection = "playlist_id" + " = ?";
		String[] selectionArgs = new String[] {
				String.valueOf(playlistId)
		};
		resolver = context.getContentResolver();
		cursor = resolver.query(
				uri,
				projection,
				selection,
				selectionArgs, null);
		// An aggregate query yields one row even when the playlist has no members, in which case
		// max() is NULL and the code below treats it as 0.
		cursor.moveToFirst();

		int currentMax;
		if (cursor.isNull(0)) {
			currentMax = 0;
		} else {
			currentMax = cursor.getInt(0);
		}
		cursor.close();
		ContentValues values = new ContentValues();
		for (int i = 0; i < videoCacheIds.length; i ++) {
			long id = videoCacheIds[i];
			// One ContentValues instance is reused for every insert, so it is cleared each time
			// before the next row's values go in.
			values.clear();
			values.put("playlist_id", playlistId);
			values.put("video_cache_id", id);
			values.put("play_order", currentMax + 1 + i);

			Uri dataUri = context.getContentResolver().insert(uri, values);
			Log.d(TAG, "insert into playlists_members successfully. "
					+ "dataUri=" + dataUri);			
		}
		// Cleared again so the playlist update below carries only the columns set from here on.
		values.clear();
		// A maximum of 0 means the playlist had no members, so its thumbnail is taken from the
		// first added video's cache row; a playlist that already has members keeps its thumbnail.
		if (currentMax == 0) {
			uri = VideoCacheContentProvider.getContentUri(
					context, VideoCacheTable.PATH);
			selection = "_id" + " = ?";
			selectionArgs = new String[] {
					String.valueOf(videoCacheIds[0])
			};
			cursor = context.getContentResolver().query(
					uri, null, selection, selectionArgs, null);
			String thumbnailUri = null;
			if (cursor.moveToFirst()) {
				thumbnailUri = cursor.getString(
						cursor.getColumnIndex(
								"thumbnail_uri"));
			}
			cursor.close();
			// When the cache row is missing or has no thumbnail, thumbnail_uri is left out of the
			// update rather than set to null.
			if (thumbnailUri != null) {
				values.put("thumbnail_uri", thumbnailUri);				
			}
		}
		values.put(
				"video_count",
				currentMax + videoCacheIds.length);
		values.put(
				"updated",
				System.currentTimeMillis() / 1000);
		uri = VideoCacheContentProvider.getContentUri(
				context, PlaylistTable.PATH);
		selection = "_id" + " = ?";
		selectionArgs = new String[] {
				String.valueOf(playlistId)
		};
		context.getContentResolver().update(
				uri,
				values,
				selection,
				selectionArgs);
	}

	/**
	 * Deletes member rows by id and then rebuilds each playlist they belonged to. Playlist ids
	 * must be read before the delete, because the rows that hold them are gone afterward. A
	 * playlist losing several members appears once per member in the list, so it is rebuilt that
	 * many times.
	 */
	public static void removePlaylistMembers(
			Context context,
			long[] memberIds) {

		Uri uri;
		String selection;
		String[] selectionArgs;
		Cursor cursor;
		ContentResolver resolver;

		uri = VideoCacheContentProvider.getContentUri(
				context, PlaylistVideoTable.PATH);
		String[] projection = new String[] {
				"playlist_id"
		};
		String[] selectionTokens = new String[memberIds.length];
		selectionArgs = new String[memberIds.length];
		for (int i = 0; i < memberIds.length; i ++) {
			selectionTokens[i] = "?";
			selectionArgs[i] = String.valueOf(memberIds[i]);
		}
		selection = "_id"
				+ " IN (" + TextUtils.join(",", selectionTokens) + ")";
		resolver = context.getContentResolver();
		cursor = resolver.query(uri, projection, selection, selectionArgs, null);
		List<Long> playlistIds = new ArrayList<Long>();
		try {
			while(cursor.moveToNext()) {
				playlistIds.add(
					cursor.getLong(
							cursor.getColumnIndex(
									"playlist_id")));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		resolver.delete(uri, selection, selectionArgs);

		for (long i : playlistIds) {
			rebuildPlaylist(context, i);
		}
	}

	/**
	 * Removes a video from every playlist that holds it, first collecting the affected playlist
	 * ids from its member rows, then deleting those rows and rebuilding each of the collected
	 * playlists.
	 */
	public static void removeVideoFromPlaylists(Context context, long videoId) {
		Uri uri;
		Cursor cursor;
		String[] selectionArgs;
		String sortOrder;
		String selection;

		selectionArgs = new String[] {
			String.valueOf(videoId)
		};
		uri = VideoCacheContentProvider.getContentUri(
				context,
				PlaylistVideoTable.PATH);
		selection = "video_cache_id" + " = ?";
		sortOrder = "_id";
		ContentResolver resolver = context.getContentResolver();
		cursor = resolver.query(
				uri,
				null,
				selection,
				selectionArgs,
				sortOrder);
		long playlistId;
		List<Long> playlistIds = new ArrayList<Long>();
		try {
			while(cursor.moveToNext()) {
				playlistId = cursor.getLong(
						cursor.getColumnIndex(
								"playlist_id"));
				playlistIds.add(playlistId);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		int deleted = resolver.delete(uri, selection, selectionArgs);
		Log.d(TAG, "playlists_members deleted successfully. "
				+ "count=" + deleted);

		// update playlist thumbnail & count
		for (long id : playlistIds) {
			rebuildPlaylist(context, id);
		}
	}

	/**
	 * Deletes the member rows pairing this video with one playlist; the argument order, video id
	 * then playlist id, matches the order of the two placeholders.
	 */
	public static void removeVideoFromPlaylist(
			Context context, long playlistId, long videoId) {
		Uri uri;
		String[] selectionArgs;
		String selection;

		selectionArgs = new String[] {
			String.valueOf(videoId), String.valueOf(playlistId)
		};
		uri = VideoCacheContentProvider.getContentUri(
				context,
				PlaylistVideoTable.PATH);
		selection = "video_cache_id" + " = ?"
				+ " AND " + "playlist_id"
				+ " = ?";
		ContentResolver resolver = context.getContentResolver();
		int deleted = resolver.delete(uri, selection, selectionArgs);
		Log.d(TAG, "playlists_members deleted successfully. "
				+ "count=" + deleted);

		// update playlist thumbnail & count
		rebuildPlaylist(context, playlistId);
	}

	/**
	 * Recomputes a playlist from its members as the provider returns them for the video cache URI
	 * with a playlist_id parameter. Rows are numbered 1, 2, 3… in that order, and only rows whose
	 * play_order differs get an update; e.g. orders 1, 3, 4 become 1, 2, 3 with two updates. The
	 * first row supplies the thumbnail, the row count becomes video_count, and all updates go in
	 * one batch.
	 */
	public static void rebuildPlaylist(
			Context context, long playlistId) {

		Uri uri;
		ContentResolver resolver;
		Cursor cursor;
		ContentProviderOperation operation;

		resolver = context.getContentResolver();
		uri = VideoCacheContentProvider.getContentUri(
				context,
				VideoCacheTable.PATH);
		uri = uri.buildUpon().appendQueryParameter(
				"playlist_id",
				String.valueOf(playlistId)).build();
		ArrayList<ContentProviderOperation> operations =
				new ArrayList<ContentProviderOperation>();
		
		String thumbnailUri = null;
		int videoCount;
		cursor = resolver.query(uri, null, null, null, null);
		try {
			videoCount = cursor.getCount();
			int currentTmpOrder = 0; // current temporary order
			// Resets the cursor to before the first row so that moveToNext visits every row
			// starting from the first.
			cursor.moveToPosition(-1);
			int playOrderIndex;
			int currentPlayOrder;
			long memberId;
			int memberIdIndex;
			while(cursor.moveToNext()) {
				currentTmpOrder ++;
				playOrderIndex = cursor.getColumnIndex(
						"play_order"
						);
				currentPlayOrder = cursor.getInt(playOrderIndex);
				
				memberIdIndex = cursor.getColumnIndex(
						"playlists_member_id");
				memberId = cursor.getLong(memberIdIndex);
				if (currentPlayOrder != currentTmpOrder) {
					operation = ContentProviderOperation.newUpdate(
							ContentUris.withAppendedId(
									VideoCacheContentProvider
										.getContentUri(
												context,
												PlaylistVideoTable
													.PATH),
													memberId))
										.withValue(
												"play_order",
												currentTmpOrder)
										.build();
					Log.d(TAG, "rebuildPlaylist: adding operation="
							+ operation);
					operations.add(operation);
				}
				// Only the first row in the provider's order supplies the playlist thumbnail.
				if (currentTmpOrder == 1) {
					int thumbnailUriIndex = cursor.getColumnIndex(
							"thumbnail_uri");
					thumbnailUri =
							cursor.getString(thumbnailUriIndex);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		ContentValues values = new ContentValues();
		values.put(
				"updated",
				currentTimeSeconds());
		// For an empty playlist thumbnailUri is still null here, so the thumbnail column is
		// cleared and video_count is set to 0.
		values.put("thumbnail_uri", thumbnailUri);
		values.put("video_count", videoCount);
		operation = ContentProviderOperation.newUpdate(
				ContentUris.withAppendedId(
						VideoCacheContentProvider.getContentUri(
								context,
								PlaylistTable.PATH),
								playlistId))
					.withValues(values)
					.build();
		Log.d(TAG, "rebuildPlaylist: adding operation="
				+ operation);
		operations.add(operation);

		try {
			Log.d(TAG, "rebuildPlaylist: applying operations. operations="
					+ operations);
			resolver.applyBatch(
					VideoCacheContentProvider.getAuthority(context),
					operations);
		} catch (Exception e) {
			throw new RuntimeException("rebuild playlist failed.", e);
		}
	}

	private static long currentTimeSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Moves one member from play_order from to play_order to within its own playlist, then
	 * renumbers the whole playlist. Equal positions return at once, and a member id with no row
	 * logs a warning and returns without changing anything.
	 */
	public static void changePlayOrder(
			Context context,
			long playlistMemberId,
			int from,
			int to) {

		Log.d(TAG, "changePlayOrder: id=" + playlistMemberId + ", to=" + to);
		if (from == to) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		long playlistId;
		Cursor cursor;
		cursor = resolver.query(
				VideoCacheContentProvider.getContentUri(
						context,
						PlaylistVideoTable.PATH),
						new String[] {
							"playlist_id"
				},
				"_id" + " = ?",
				new String[] {
					String.valueOf(playlistMemberId)
				},
				null);
		try {
			if (cursor.moveToFirst()) {
				playlistId = cursor.getLong(
						cursor.getColumnIndex(
								"playlist_id")
								);
			} else {
				Log.w(TAG,
						"changePlayOrder: _id=" + playlistMemberId
						+ " was not found in playlists_members");
				return;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Builds one update per shifted row: the moved row takes to, and other rows on the far
		// side of to shift by one toward the gap.
		ArrayList<ContentProviderOperation> operations =
				new ArrayList<ContentProviderOperation>();
		cursor = resolver.query(
				VideoCacheContentProvider.getContentUri(
						context,
						PlaylistVideoTable.PATH),
						new String[] {
							"_id",
							"play_order"
				},
				"playlist_id" + " = ?",
				new String[] {
					String.valueOf(playlistId)
				},
				"play_order"
				);
		try {
			while(cursor.moveToNext()) {
				int playOrder = cursor.getInt(
						cursor.getColumnIndex(
								"play_order")
								);
				long id = cursor.getLong(
						cursor.getColumnIndex(
								"_id"));
				ContentProviderOperation operation;
				// The moved row is matched first, so it never also receives a shift from the
				// branches below.
				if (id == playlistMemberId) {
					operation = ContentProviderOperation.newUpdate(
							ContentUris.withAppendedId(
									VideoCacheContentProvider
										.getContentUri(
												context,
												PlaylistVideoTable
													.PATH),
													id))
										.withValue(
												"play_order",
												to)
										.build(); 
					operations.add(operation);
				} else if (from > to && playOrder >= to) {
					// from > to
					operation = ContentProviderOperation.newUpdate(
							ContentUris.withAppendedId(
									VideoCacheContentProvider
										.getContentUri(
												context,
												PlaylistVideoTable
													.PATH),
													id))
										.withValue(
												"play_order",
												playOrder + 1)
										.build();
					operations.add(operation);
				} else if (from < to && playOrder <= to) {
					// from < to
					operation = ContentProviderOperation.newUpdate(
							ContentUris.withAppendedId(
									VideoCacheContentProvider
										.getContentUri(
												context,
												PlaylistVideoTable
													.PATH),
													id))
										.withValue(
												"play_order",
												playOrder - 1)
										.build();
					operations.add(operation);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		try {
			Log.d(TAG, "changePlayOrder: applying operations=" + operations);
			ContentProviderResult[] results =
					resolver.applyBatch(
							VideoCacheContentProvider.getAuthority(context),
							operations);
			for (ContentProviderResult cr : results) {
				Log.d(TAG, "changePlayOrder: operation result=" + cr);
			}
		} catch (Exception e) {
			Log.w(TAG, "changePlayOrder failed", e);
			throw new RuntimeException("changePlayOrder failed", e);
		}
		// The playlist is logged before and after the renumbering, so both states appear in the
		// debug log.
		dumpPlaylist(context, playlistId);
		rebuildPlaylist(context, playlistId);
		dumpPlaylist(context, playlistId);
	}

	/**
	 * Logs each member row of a playlist in play_order with its id, order and title; it changes
	 * nothing.
	 */
	private static void dumpPlaylist(Context context, long playlistId) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor;
		cursor = resolver.query(
				VideoCacheContentProvider.getContentUri(
						context,
						PlaylistVideoTable.PATH),
						null,
				"playlist_id" + " = ?",
				new String[] {
					String.valueOf(playlistId)
				},
				"play_order");
		int index;
		try {
			while(cursor.moveToNext()) {
				index = cursor.getColumnIndex(
						"_id");
				long id = cursor.getLong(index);
				index = cursor.getColumnIndex(
						"play_order");
				int playOrder = cursor.getInt(index);
				if (cursor.isNull(
						cursor.getColumnIndex(
								"play_order"))) {
					// a missing play order is printed as -1
					playOrder = -1;
				}
				index = cursor.getColumnIndex(
						"video_cache_title");
				String title = cursor.getString(index);
				Log.d(TAG,
						String.format(
								"dumpPlaylist:id=%s, playOrder=%s, title=%s",
								id, playOrder, title));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** Called when a download has finished: counts it on the cache tab's badge. */
	public static void incrementVideoCacheBadgeCount(Context context) {
		// Reads the current count through NetworkUtils and writes it back plus one; apply() saves
		// the new value to disk asynchronously.
		SharedPreferences preferences = NetworkUtils.getPreferences(context);
		preferences.edit().putInt(NetworkUtils.VIDEO_CACHE_BADGE_COUNT,
				NetworkUtils.getVideoCacheBadgeCount(context) + 1).apply();
	}

	/**
	 * Builds a Video from a cursor row that carries cached-video columns with the video_cache_
	 * prefix; fields that have no column here (format, HD flag, counts, description, publish time,
	 * category) get fixed defaults.
	 */
	public static Video videoFromCursor(Cursor cursor) {
		Video video;
		video = new Video();
		video.videoId = cursor.getString(
				cursor.getColumnIndex(
						"video_id"));
		video.thumbnailUri = cursor.getString(
				cursor.getColumnIndex(
						"video_cache_thumbnail_uri"));
		video.title = cursor.getString(
				cursor.getColumnIndex(
						"video_cache_title"));
		video.format = 0;
		video.isHd = false;
		video.viewCount = 0;
		video.likeCount = 0;
		video.authorName = cursor.getString(
				cursor.getColumnIndex(
						"video_cache_author_name"));
		video.duration = cursor.getInt(
				cursor.getColumnIndex(
						"video_cache_duration"));
		video.description = null;
		video.publishedAt = null;
		video.category = null;
		// The stored status is collapsed into four values: 0 stays 0, 1 to 3 all become 1, 4
		// becomes 2, and anything else becomes 3, so a status of 2 yields a cacheStatus of 1.
		int status = cursor.getInt(
				cursor.getColumnIndex(
						"video_cache_status"));
		// map the cache status to the video's status
		switch (status) {
		case 0:
			video.cacheStatus = 0;
			break;
		case 1:
		case 2:
		case 3:
			video.cacheStatus = 1;
			break;
		case 4:
			video.cacheStatus = 2;
			break;
		default:
			video.cacheStatus = 3;
			break;
		}
		return video;
	}
}
