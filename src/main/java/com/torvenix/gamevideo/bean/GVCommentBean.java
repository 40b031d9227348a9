package com.torvenix.gamevideo.bean;

public class GVCommentBean {
}
