package com.torvenix.pellanix.data.action;

public class DiscuzAction {
}
