/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog.printer.file.naming;

public interface FileNameGenerator {
    boolean isFileNameChangeable();

    String generateFileName(int logLevel, long timestamp);
}
