package com.torvenix.pellanix.data.model.userinfo;

public class BmUserInfo {
}
