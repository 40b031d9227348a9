/*
 * Provides a singleton that runs one command line through a sh process and returns what it prints,
 * plus a reflective reader for Android system properties. execShell writes the command to sh's
 * standard input and closes it, drains standard error on a separate thread, reads standard output
 * until it ends, then waits for the process. Both methods return null on failure instead of
 * throwing.
 */
package com.torvenix.pellanix.forum.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class CommandUtil {
    private CommandUtil() {
    }

    /**
     * Returns the instance created when SingletonHolder is initialized, which happens at the
     * latest on the first call here.
     */
    public static final CommandUtil getInstance() {
        return CommandUtil.SingletonHolder.getInstance();
    }

    /**
     * 执行Shell命令
     */
    public String execShell(String cmd) {
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(process.getOutputStream());
            in = new BufferedInputStream(process.getInputStream());
            out.write(cmd.getBytes());
            out.write('\n');
            out.flush();
            // Closing standard input sends end-of-input to sh, so it exits after running cmd and
            // its output stream ends; that end is what lets readStream return.
            out.close();
            // 命令运行时就读掉它的输出和错误输出，免得管道写满后命令卡住，之后再等它结束
            InputStream err = process.getErrorStream();
            new Thread(() -> {
                byte[] skip = new byte[512];
                try {
                    while (err.read(skip) != -1) ;
                } catch (IOException e) {
                }
            }).start();
            String result = readStream(in);
            // Waits only after standard output has reached its end. The finally then destroys the
            // process and closes the streams on every path.
            process.waitFor();
            return result;

        } catch (Exception e) {
            // Any failure, such as sh not starting, gives null, which callers can tell apart from
            // an empty output string.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 读取命令的输出内容
     */
    public static String readStream(BufferedInputStream in) {
        if (in == null) {
            return "";
        }
        byte[] buf = new byte[512];
        StringBuilder sb = new StringBuilder();
        int len = -1;
        try {
            // 读到输出结束为止：命令还在运行时，一次读到的可能不满一块
            while ((len = in.read(buf)) > 0) {
                sb.append(new String(buf, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public String getSystemProperty(String propName) {
        String line = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object invoker = null;  //静态方法
            // SystemProperties is a hidden platform class, so its static get(String) is looked up
            // and invoked by reflection with a null receiver. Any failure, including a missing
            // class, leaves the result null.
            Method get = systemProperties.getMethod("get", new Class<?>[]{String.class});
            Object result = get.invoke(invoker, new Object[]{propName});
            if (result != null) {
                line = (String) result;
            }
        } catch (Throwable t) {
            //No handler
        }

        return line;
    }

    public static class SingletonHolder {
        public static final CommandUtil INSTANCE = new CommandUtil();

        public static CommandUtil getInstance() {
            return INSTANCE;
        }
    }

}
