package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;

import java.util.Map;

/**
 * 专题详情：专题信息（名称、背景、描述、游戏数据集）与专题评论统计
 */
public interface ThematicDetailsContract {

    interface View {
        /** The topic, or null when the request failed. */
        void specialDetails(ThematicDetailsInfo thematicDetailsInfo);

        /** The topic's comment count and score, or null when the request failed. */
        void specialTopic(CommentScore commentScore);
    }

    interface Presenter {
        void specialDetails(Map<String, Object> params);

        void specialTopic(Map<String, Object> params);
    }
}
