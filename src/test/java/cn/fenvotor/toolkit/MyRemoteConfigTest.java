/*
 * Checks the remote config bridge when the fetch fails: the in-app defaults answer, and unknown
 * keys give false or empty. Before init the getters give those fallbacks too. Also checks that
 * each token request logs a new token.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class MyRemoteConfigTest extends Bridges {
    @Test
    public void defaultsStandWhenTheFetchFails() {
        startGame(true);

        assertTrue(MyRemoteConfig.getMyBool("isGuide"));
        assertEquals("hello", MyRemoteConfig.getMyString("TestKey"));
        assertFalse(MyRemoteConfig.getMyBool("noSuchKey"));
        assertEquals("", MyRemoteConfig.getMyString("noSuchKey"));
        // The first MyRemoteConfig log line carries the failure text, which shows the fetch was
        // attempted.
        assertEquals("Config params updated: 获取失败", ShadowLog.getLogsForTag("MyRemoteConfig").get(0).msg);
    }

    @Test
    public void gettersFallBackBeforeInit() {
        assertFalse(MyRemoteConfig.getMyBool("isGuide"));
        assertEquals("", MyRemoteConfig.getMyString("TestKey"));
    }

    @Test
    public void eachTokenRequestLogsAFreshToken() {
        // No startGame here: token requests are expected to work without init.
        MyRemoteConfig.getToken();
        MyRemoteConfig.getToken();
        idle();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Installations");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.startsWith("Installation auth token: "));
        assertNotEquals(logs.get(0).msg, logs.get(1).msg);
    }
}
