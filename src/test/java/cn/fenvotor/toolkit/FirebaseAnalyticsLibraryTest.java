/*
 * Reads what reached analytics from the log lines under the FirebaseAnalytics tag and compares
 * them in call order.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseAnalyticsLibraryTest extends Bridges {
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void eachTrackingCallReachesAnalytics() {
        startGame(true);
        FirebaseAnalyticsLibrary.trackEvent("open_shop");
        FirebaseAnalyticsLibrary.trackEvent2("pick", "hero", "knight");
        FirebaseAnalyticsLibrary.trackEvent3("score", "points", 120);
        FirebaseAnalyticsLibrary.trackEvent4("combo", new String[]{"a", "b", "c"}, new String[]{"1", "2"});
        FirebaseAnalyticsLibrary.trackLevelUp(7);
        FirebaseAnalyticsLibrary.trackScreen("Menu");

        // trackEvent adds item_id=1, and trackEvent2 and trackEvent3 give one pair each.
        // trackEvent4 pairs names with values by position and drops the third name, which has no
        // value. trackLevelUp becomes level_up, and trackScreen adds the activity's class name.
        assertEquals(Arrays.asList(
                "event open_shop {item_id=1}",
                "event pick {hero=knight}",
                "event score {points=120}",
                "event combo {a=1, b=2}",
                "event level_up {level=7}",
                "screen Menu AppActivity"), logged());
    }

    @Test
    public void nothingIsSentBeforeInit() {
        // Without startGame no init has run, so every call must be dropped without logging.
        FirebaseAnalyticsLibrary.trackEvent("open_shop");
        FirebaseAnalyticsLibrary.trackLevelUp(7);
        FirebaseAnalyticsLibrary.trackScreen("Menu");

        assertTrue(logged().isEmpty());
    }
}
