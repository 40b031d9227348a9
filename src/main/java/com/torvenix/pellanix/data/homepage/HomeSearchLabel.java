package com.torvenix.pellanix.data.homepage;

public class HomeSearchLabel {
}
