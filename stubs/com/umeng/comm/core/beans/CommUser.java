/* Stand-in for the Umeng micro-community SDK's user (see com.umeng.comm.core.CommunitySDK): its name and id. */
package com.umeng.comm.core.beans;

public class CommUser {
    public String name;
    public String id;
}
