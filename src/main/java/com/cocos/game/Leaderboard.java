/*
 * Connects the game to leaderboard services: updateStatistic submits one score for the logged-in
 * user, and the two query methods fetch rankings and hand them to the game as event maps through
 * AppActivity.app.gameSendEvent. Results arrive in callbacks after each method has returned, so
 * AppActivity.app must be set by then or the callback throws a NullPointerException. Failures at
 * any step are only logged, and the game receives nothing for them.
 */
package com.cocos.game;

import android.util.Log;

import cn.leancloud.LCLeaderboard;
import cn.leancloud.LCLeaderboardResult;
import cn.leancloud.LCRanking;
import cn.leancloud.LCStatisticResult;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tapsdk.bootstrap.leaderboard.TDSLeaderBoardRanking;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {
    public static void updateStatistic(String name, String score) {

        TDSUser currentUser = TDSUser.currentUser();
        // Without a logged-in user there is no account to attach the score to, so the call returns
        // before any parsing or network work.
        if (currentUser == null) {
            //未登录
            Log.i("Studio_chef_taptap", "currentUser() == null, not updateStatistic");
            return;
        }

        // The score arrives as text from the game: "12.5" becomes 12.5 and is submitted as {name:
        // 12.5}, while "abc" is logged and nothing is submitted.
        Double scoredouble = 0.0;
        try {
            scoredouble = Double.parseDouble(score);
        } catch (NumberFormatException e) {
            Log.e("Studio_chef_taptap", "字符串不是有效的数字格式,updateStatistic," + name + "," + score);
            return;
        }

        Map<String, Double> statisticDataMap = new HashMap<>();
        statisticDataMap.put(name, scoredouble);

        LCLeaderboard.updateStatistic(currentUser, statisticDataMap).subscribe(new Observer<LCStatisticResult>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(LCStatisticResult statisticResult) {
            }

            public void onError(Throwable throwable) {
                // 异常处理
                Log.e("Studio_chef_taptap", "updateStatistic error:" + throwable.getMessage());
            }

            public void onComplete() {
            }
        });
    }

    public static void getStatistic(String leaderboardName) {
        LCLeaderboard leaderboard = LCLeaderboard.createWithoutData(leaderboardName);
        List<String> include = new ArrayList<>();
        include.add("nickname");
        include.add("avatar");
        include.add("username");
        // Requests the first 100 entries (start 0, count 100) and asks for the nickname, avatar
        // and username user fields, so the loop below can read them from each ranking's user data.
        leaderboard.getResults(0, 100, include,null).subscribe(new Observer<LCLeaderboardResult>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(LCLeaderboardResult leaderboardResult) {
                List<LCRanking> rankings = leaderboardResult.getResults();


                List<Map<String, Object>> items = new ArrayList<>();

                for (int i = 0; i < rankings.size(); i++) {
                    LCRanking ranking = rankings.get(i);

                    Map<String, Object> item = new HashMap<>();
                    // Each entry becomes a map with rank, username, name (taken from the nickname
                    // field), avatar and the statistic value as score, keeping the order the
                    // service returned.
                    item.put("rank", ranking.getRank());
                    item.put("username", ranking.getUser().getServerData().get("username"));
                    item.put("name", ranking.getUser().getServerData().get("nickname"));
                    item.put("avatar", ranking.getUser().getServerData().get("avatar"));
                    item.put("score", ranking.getStatisticValue());

                    items.add(item);
                }

                // The game tells this reply apart by "name" set to "leaderboard" and by
                // leaderboardName, since several boards can be requested in turn.
                Map<String, Object> send_map = new HashMap<>();
                send_map.put("list", items);
                send_map.put("name", "leaderboard");
                send_map.put("leaderboardName",leaderboardName);
                AppActivity.app.gameSendEvent(send_map);
            }

            public void onError(Throwable throwable) {
                // 异常处理
                Log.e("Studio_chef_taptap", "getStatistic error:" + throwable.getMessage());
            }

            public void onComplete() {
            }
        });
    }

    public static void getStatisticFriend(String name) {
        // Queries the friends board "world" for its first 10 entries and forwards the ranking
        // objects unchanged under the event name "leaderboardfriend".
        TDSLeaderBoardRanking.queryTapFriendsLeaderBoard("world", 0, 10, new Callback<List<TDSLeaderBoardRanking>>() {
            @Override
            public void onSuccess(List<TDSLeaderBoardRanking> result) {
                Map<String, Object> send_map = new HashMap<>();
                send_map.put("name", "leaderboardfriend");
                send_map.put("list", result);
                AppActivity.app.gameSendEvent(send_map);
            }

            @Override
            public void onFail(TapError error) {
                Log.e("Studio_chef_taptap", "getStatistic error:" + error);
            }
        });
    }
}
