/*
 * Collects the string keys and integer codes shared by the download code. The step codes are
 * distinct hex numbers, and the status values are small integers.
 */
package com.torvenix.download.constants;

/**
 * @ClassName: DownConstants
 * @Description: constants for download module
 *
 */
public interface DownConstants {
    //KEY
    String urlPath = "urlPath";
    String fileName = "fileName";
    String savePath = "savePath";
    String requestProperty = "requestProperty";
    String splitSize = "splitSize";
    String splitList = "splitList";
    String nextStep = "nextStep";
    String isSlience = "isSlience";
    String crc32 = "crc32";

    //VALUE
    int STEP_DBPROCESSOR = 0x00B;
    int STEP_PARSEPROCESSOR = 0x00C;
    int STEP_DOWNLOADPROCESSOR = 0x00D;
    int STEP_MERGEFILEPROCESSOR = 0x00F;
    int STEP_PAUSE = 0x00E;
    int STEP_INSTALLPROCESSOR = 0x010;
    int STEP_DONE = 0x011;

    /** download status values */
    int DOWNLOAD_DEFAULT = 0;
    /**
     * MAIN_SUCCEED and BRANCH_SUCCEED are both 1, so a stored 1 cannot tell them apart; 2 is the
     * status FileMergeTest writes after a successful merge.
     */
    int DOWNLOAD_MAIN_SUCCEED = 1;
    int DOWNLOAD_VERIFY_SUCCEED = 2;
    int DOWNLOAD_BRANCH_SUCCEED = 1;

}
