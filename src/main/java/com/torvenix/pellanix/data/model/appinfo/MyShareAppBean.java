package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

/**
 * One share of the user's share list (share/listMyShareApp): the shared game as the server lists
 * it, with its appId, package, and share (audit) state.
 */
public class MyShareAppBean extends AppInfoEntity {

}
