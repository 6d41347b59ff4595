/*
 * Builds a fixed list of browse categories, each a CategoryItem pairing a label with a fragment
 * class and an argument bundle, and shows it in a plain text list. The entries depend on the
 * device language and on a resource flag. Taps are handled by CategoryItemClickListener, which
 * opens the chosen fragment.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.playmusic.android.app.R;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.entity.CategoryItem;
import playmusic.android.fragment.tracking.BaseFragment;
import playmusic.android.fragment.browse.AgeGroupRankingFragment;
import playmusic.android.fragment.browse.ArtistsFragment;
import playmusic.android.fragment.browse.ITunesRankingFragment;

/**
 * カテゴリのリストを表示
 */
public class CategoryListFragment extends BaseFragment {

    static final String TAG = CategoryListFragment.class.getSimpleName();

    private ArrayAdapter<CategoryItem> adapter;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener =
            new CategoryItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_category_list, container,
                false);

        List<CategoryItem> list = new ArrayList<CategoryItem>();
        // Language comes from the current resource configuration locale, for example "ja" on a
        // Japanese device.
        final String language = getResources().getConfiguration().locale.getLanguage();
        // The Japanese-artist entry exists only for "ja" and then comes first, so the list has
        // four entries on Japanese devices and three elsewhere.
        if (TextUtils.equals(language, "ja")) {
            final Bundle args = new Bundle();
            // The bundle carries the device language itself, here always "ja".
            args.putString("language", language);
            args.putBoolean("japaneseOnly", true);
            list.add(
                    new CategoryItem(this.getActivity(),
                            R.string.japanese_artists_sorted_by_initial,
                            ArtistsFragment.class, args));
        }

        final Bundle args = new Bundle();
        // The foreign-artist entry is always added and is fixed to "en".
        args.putString("language", "en");
        list.add(
                new CategoryItem(this.getActivity(), R.string.foreign_artists_sorted_by_initial,
                        ArtistsFragment.class, args));


        final Bundle args2 = new Bundle();
        // The country ranking gets type 1 when the resource flag is true and type 0 otherwise.
        if (this.getResources().getBoolean(R.bool.capabilities__itunes_genre_list)) {
            args2.putInt("type", 1);
        } else {
            args2.putInt("type", 0);
        }
        list.add(
                new CategoryItem(this.getActivity(), R.string.country_popularity_ranking,
                        ITunesRankingFragment.class, args2));


        // An empty bundle is still non-null, so the click listener still passes it through
        // setArguments.
        final Bundle args3 = new Bundle();
        list.add(
                new CategoryItem(this.getActivity(), R.string.age_group_world_music_rankings,
                        AgeGroupRankingFragment.class, args3));

        // ArrayAdapter writes each item's toString() into text1 of the built-in one-line row
        // layout.
        this.adapter =
                new ArrayAdapter<CategoryItem>(this.getActivity(),
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, list);
        this.listView = (ListView) view.findViewById(R.id.listview);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setAdapter(this.adapter);

        return view;
    }
}
