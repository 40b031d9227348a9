package com.torvenix.pellanix.forum.bean;

import java.util.ArrayList;

public class TopicListInfo {

    public ArrayList<TopicInfo> data;
    public String state;
    public String msg;
}
