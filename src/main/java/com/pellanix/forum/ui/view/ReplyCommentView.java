package com.pellanix.forum.ui.view;

import com.torvenix.pellanix.forum.base.BaseView;

/**
 *
 * @Description: 回复评论
 *
 */
public interface ReplyCommentView extends BaseView {
    /** 显示评论回复失败 */
    void showReplyFailed();
    /** 隐藏评论回复加载  */
    void hideReplyLoading();
}
