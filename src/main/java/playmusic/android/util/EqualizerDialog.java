/*
 * Builds the equalizer dialog from a layout with a checkbox and a preset spinner, and fills both
 * from the host's state at construction. The dialog is itself the OK button's listener. On OK it
 * passes the checkbox state and the selected spinner position back to host.applyEqualizer, while
 * Cancel has no listener and changes nothing.
 */
package playmusic.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.playmusic.android.app.R;

/**
 * The player's equalizer dialog: the switch and the preset, as the host has them; OK applies both.
 */
public class EqualizerDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private final MediaControlCallbacks host;
    private final CheckBox enabledBox;
    private final Spinner presetSpinner;

    public EqualizerDialog(Context context, MediaControlCallbacks host) {
        super(context);
        this.host = host;
        // Inflated with a null parent, since setView below hands the view to the AlertDialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_equalizer, null);
        enabledBox = (CheckBox) view.findViewById(ViewIds.checkbox_equalizer);
        enabledBox.setChecked(host.isEqualizerEnabled());
        presetSpinner = (Spinner) view.findViewById(ViewIds.spinner_equalizer_presets);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, host.getPresetNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(adapter);
        // The preset index is used directly as the spinner position, so it must fall within
        // getPresetNames(). The same position goes back to applyEqualizer on OK.
        presetSpinner.setSelection(host.getCurrentPreset());
        setTitle(R.string.equalizer);
        setView(view);
        setPositiveButton(StringRes.ok, this);
        setNegativeButton(StringRes.cancel, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.applyEqualizer(enabledBox.isChecked(), presetSpinner.getSelectedItemPosition());
    }
}
