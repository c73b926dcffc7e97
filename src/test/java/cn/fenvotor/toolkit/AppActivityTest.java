/*
 * Checks that one AppActivity start gets every bridge going: billing set up with the store prices,
 * ads loaded, the review preloaded and the remote config defaults readable.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.Game;
import org.junit.Test;

public class AppActivityTest extends Bridges {
    @Test
    public void startSetsEveryBridgeGoing() {
        startGame(true);

        assertTrue(Game.received.contains("onIAPSetupCompleted(true)"));
        assertTrue(Game.received.contains("onRewardedAdLoadedFinish()"));
        assertTrue(AdmobLibrary.isFullAdLoaded());
        assertTrue(PlayStarLibrary.getIsLoadSuccess());
        assertTrue(MyRemoteConfig.getMyBool("isGuide"));
        assertEquals("$0.99", IAPServiceLibrary.getPrice("coins_pack"));
    }
}
