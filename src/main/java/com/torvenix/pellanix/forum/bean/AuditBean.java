package com.torvenix.pellanix.forum.bean;

import java.util.List;

public class AuditBean {

    public List<String> data;
}
