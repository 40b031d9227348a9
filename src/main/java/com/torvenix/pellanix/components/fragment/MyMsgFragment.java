package com.torvenix.pellanix.components.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvenix.pellanix.data.nativeentity.MsgEnity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心“与我相关”页：MsgCenterFragmet 交给它的消息，每条一行（标题与内容）。
 */
public class MyMsgFragment extends Fragment {

    private final List<MsgEnity> msgs;

    public MyMsgFragment() {
        this(null);
    }

    public MyMsgFragment(List<MsgEnity> msgs) {
        this.msgs = msgs == null ? new ArrayList<MsgEnity>() : msgs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> rows = new ArrayList<String>();
        for (MsgEnity msg : msgs) {
            rows.add(msg.getTitle() + "\n" + msg.getContent());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
