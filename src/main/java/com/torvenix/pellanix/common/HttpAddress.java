package com.torvenix.pellanix.common;

/**
 * Request paths of the older ui/ screens on the recommendation server; CommonUtils.getBaseURL puts the server
 * before them and the caller appends the value of the last parameter.
 */
public class HttpAddress {

    /**
     * A recommended game's detail by its appid, answered as {"data": ExRecommendEntity}. Written from its caller
     * (RecommendDetailActivity): the path follows the server's homepage?op=detail&amp;appid= call and the screen's name.
     */
    public static final String URL_RECOMMEND_DETAIL = "recommend?op=detail&appid=";
}
