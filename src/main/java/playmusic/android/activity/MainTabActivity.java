/*
 * Tab screen that other screens open through an explicit intent carrying an action string. It adds
 * only a static launcher and makes the action bar home button act like back.
 */
package playmusic.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;

public class MainTabActivity extends BaseTabActivity {

    private static final String TAG = MainTabActivity.class.getSimpleName();

    public static void startWithAction(Activity activity, String action) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        intent.setAction(action);
        // The intent is explicit, so the action is data for the target and plays no part in
        // resolving it.
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts as back, returning to whatever screen lies below in the back stack
                // rather than a declared parent.
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
}
