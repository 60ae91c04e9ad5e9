package com.cocos.lib;

import android.app.Activity;

/** Stand-in for the Cocos engine (a host, not rebuilt): no renderer, only the activity. */
public class CocosActivity extends Activity {
}
