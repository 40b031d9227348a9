/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog;

import com.elvishew.xlog.printer.Printer;

public final class XLog {
    static volatile LogConfiguration config = new LogConfiguration.Builder().build();
    static volatile Printer[] printers = new Printer[0];

    private XLog() {
    }

    /** Sets the global configuration and the printers that loggers without their own printers use. */
    public static void init(LogConfiguration configuration, Printer... globalPrinters) {
        config = configuration;
        printers = globalPrinters == null ? new Printer[0] : globalPrinters;
    }

    /** A logger that drops messages below the given level. */
    public static Logger.Builder logLevel(int logLevel) {
        return new Logger.Builder().logLevel(logLevel);
    }

    /** A logger that prints to the given printers instead of the global ones. */
    public static Logger.Builder printers(Printer... printers) {
        return new Logger.Builder().printers(printers);
    }
}
