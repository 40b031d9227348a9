package com.uc.channelsdk.adhost.b;

/**
 * Stand-in for the UC browser channel SDK's ad information (see b_2): the listener receives it;
 * the callers read none of its members.
 */
public class a_2 {
}
