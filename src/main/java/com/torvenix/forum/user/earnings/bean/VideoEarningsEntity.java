package com.torvenix.forum.user.earnings.bean;

import java.util.List;

/**
 * A page of the user's video earnings: {"state": "1", "msg": "...", "data": {"list": [...]}}.
 */
public class VideoEarningsEntity {

    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page's records.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * One video's earnings.
     */
    public static class ListBean {
        private String title;

        private String profit;

        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getProfit() {
            return profit;
        }

        public String getCreate_time() {
            return create_time;
        }

    }
}
