package com.torvenix.forum.user.earnings.bean;

import java.util.List;

/**
 * A page of the user's reward income or expenses: {"state": "1", "msg": "...", "data": [...]}.
 */
public class RewardData {

    private String state;
    private String msg;
    private List<RewardBean> data;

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

    public List<RewardBean> getData() {
        return data;
    }

    public void setData(List<RewardBean> data) {
        this.data = data;
    }

    /**
     * One reward record.
     */
    public static class RewardBean {
        private String state;

        private String target_id;

        private String content;

        private String num;

        private String create_time;

        public String getState() {
            return state;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getContent() {
            return content;
        }

        public String getNum() {
            return num;
        }

        public String getCreate_time() {
            return create_time;
        }

    }
}
