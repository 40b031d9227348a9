/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog;

public class LogConfiguration {
    public final int logLevel;
    public final String tag;

    LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
    }

    public static class Builder {
        private int logLevel = LogLevel.ALL;
        private String tag = "X-LOG";

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
