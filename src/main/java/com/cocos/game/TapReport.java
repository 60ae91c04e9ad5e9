/*
 * Forwards the player's level, user properties and custom events from the game to TapDB. The
 * game's string arguments are first turned into an int or a JSONObject, and input that does not
 * parse is logged and not sent.
 */
package com.cocos.game;

import android.util.Log;

import com.tds.tapdb.sdk.TapDB;

import org.json.JSONException;
import org.json.JSONObject;

public class TapReport {
     public static void setLevel(String num) {
        int intlevel = 0;
        try {
            // "7" reports level 7, while "7.5" or "" throws here and nothing is reported.
            intlevel = Integer.parseInt(num);
        } catch (NumberFormatException e) {
             Log.e("Studio_chef_taptap","上报TB出错,字符串不是有效的数字格式,setLevel,"+num);
            return;
        }

         TapDB.setLevel(intlevel);
     } 

     public static void setUserInfo(String json) {
             // 将JSON字符串解析为JSONObject
        try {
            // The string must hold a JSON object such as {"coins":10}; an array or malformed text
            // is logged instead.
            JSONObject jsonObject = new JSONObject(json);
            TapDB.userUpdate(jsonObject);
        } catch (JSONException e) {
            Log.e("Studio_chef_taptap", "上报TB出错: " + e);
        }
        
     } 

     public static void trackEvent(String eventName, String json) {
        // 将JSON字符串解析为JSONObject
        try {
            JSONObject jsonObject = new JSONObject(json);
            TapDB.trackEvent(eventName,jsonObject);
        } catch (JSONException e) {
            Log.e("Studio_chef_taptap", "上报TB出错: " + e);
        }

           
     }
}
