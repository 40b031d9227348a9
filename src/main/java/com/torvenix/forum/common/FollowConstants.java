package com.torvenix.forum.common;

/** Values of the forum's follow calls. */
public class FollowConstants {

    private FollowConstants() {
    }

    /** The state of a follow reply that was taken ("1", the forum replies' success state). */
    public static final String FOLLOW_STATE = "1";
}
