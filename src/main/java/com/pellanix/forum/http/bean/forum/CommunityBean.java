package com.pellanix.forum.http.bean.forum;

import java.util.List;

public class CommunityBean {

    public String state;
    public List<DataEntity> data;

    public static class DataEntity {

        public String tab_state;
        public String tab_name;
        public String b_forum_id;
    }
}
