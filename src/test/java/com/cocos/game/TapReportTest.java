/*
 * Checks that TapReport passes well-formed values to TapDB and drops the rest without a log.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class TapReportTest extends GameBase {
    @Test
    public void reportsReachTapDBAndMalformedAreDropped() {
        enterGame();
        // "12.5" and "", and later "[1]" and "not json", are malformed and are dropped.
        TapReport.setLevel("12");
        TapReport.setLevel("12.5");
        TapReport.setLevel("");
        TapReport.setUserInfo("{\"name\":\"Ann\"}");
        TapReport.setUserInfo("[1]");
        TapReport.trackEvent("level_up", "{\"level\":12}");
        TapReport.trackEvent("level_up", "not json");
        // Index 0 is the init log from enterGame.
        assertEquals(List.of("setLevel 12", "userUpdate {\"name\":\"Ann\"}", "trackEvent level_up {\"level\":12}"),
                logs("TapDB").subList(1, 4));
        // Four logs in all, so nothing malformed reached TapDB.
        assertEquals(4, logs("TapDB").size());
    }
}
