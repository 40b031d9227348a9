package com.torvenix.pellanix.bean;

public class VipStatusBean {
}
