/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: the database
 * error that DbUtils throws.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
