package com.torvenix.pellanix.mvp.contract;

import com.melvoto.mvp.bean.FileUploadBean;

import java.util.List;
import java.util.Map;

/**
 * 发表评论：界面与请求
 */
public interface PostCommentContract {

    interface View {
        /** A photo could not be uploaded; called off the main thread. */
        void onUploadImgFailure();

        /** Every photo is uploaded: their object keys, in the order of the paths. */
        void uploadImg(List<String> objects);

        void addSuccess();

        void addFail(String message);
    }

    interface Presenter {
        /** Uploads the photos from paths[index] on (firstPath is paths[index]), filling bean. */
        void uploadImg(List<String> paths, String firstPath, int index, FileUploadBean bean);

        /** Posts a game comment (content, score, targetId and the photos' commentFileList). */
        void addAppComment(Map<String, Object> params);

        /** Posts a special-topic comment. */
        void addSpecialComment(Map<String, Object> params);
    }
}
