package com.torvenix.pellanix.data.model.mine;

public class MyMenuBean {
}
