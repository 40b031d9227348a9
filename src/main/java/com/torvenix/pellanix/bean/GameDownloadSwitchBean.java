package com.torvenix.pellanix.bean;

public class GameDownloadSwitchBean {
}
