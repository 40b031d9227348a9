package com.pellanix.forum.ui.interfaces;

import com.torvenix.pellanix.forum.bean.TopicInfo;

/**
 * 视频状态改变
 */
public interface BoradDetailVideoStatusListener {

    /**
     * 播放状态改变
     * @param topicInfo 当前播放帖子的信息
     */
    void onVideoStatusChanged(TopicInfo topicInfo);
}
