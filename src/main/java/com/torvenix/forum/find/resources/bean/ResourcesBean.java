package com.torvenix.forum.find.resources.bean;

import java.util.List;

/**
 * A page of the resources library: its selected posts.
 */
public class ResourcesBean {

    private List<SelectedPostListBean> selected_post_list;

    public List<SelectedPostListBean> getSelected_post_list() {
        return selected_post_list;
    }

    public void setSelected_post_list(List<SelectedPostListBean> selected_post_list) {
        this.selected_post_list = selected_post_list;
    }

    /**
     * One selected post of the library.
     */
    public static class SelectedPostListBean {
        private int id;
        private String post_name;
        private String post_content_introduction;
        private String share_url;
        private String b_forum_id;
        private String b_forum_name;
        private List<ListBVideoBean> list_b_video;
        /** Whether this post's video is the one being played and timed (local only). */
        private transient boolean playing;
        /** When its play started, in seconds (local only). */
        private transient long videoStartTime;

        public int getId() {
            return id;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getPost_content_introduction() {
            return post_content_introduction;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getB_forum_id() {
            return b_forum_id;
        }

        public String getB_forum_name() {
            return b_forum_name;
        }

        public List<ListBVideoBean> getList_b_video() {
            return list_b_video;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public long getVideoStartTime() {
            return videoStartTime;
        }

        public void setVideoStartTime(long videoStartTime) {
            this.videoStartTime = videoStartTime;
        }
    }

    /**
     * A video of a post: its address, its cover and the cover's size.
     */
    public static class ListBVideoBean {
        private String b_video_url;
        private String b_img_url;
        private String b_img_width;
        private String b_img_height;

        public String getB_video_url() {
            return b_video_url;
        }

        public String getB_img_url() {
            return b_img_url;
        }

        public String getB_img_width() {
            return b_img_width;
        }

        public String getB_img_height() {
            return b_img_height;
        }
    }
}
