package com.torvenix.pellanix.mvp.ui.listener;

/** A tap on a task row's button (the welfare centre's claim of an unclaimed reward). */
public interface OnTaskActionListener {
    void onTaskAction(int taskId, int position, String device, int upgrade);
}
