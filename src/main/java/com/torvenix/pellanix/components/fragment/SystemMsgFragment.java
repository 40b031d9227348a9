package com.torvenix.pellanix.components.fragment;

import com.torvenix.pellanix.data.nativeentity.MsgEnity;

import java.util.List;

/**
 * 消息中心“系统消息”页：与“与我相关”页一样逐条列出 MsgCenterFragmet 交给它的系统消息。
 */
public class SystemMsgFragment extends MyMsgFragment {

    public SystemMsgFragment() {
        this(null);
    }

    public SystemMsgFragment(List<MsgEnity> msgs) {
        super(msgs);
    }
}
