package playmusic.android.fragment.dialog;

/** The screen that shows a PlaylistPickerDialog: told which play-queue row was picked. */
public interface PlayerControlListener {

    void onPlaylistSelected(int position);
}
