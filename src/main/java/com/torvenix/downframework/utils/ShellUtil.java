/*
 * Runs a batch of shell commands through one su or sh process and returns the exit code and output
 * in a CommandResult. Each non-null command goes to the shell's stdin followed by a newline, and a
 * final exit ends the shell after the last command. Only when output is requested does the method
 * read stdout and stderr and wait for the exit code. Otherwise it returns at once with exit code
 * -1 and null messages, leaving the shell to finish on its own.
 */
package com.torvenix.downframework.utils;

import com.torvenix.pellanix.basecommons.utils.BmLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtil {
    public static final String SU_COMMAND = "su";
    public static final String SH_COMMAND = "sh";
    public static final String EXIT_COMMAND = "exit\n";
    public static final String NEWLINE = "\n";

    /**
     * A null or empty array returns -1 at once with an empty success message and a fixed error
     * text; an IOException or an interruption also leaves the code at -1.
     */
    public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new ShellUtil.CommandResult(result, "", "输入命令为空");
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;

        try {

            // isRoot selects su over sh; if the program cannot be started, exec throws IOException
            // and -1 is returned.
            process = Runtime.getRuntime().exec(isRoot ? SU_COMMAND : SH_COMMAND);
            os = new DataOutputStream(process.getOutputStream());


            for (String command : commands) {
                // Null entries are skipped; the rest are sent in order and flushed one at a time.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes(NEWLINE);
                os.flush();
            }
            // The trailing exit makes the shell terminate, so reading its output to the end and
            // waitFor can return.
            os.writeBytes(EXIT_COMMAND);
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                // Both outputs are read while the shell runs, the error output on its own thread,
                // so neither pipe fills up and blocks the shell; the exit code is taken after.
                final BufferedReader errorReader = errorResult;
                final StringBuilder errorLine = errorMsg;
                Thread errorThread = new Thread(() -> {
                    try {
                        String items = null;
                        // only the first line of the error output is kept
                        if ((items = errorReader.readLine()) != null) {
                            errorLine.append(items);
                            BmLog.d("errorResult " + items);
                            while (errorReader.readLine() != null) ;
                        }
                    } catch (IOException e) {
                    }
                });
                errorThread.start();
                String s;
                // Each stdout line is stored with a newline appended, so a non-empty message
                // always ends in "\n".
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s + NEWLINE);
                }
                BmLog.d("successResult " + successMsg);
                // Joining before waitFor ensures errorMsg is complete before it goes into the
                // result.
                errorThread.join();
                result = process.waitFor();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                try {
                    // exitValue throws IllegalThreadStateException while the shell is still
                    // running; catching it lets a shell started without result reading keep
                    // running without raising an error.
                    process.exitValue();
                } catch (IllegalThreadStateException e) {
                    // 不等结果时 shell 可能还在执行命令，让它执行完自行退出
                }
            }
        }
        // Both messages are null when output was not requested.
        return new ShellUtil.CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * Holds one run's outcome; exitCode -1 means execCommand obtained no exit code.
     */
    public static class CommandResult {

        public int exitCode;
        public String successMsg;
        public String errorMsg;

        /**
         * Leaves both messages null.
         */
        public CommandResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "CommandResult [result=" + exitCode + ", successMsg="
                    + successMsg + ", errorMsg=" + errorMsg + "]";
        }

    }
}
