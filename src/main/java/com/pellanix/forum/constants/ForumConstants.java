package com.pellanix.forum.constants;

/**
 * Values of the forum server's replies that the topic page checks.
 */
public class ForumConstants {
    /** MsgInfo.state of a request that passed. */
    public static final int STATE_PASSED = 1;
    /** MsgInfo.speech_state of a user who may post and reply. */
    public static final int SPEECH_PASSED = 1;
}
