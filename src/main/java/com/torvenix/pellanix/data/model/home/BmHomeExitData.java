package com.torvenix.pellanix.data.model.home;

/** What the older home hands its host for the exit dialog. */
public class BmHomeExitData {
}
