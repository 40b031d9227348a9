package com.pellanix.basecommonlib.utils;

/**
 * The access token of the signed-in user for the request code that has no user object at hand;
 * the login flow sets it together with the token copies of the other modules.
 */
public class TokenHolder {
    public static String token;
}
