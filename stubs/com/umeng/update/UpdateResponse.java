/*
 * Stand-in for the Umeng auto-update SDK (com.umeng.update): the newer version's description, which this stand-in
 * never has.
 */
package com.umeng.update;

public class UpdateResponse {
}
