package com.pellanix.forum.http.bean.forum;

import java.util.ArrayList;

/**
 * The rewards given to a post: who gave how many beans.
 */
public class RewardRecordBean {

    public String state;
    public ArrayList<Record> data;

    public static class Record {
        public String user_nick;
        public int syvimex_dou_num;
    }
}
