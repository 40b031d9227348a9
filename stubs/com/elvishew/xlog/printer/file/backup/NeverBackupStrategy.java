/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog.printer.file.backup;

import java.io.File;

/** Never starts a new file because of size. */
public class NeverBackupStrategy implements BackupStrategy {
    @Override
    public boolean shouldBackup(File file) {
        return false;
    }
}
