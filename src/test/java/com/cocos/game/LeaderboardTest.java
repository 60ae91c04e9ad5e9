/*
 * Runs Leaderboard against the in-process LeanCloud server stub. It signs players in, sends scores
 * and checks the rankings the game is sent.
 */
package com.cocos.game;

import static org.junit.Assert.*;

import android.net.Uri;

import cn.leancloud.LCLeaderboard;
import cn.leancloud.LCUser;

import com.android.com.R;
import com.google.gson.JsonParser;
import com.tapsdk.bootstrap.account.TDSUser;

import lcserver.LeanCloudServer;

import org.junit.Before;
import org.junit.Test;

public class LeaderboardTest extends GameBase {
    @Before
    public void setUp() throws Exception {
        AppActivity activity = enterGame();
        // The server listens on the port of lc_server_url so the LeanCloud SDK reaches it. start
        // does nothing after its first call, and clear empties the users and boards left by
        // earlier tests.
        LeanCloudServer.start(Uri.parse(activity.getString(R.string.lc_server_url)).getPort());
        LeanCloudServer.clear();
        // Drops any session left signed in by an earlier test.
        LCUser.logOut();
    }

    /**
     * Signs up, then logs in; the nickname in capitals and the avatar name.png are what the
     * ranking checks expect back.
     */
    static void signIn(String name) {
        TDSUser user = new TDSUser();
        user.setUsername(name);
        user.setPassword("secret");
        user.put("nickname", name.toUpperCase());
        user.put("avatar", name + ".png");
        user.signUp();
        LCUser.logIn(name, "secret", TDSUser.class).blockingFirst();
    }

    /**
     * Reads the top entry of "world"; while no score is stored, the server answers with an error
     * and blockingFirst throws.
     */
    static double worldScore() {
        return LCLeaderboard.createWithoutData("world").getResults(0, 10, null, null)
                .blockingFirst().getResults().get(0).getStatisticValue();
    }

    @Test
    public void scoreIsSentOnlyForSignedInPlayerAndNumber() {
        Leaderboard.updateStatistic("world", "1250");
        signIn("ann");
        // Not a number, so nothing is sent and the board still doesn't exist.
        Leaderboard.updateStatistic("world", "abc");
        assertThrows(RuntimeException.class, LeaderboardTest::worldScore);
        Leaderboard.updateStatistic("world", "1250");
        assertEquals(1250.0, worldScore(), 0);
    }

    @Test
    public void gameGetsRankingsInRankOrder() {
        signIn("ann");
        Leaderboard.updateStatistic("world", "1250");
        signIn("bob");
        Leaderboard.updateStatistic("world", "2000");
        // Lower than bob's 2000, and the server keeps the better score, so bob stays at 2000.
        Leaderboard.updateStatistic("world", "900");
        Leaderboard.getStatistic("world");
        assertEquals(JsonParser.parseString("{'name':'leaderboard','leaderboardName':'world','list':["
                + "{'rank':0,'username':'bob','name':'BOB','avatar':'bob.png','score':2000.0},"
                + "{'rank':1,'username':'ann','name':'ANN','avatar':'ann.png','score':1250.0}]}"), lastSent());
    }

    @Test
    public void gameGetsFriendsRankingsOrFailureIsLogged() {
        // No board exists yet, so the query fails; the failure is only logged and nothing goes to
        // the game.
        Leaderboard.getStatisticFriend("friends");
        assertTrue(scripts().isEmpty());
        assertTrue(logs("Studio_chef_taptap").get(0).startsWith("getStatistic error:"));

        signIn("ann");
        Leaderboard.updateStatistic("world", "1250");
        Leaderboard.getStatisticFriend("friends");
        // The stub counts every ranked player as a friend.
        assertEquals(JsonParser.parseString("{'name':'leaderboardfriend','list':["
                + "{'rank':0,'score':1250.0,'nickname':'ANN','avatar':'ann.png'}]}"), lastSent());
    }
}
