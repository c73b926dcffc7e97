/*
 * Checks the review prompt: preloaded at start and shown on request, and neither loaded nor shown
 * without init.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PlayStarLibraryTest extends Bridges {
    @Test
    public void reviewIsPreloadedAndShown() {
        startGame(true);
        assertTrue(PlayStarLibrary.getIsLoadSuccess());

        PlayStarLibrary.ShowPlayStarView();
        idle();
        // The completion line is expected second among the PlayStar log lines, at index 1.
        assertEquals("星星评价完成", ShadowLog.getLogsForTag("PlayStar").get(1).msg);
    }

    @Test
    public void reviewIsNotShownBeforeInit() {
        PlayStarLibrary.ShowPlayStarView();
        idle();

        assertFalse(PlayStarLibrary.getIsLoadSuccess());
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
    }
}
