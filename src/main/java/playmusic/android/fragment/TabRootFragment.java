package playmusic.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.resources.ViewIds;

import playmusic.android.activity.FragmentTabActivity;

/**
 * The root of one tab: holds the tab's first fragment (class name in the "root_fragment" argument, the other
 * arguments are its own) in a frame with id {@link ViewIds#fragment}, which the screens opened inside the tab
 * replace, adding to this fragment's back stack.
 */
public class TabRootFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(ViewIds.fragment);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = new Bundle(getArguments());
            String className = args.getString(FragmentTabActivity.ROOT_FRAGMENT_KEY);
            args.remove(FragmentTabActivity.ROOT_FRAGMENT_KEY);
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.fragment, Fragment.instantiate(getActivity(), className, args))
                    .commit();
        }
    }

    /** Goes back one screen inside the tab; false when the tab shows its first screen. */
    public boolean handleBackPressed() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }

    /** The screen the tab shows now. */
    public Fragment getTopFragment() {
        return getChildFragmentManager().findFragmentById(ViewIds.fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
