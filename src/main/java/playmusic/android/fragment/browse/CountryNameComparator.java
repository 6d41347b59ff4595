package playmusic.android.fragment.browse;

import java.text.Collator;
import java.util.Comparator;

import playmusic.android.entity.Country;

/** Orders the countries by name, as the user's language sorts them. */
class CountryNameComparator implements Comparator<Country> {

	final ITunesRankingFragment fragment;

	private final Collator collator = Collator.getInstance();

	CountryNameComparator(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Country a, Country b) {
		return collator.compare(a.name, b.name);
	}

}
