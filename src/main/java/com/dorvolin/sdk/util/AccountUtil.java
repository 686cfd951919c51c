/*
 * Stores saved accounts in the AccountList preferences as name to password, and keeps the last
 * logged-in name under account in AccountInfo, where LoginTask also writes phone. getAccounts
 * copies every entry into a new HashMap on each call and turns each value into text with
 * String.valueOf, so changes to the returned map are not written back.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存的账号（账号 -> 密码）与上次登录的账号
 */
public class AccountUtil {
    private static final String ACCOUNT_LIST = "AccountList";
    private static final String ACCOUNT_INFO = "AccountInfo";

    public static void saveAccount(Context context, String account, String password) {
        context.getSharedPreferences(ACCOUNT_LIST, Context.MODE_PRIVATE).edit().putString(account, password).apply();
    }

    public static void saveLastLogin(Context context, String account) {
        context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE).edit().putString("account", account).apply();
    }

    public static String getAccountName(Context context) {
        // Returns empty text, never null, when no name is saved. LoginDialog relies on this when
        // it calls isEmpty.
        return context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE).getString("account", "");
    }

    public static Map<String, String> getAccounts(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_LIST, Context.MODE_PRIVATE);
        Map<String, String> accounts = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // String.valueOf accepts any stored type, so an entry that is not a string still comes
            // back as text.
            accounts.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return accounts;
    }

    public static Map<String, String> loadTokenMap(Context context) {
        return getAccounts(context);
    }
}
