/*
 * Declares the comment-tag feature. The Persenter loads a video's tag lists and adds or removes
 * tags, and each Model request returns a GVDataObject and matches the GameVideoModule method of
 * the same name. The View gets the lists plus a separate result callback for each kind of tag
 * action.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.CommonlyTags;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 直播间评论上方常用标签模块的契约接口
 */
public interface GVCommentTagContract {

    /**
     * Interfaces nested in an interface are implicitly public and static, so these can be used
     * outside the package.
     */
    interface View {

        // 显示标签列表
        void showTags(GVCommentHotSelfTags commentTagList);

        // 标签视频行为的请求结果
        void onTagRequestResult(GVDataObject object);

        // 标签选中的回调
        void onTagSelected(GVDataObject object, CommonlyTags tags);

        // 标签删除
        void onTagDeleted(GVDataObject object);
    }


    interface Persenter {
        /**
         * 加载评论标签列表
         */
        void loadTags(String videoId);
        /**
         * 点赞
         */
        void removeTag(CommonlyTags tag,String videoId);

        void addTag(String videoId,String content,String flag);
        /**
         * Unlike removeTag, which takes an existing CommonlyTags, this one takes the tag as text
         * (sent as tag_id) and a flag.
         */
        void addCustomTag(String videoId, String content, String flag);
    }


    interface Model {
        Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> paramAction);
        Flowable<GVDataObject> videoTag(Map<String, String> paramAction);

        Flowable<GVDataObject> addTag(Map<String, String> paramAction);
        Flowable<GVDataObject> deleteTag(Map<String, String> paramAction);

    }

}
