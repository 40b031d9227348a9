package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.List;

public class ForumsInfo {

    public String state;
    public ForumModel data;

    public static class ForumModel implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<TopicInfo> list_top_post;
        public ForumModel.B_forumBean b_forum;
        public List<String> list_forum_admin;

        public static class B_forumBean implements Serializable {
            private static final long serialVersionUID = 1L;

            public String id;
            public String forum_name;
        }
    }
}
