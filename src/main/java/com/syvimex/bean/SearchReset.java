package com.syvimex.bean;

/** EventBus event: the memory search's results changed (a batch update went through). */
public class SearchReset {
}
