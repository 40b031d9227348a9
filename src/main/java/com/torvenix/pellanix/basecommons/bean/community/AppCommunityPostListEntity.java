package com.torvenix.pellanix.basecommons.bean.community;

import java.io.Serializable;

/**
 * 游戏详情页社区区块里的一条帖子
 */
public class AppCommunityPostListEntity implements Serializable {

    private PostEntity post;

    public PostEntity getPost() {
        return post;
    }

    public void setPost(PostEntity post) {
        this.post = post;
    }

    /** 帖子：id、标题与正文（无标题时以正文代之） */
    public static class PostEntity implements Serializable {
        private long id;
        private String title;
        private String content;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
