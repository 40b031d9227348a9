/*
 * Shared constants for a forum client: preference store and key names, numeric status codes, and
 * API endpoint URLs built by joining module queries onto HOST when the class loads. curSpeed and
 * curPid are mutable statics, shared by every caller of the class.
 */
package com.torvenix.pellanix.data;

import com.torvenix.pellanix.download.BmConstants;

import java.io.File;

public class DiscuzConstrant {
	
	public static final String CORE_NAME ="core";
	public static final String CORE_VERSION="";
	
	public static final String SUB_CORE = "core";
	
	public static final String SP_DISCUZ = "dz_session";
	public static final String DZ_USERNAME = "username";
	public static final String DZ_PASSWORD = "password";
	public static final String DZ_UID = "uid";
	public static final String DZ_FORMHASH = "formhash";
	
	public static final String HOST =  "http://forum.example/";

	/**
	 * This is not final, so any caller can change the shared value at run time; it starts at 10.
	 */
	public static int curSpeed = 10;
	public static final int DELAY = 4;

	
	public static final int BUSY = 1;
	public static final int FAILURE = 2;
	public static final int POST_DELAY = 3;
	public static final int SUCCESS = 5;
	
	/**
	 * Mutable and shared across all callers, starting at 0.
	 */
	public static int curPid = 0;
	
	public static final String FORUM_IMAGE =  HOST + "data/attachment/common/";
	
	/**
	 * Built once from the app's files folder (BmConstants.Hacker.DIR_FILE) when this class loads.
	 */
	public static final String CORE =  BmConstants.Hacker.DIR_FILE + File.separator + CORE_NAME;
	/**
	 * Like CORE, this is resolved once at class load from the same folder, under the fixed name
	 * link.
	 */
	public static final String FILE_LINK =  BmConstants.Hacker.DIR_FILE + File.separator + "link";

	public static final String IMAGE_CACHE = "";
	/**
	 * Each MODULE_ URL already contains a "?" query, so any extra parameters go after it joined
	 * with "&".
	 */
	public static final String MODULE_LOGIN =  HOST + "api/mobile/index.php?module=login&version=1&loginsubmit=true";
	/**
	 * Ends with an empty formhash parameter, so the caller appends the value before sending.
	 */
	public static final String MODULE_LOGOUT =  HOST + "api/mobile/index.php?module=login&action=logout&version=1&formhash=";
	public static final String MODULE_FORUMINDEX =  HOST + "api/mobile/index.php?module=forumindex&version=1";
	public static final String MODULE_REGISTER =  HOST + "api/mobile/index.php?module=register&mod=register&regsubmit=true";
	public static final String MODULE_FORUMDISPLAY =  HOST + "api/mobile/index.php?module=forumdisplay&version=1";
	public static final String MODULE_VIEWTHREAD =  HOST + "api/mobile/index.php?module=viewthread&version=1";
	public static final String MODULE_FAVFORUM =  HOST + "api/mobile/index.php?module=favforum";
	public static final String MODULE_NEWTHREAD =  HOST + "api/mobile/index.php?module=newthread&version=1&topicsubmit=yes";
	public static final String MODULE_MYTHREAD =  HOST + "api/mobile/index.php?module=mythread&version=1";
	public static final String MODULE_FORUMINFO =  HOST + "api/mobile/index.php?module=foruminfo";
	public static final String MODULE_MYFAVFORUM =  HOST + "api/mobile/index.php?module=myfavforum&version=1";
	public static final String MODULE_PROFILE =  HOST + "api/mobile/index.php?module=profile&version=1";
	public static final String MODULE_OUTSET =  HOST + "api/mobile/index.php?module=outset";
}
