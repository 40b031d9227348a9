package com.torvenix.pellanix.data.model.appinfo;

public class FuzzySearchInfo {
}
