// Stand-in for the virtual-space engine's recent-tasks hook, which no registry serves: the engine
// asks the host for the label, icon and colour a game's task shows.
package com.torvenix.shahe.d.hook.delegate;

import android.app.ActivityManager;

public interface TaskDescriptionDelegate {
    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription td);
}
