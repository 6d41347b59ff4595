/*
 * Shows Country items in a spinner using the platform's simple item and dropdown layouts;
 * ArrayAdapter writes each country's toString into the text view.
 */
package playmusic.android.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import playmusic.android.entity.Country;

/** The countries of the ranking spinner, shown by name. */
public class CountryAdapter extends ArrayAdapter<Country> {

    public CountryAdapter(Context context, List<Country> countries) {
        super(context, android.R.layout.simple_spinner_item, countries);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
