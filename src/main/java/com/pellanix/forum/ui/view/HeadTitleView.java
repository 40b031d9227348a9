package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;

/**
 * 用户头像与标签
 *
 */
public interface HeadTitleView extends BaseView {
    /** 显示用户装扮 */
    void showDressUp(DressUpBean info);
    /** 显示用户称号列表  */
    void showTitleList(MsgInfo error, ArrayList<TitleInfo> pendantList);
    /** 显示用户称号装扮结果 */
    void showTitleMsg(MsgInfo info, String titleId);
}
