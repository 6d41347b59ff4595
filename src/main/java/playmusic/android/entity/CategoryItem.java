package playmusic.android.entity;

import android.content.Context;
import android.os.Bundle;

/** A row of the category list: its title and the fragment it opens with its arguments. */
public class CategoryItem {

    public String title;

    public Class<?> fragmentClass;

    public Bundle args;

    public CategoryItem(Context context, int titleResId, Class<?> fragmentClass, Bundle args) {
        this.title = context.getString(titleResId);
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    /** The list shows this text. */
    @Override
    public String toString() {
        return title;
    }
}
