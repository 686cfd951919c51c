package com.dorvolin.sdk.app.home_page;

import android.app.Activity;

/**
 * 礼包、客服、改绑手机页面，由extra startFragmentNo选择
 */
public class MainActivity extends Activity {
}
