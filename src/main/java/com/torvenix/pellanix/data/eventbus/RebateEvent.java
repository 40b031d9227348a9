package com.torvenix.pellanix.data.eventbus;

/**
 * Posted (sticky) by the app detail header when the user taps the automatic-rebate button.
 */
public class RebateEvent {
}
