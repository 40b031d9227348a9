/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog.printer.file;

import com.elvishew.xlog.flattener.Flattener2;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Appends flattened log lines to files in one folder; cleans old files when a new one starts. */
public class FilePrinter implements Printer {
    private final String folderPath;
    private final FileNameGenerator fileNameGenerator;
    private final BackupStrategy backupStrategy;
    private final CleanStrategy cleanStrategy;
    private final Flattener2 flattener;
    private String currentFileName;

    FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        fileNameGenerator = builder.fileNameGenerator;
        backupStrategy = builder.backupStrategy;
        cleanStrategy = builder.cleanStrategy;
        flattener = builder.flattener;
    }

    @Override
    public synchronized void println(int logLevel, String tag, String msg) {
        long now = System.currentTimeMillis();
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        String fileName = fileNameGenerator.generateFileName(logLevel, now);
        if (!fileName.equals(currentFileName)) {
            currentFileName = fileName;
            clean(folder);
        }
        File file = new File(folder, fileName);
        if (file.exists() && backupStrategy.shouldBackup(file)) {
            File backup = new File(folder, fileName + ".bak");
            backup.delete();
            file.renameTo(backup);
        }
        String line = flattener != null
                ? String.valueOf(flattener.flatten(now, logLevel, tag, msg))
                : now + " " + tag + " " + msg;
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException ignored) {
            // a log line that cannot be written is dropped
        }
    }

    private void clean(File folder) {
        if (cleanStrategy == null) {
            return;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (cleanStrategy.shouldClean(f)) {
                f.delete();
            }
        }
    }

    public static class Builder {
        private final String folderPath;
        private FileNameGenerator fileNameGenerator = new DateFileNameGenerator();
        private BackupStrategy backupStrategy = new NeverBackupStrategy();
        private CleanStrategy cleanStrategy;
        private Flattener2 flattener;

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder backupStrategy(BackupStrategy backupStrategy) {
            this.backupStrategy = backupStrategy;
            return this;
        }

        public Builder cleanStrategy(CleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public Builder flattener(Flattener2 flattener) {
            this.flattener = flattener;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
