/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog.flattener;

/** Turns one log record into the line a file printer writes. */
public interface Flattener2 {
    CharSequence flatten(long timeMillis, int logLevel, String tag, String message);
}
