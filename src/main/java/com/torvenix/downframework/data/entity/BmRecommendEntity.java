package com.torvenix.downframework.data.entity;

import java.util.ArrayList;

public class BmRecommendEntity extends AppInfo {
    private String title;
    private int apptype;
    private String downadress;
    private String updateinfo;
    private String appscore;
    private String bameninfo;
    private String btntext;
    private String banner;
    private String bannershow;
    private ArrayList<BmTagEntity> tagList;
    private String breif;
    private String bamentype;
    private String content;
    private String popscreen;
    private String closescreen;
    private String openscreen;
}
