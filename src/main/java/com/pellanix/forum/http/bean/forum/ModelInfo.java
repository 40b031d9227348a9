package com.pellanix.forum.http.bean.forum;

import java.util.List;

/**
 * A post's detail page (bbs_two/post_detail): its model blocks, the first holding the post itself
 * and the second its content; state and msg when the post can't be shown.
 */
public class ModelInfo {

    public String state;
    public String msg;
    public List<ModelPageInfo> show_modelData_list;
}
