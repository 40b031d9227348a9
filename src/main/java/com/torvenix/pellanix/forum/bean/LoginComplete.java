package com.torvenix.pellanix.forum.bean;

public class LoginComplete {
}
