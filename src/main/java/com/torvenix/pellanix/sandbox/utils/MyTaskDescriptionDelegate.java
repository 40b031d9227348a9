/*
 * Prefixes a task description's label with the value of VUserManager.g().c() in square brackets.
 * The icon and primary color are kept.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager.TaskDescription;
import android.os.Build;
import android.text.TextUtils;

import com.torvenix.shahe.ab.VUserManager;
import com.torvenix.shahe.d.hook.delegate.TaskDescriptionDelegate;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {

    @Override
    public TaskDescription getTaskDescription(TaskDescription td) {
        String format = "[" + VUserManager.g().c() + "] ";
        // Example: if c() returns "2" and the label is "Mail", the result is "[2] Mail". A label
        // that already starts with "[2] " is returned as is, so the prefix never stacks, and a
        // null label returns td unchanged.
        if (!TextUtils.isEmpty(format) && td.getLabel() != null && !td.getLabel().startsWith(format)) {
            return new TaskDescription(format + td.getLabel(), td.getIcon(), td.getPrimaryColor());
        }
        return td;
    }
}
