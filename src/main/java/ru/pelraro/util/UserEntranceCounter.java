package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How many times the user has entered the app with each account: the mailbox counts each
 * opening of the account's mailbox.
 */
public class UserEntranceCounter {
    private final SharedPreferences preferences;

    private UserEntranceCounter(Context context) {
        preferences = context.getSharedPreferences("user_entrance_counter", Context.MODE_PRIVATE);
    }

    public static UserEntranceCounter from(Context context) {
        return new UserEntranceCounter(context);
    }

    public int getEntranceCount(String login) {
        return preferences.getInt(login, 0);
    }

    public void countEntrance(String login) {
        preferences.edit().putInt(login, getEntranceCount(login) + 1).apply();
    }
}
