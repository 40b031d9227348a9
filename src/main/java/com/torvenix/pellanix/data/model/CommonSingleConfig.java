package com.torvenix.pellanix.data.model;

public class CommonSingleConfig {
}
