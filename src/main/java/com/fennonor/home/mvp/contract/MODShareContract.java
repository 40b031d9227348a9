package com.fennonor.home.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.BmShareInfo;

import java.util.Map;

/**
 * 分享：向服务器取分享内容（文案与链接）
 */
public interface MODShareContract {

    interface View {
        /** The share text and link, or null when the request failed. */
        void getShareInfo(BmShareInfo shareInfo);

        void checkArchive(int status, int fileBit, String type);
    }

    interface Presenter {
        /** params: the public params with "type", "target" and "random" of the page to share. */
        void getShareInfo(Map<String, Object> params);
    }
}
