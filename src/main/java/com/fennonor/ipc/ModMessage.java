package com.fennonor.ipc;

/**
 * One APK entry the standalone sandbox reports for an install request (the list is read with Gson;
 * no caller reads its fields yet).
 */
public class ModMessage {
}
