package com.torvenix.pellanix.data.appdetails;

public class TagListEntity {
}
