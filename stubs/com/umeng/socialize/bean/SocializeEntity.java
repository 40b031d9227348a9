/* Stand-in for the older Umeng share SDK (com.umeng.socialize.bean): what a post listener is handed with a share. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
