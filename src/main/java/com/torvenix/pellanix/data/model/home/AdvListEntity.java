package com.torvenix.pellanix.data.model.home;

public class AdvListEntity {
}
