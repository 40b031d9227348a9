package com.torvenix.forum.user.earnings.bean;

/**
 * The user's earnings amount.
 */
public class EarningsData {

}
