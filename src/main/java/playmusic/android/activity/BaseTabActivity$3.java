/*
 * Click listener that opens the video play screen with the intent from
 * VideoPlayActivity.createViewIntent. It starts from the activity rather than the application
 * context.
 */
package playmusic.android.activity;

import android.content.Intent;
import android.view.View;

class BaseTabActivity$3 implements View.OnClickListener {
    final BaseTabActivity activity;

    BaseTabActivity$3(BaseTabActivity basetabactivity) {
        activity = basetabactivity;
    }

    public void onClick(View view) {
        Intent intent = VideoPlayActivity.createViewIntent(activity.getApplicationContext());
        activity.startActivity(intent);
    }
}
