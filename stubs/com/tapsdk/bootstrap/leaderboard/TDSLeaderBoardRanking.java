/*
 * Fetches one page (from, limit) of a LeanCloud leaderboard named by name, turns each ranking into
 * its rank, score, nickname and avatar, and passes the list or a TapError to the callback.
 */
package com.tapsdk.bootstrap.leaderboard;

import cn.leancloud.LCLeaderboard;
import cn.leancloud.LCRanking;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.exceptions.TapError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Stand-in for TapSDK's bootstrap (sign-in, not served): there is no friend list, so every ranked player counts. */
public class TDSLeaderBoardRanking {
    private final int rank;
    private final double score;
    private final String nickname;
    private final String avatar;

    private TDSLeaderBoardRanking(LCRanking ranking) {
        Map<String, Object> user = ranking.getUser().getServerData();
        rank = ranking.getRank();
        score = ranking.getStatisticValue();
        nickname = (String) user.get("nickname");
        avatar = (String) user.get("avatar");
    }

    public static void queryTapFriendsLeaderBoard(String name, int from, int limit,
                                                  Callback<List<TDSLeaderBoardRanking>> callback) {
        LCLeaderboard.createWithoutData(name).getResults(from, limit, Arrays.asList("nickname", "avatar"), null)
                .subscribe(result -> {
                    List<TDSLeaderBoardRanking> list = new ArrayList<>();
                    for (LCRanking ranking : result.getResults()) {
                        list.add(new TDSLeaderBoardRanking(ranking));
                    }
                    callback.onSuccess(list);
                }, error -> callback.onFail(new TapError(error.getMessage())));
    }
}
