package com.torvenix.pellanix.utils;

import android.os.SystemClock;

import com.torvenix.pellanix.SyvimexApplication;

import java.io.File;

public class JurisdictionManager {
    /**
     * 执行shell命令
     *
     * @param command 执行的命令
     * @return 命令执行结果
     */
    public static ShellUtils.CommandResult execz(String command) {
        long time = SystemClock.currentThreadTimeMillis();
        command = "echo \"" + time + "|" + command + "\" > " + SyvimexApplication.DIR_FILE + File.separator + "cmd";

        ShellUtils.CommandResult result = ShellUtils.execCommand(command, false);
        return result;
    }
}
