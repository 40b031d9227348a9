/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog;

import android.util.Log;

import com.elvishew.xlog.printer.Printer;

public class Logger {

    /** A logger keeps the settings that its builder had when it was built. */
    private final Builder builder;

    private Logger(Builder builder) {
        this.builder = builder;
    }

    public void v(String msg) {
        builder.v(msg);
    }

    public void d(String msg) {
        builder.d(msg);
    }

    public void i(String msg) {
        builder.i(msg);
    }

    public void w(String msg) {
        builder.w(msg);
    }

    public void e(String msg) {
        builder.e(msg);
    }

    public void e(String msg, Throwable tr) {
        builder.e(msg, tr);
    }

    public static class Builder {
        private Integer logLevel;
        private String tag;
        private Printer[] printers;

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder printers(Printer... printers) {
            this.printers = printers;
            return this;
        }

        public Logger build() {
            Builder copy = new Builder();
            copy.logLevel = logLevel;
            copy.tag = tag;
            copy.printers = printers;
            return new Logger(copy);
        }

        public void v(String msg) {
            println(LogLevel.VERBOSE, msg);
        }

        public void d(String msg) {
            println(LogLevel.DEBUG, msg);
        }

        public void i(String msg) {
            println(LogLevel.INFO, msg);
        }

        public void w(String msg) {
            println(LogLevel.WARN, msg);
        }

        public void e(String msg) {
            println(LogLevel.ERROR, msg);
        }

        public void e(String msg, Throwable tr) {
            println(LogLevel.ERROR, (msg == null || msg.isEmpty() ? "" : msg + "\n") + Log.getStackTraceString(tr));
        }

        private void println(int level, String msg) {
            LogConfiguration config = XLog.config;
            int minLevel = logLevel != null ? logLevel : config.logLevel;
            if (level < minLevel) {
                return;
            }
            String t = tag != null ? tag : config.tag;
            for (Printer printer : printers != null ? printers : XLog.printers) {
                printer.println(level, t, msg);
            }
        }
    }
}
