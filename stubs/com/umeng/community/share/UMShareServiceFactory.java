/* Stand-in for the Umeng community share SDK (com.umeng.community.share): the community's share service. */
package com.umeng.community.share;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class UMShareServiceFactory {

    public static UMSocialService getSocialService() {
        return UMServiceFactory.getUMSocialService("com.umeng.community");
    }
}
