/*
 * Sends two events through a CompositeAnalyticsAdapter holding a Flurry adapter and a Tag Manager
 * adapter. It then reads each library's record: FlurryAgent's log for the raw event text, and
 * EasyTracker's hit list for the Google Analytics fields.
 */
package common.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;

import common.analytics.flurry.FlurryAnalyticsAdapter;
import common.analytics.tagmanager.TagManagerAnalyticsAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompositeAnalyticsAdapterTest {

    @Test
    public void anEventReachesFlurryAsIsAndAnalyticsAsCategoryAndAction() {
        CompositeAnalyticsAdapter adapter = new CompositeAnalyticsAdapter();
        adapter.addAdapter(new FlurryAnalyticsAdapter(RuntimeEnvironment.getApplication()));
        adapter.addAdapter(new TagManagerAnalyticsAdapter(RuntimeEnvironment.getApplication()));

        adapter.logEvent(new AnalyticsEvent("Player.Share", Collections.singletonMap("label", "video1")));
        adapter.logEvent(new AnalyticsEvent("NormallyBoot", null));

        // Flurry gets the event name and its parameter map unchanged.
        assertTrue(FlurryAgent.getLog().contains("event Player.Share {label=video1}"));
        List<Map<String, String>> hits = EasyTracker.getInstance(RuntimeEnvironment.getApplication()).getHits();
        // The two events are the last two hits, in logging order. "Player.Share" splits at the dot
        // into category &ec Player and action &ea Share, and the label parameter becomes &el.
        // "NormallyBoot" has no dot and null parameters, and its hit carries the action "none".
        Map<String, String> share = hits.get(hits.size() - 2);
        assertEquals("Player", share.get("&ec"));
        assertEquals("Share", share.get("&ea"));
        assertEquals("video1", share.get("&el"));
        assertEquals("none", hits.get(hits.size() - 1).get("&ea"));
    }
}
