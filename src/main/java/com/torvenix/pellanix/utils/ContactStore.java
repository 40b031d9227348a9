package com.torvenix.pellanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The contact each user last left with a wish, kept in the preferences file of the given name,
 * by user id.
 */
public class ContactStore {

    private final SharedPreferences preferences;

    public ContactStore(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The user's saved contact, or "-1" when none is saved. */
    public String getContact(int userId) {
        return preferences.getString(String.valueOf(userId), "-1");
    }

    public void saveContact(String userId, String contact) {
        preferences.edit().putString(userId, contact).apply();
    }
}
