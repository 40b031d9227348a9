package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One model block of a post's detail page: the topics it shows.
 */
public class ModelPageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<TopicInfo> model_data_list;
}
