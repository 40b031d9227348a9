package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.DataObject;

import java.util.Map;

/**
 * 许愿：界面与请求
 */
public interface VowContract {

    interface View {
        /** The server's answer to a wish; null when the request failed. */
        void onVowResult(DataObject dataObject);
    }

    interface Presenter {
        /** Sends a wish: "title" (the game), "content" and "contact", with the public params. */
        void submitVow(Map<String, Object> params);
    }
}
