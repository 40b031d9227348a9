package com.torvenix.downframework.constants;

import android.os.Environment;

/**
 * 
 * 描述 工程常量
 */
public class Constants {

	// 下载APK文件存放路径
	public static class DownloadFileConstant {
		/**
		 * SAVED_PATH is a compile-time constant, so this qualified forward reference already reads
		 * "/SyvimexDownload" here. The storage directory is looked up once, when this class is first
		 * loaded.
		 */
		public static final String DOWNLOAD_PATH = Environment
				.getExternalStorageDirectory().getPath() + DownloadFileConstant.SAVED_PATH;
		public static final String SAVED_PATH = "/SyvimexDownload";
		public static final String SUFFIX_TMP = ".tmp";
	}

	// 下载应用状态：未开始，下载中，暂停中，完成，失败
	public static class DownStatus {
		/**
		 * These are distinct integer codes starting at 0, and IDLE equals the default value of an
		 * unset int field.
		 */
		public static final int IDLE = 0;
		public static final int RUNNING = 1;
		public static final int PAUSE = 2;
		public static final int SUCCESS = 3;
		public static final int FAILURE = 4;
	}

	// 应用安装状态：初始，已安装，拉起，积分成功
	public static class AppStatus {
		/**
		 * ORIGINAL is 0, the same as the default value of an unset int field.
		 */
		public static final int ORIGINAL = 0;
		public static final int INSTALL = 1;
		public static final int START = 2;
		public static final int POINTSUCCESS = 3;
	}

	// handler通知消息状态
	public static class MessageStatus {
		public static final int PROGRESS_UPDATE = 0;
		public static final int PROGRESS_EXCEPTION = 1;
		public static final int APP_INSTALL = 2;
		public static final int APP_START = 3;
		public static final int POINT_SUCCESS = 4;
		/**
		 * No code is assigned to 5.
		 */
		public static final int POINT_CHECK = 6;
		public static final int TOAST = 7;
	}

	// 业务消息通知
	public static class MessageNotify {
		public static final String FILE_NOT_FOUND = "安装文件不存在，尝试重新下载安装";
		public static final String PACKAGE_NOT_FOUND = "发现您已经卸载该应用，请重新安装";
		public static final String ISTALL_ING = "正在安装，请稍后";
	}

	// 断点下载
	public static class HttpConstant {
		public static final String GBK = "gbk";
		public static final String UTF8 = "utf-8";
		// 下载块数
		public static final int BLOCK_NUM = 5;
		// 每个下载块的大小 (512KB)
		public static final int BLOCK = 1024 * 512;
		// 连接超时
		public static final int CONNECT_TIMEOUT = 5000;
		// 读取超时
		public static final int READ_TIMEOUT = 5000;
		// 用户代理
		public static final String UA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.3) Gecko/2008092510 Ubuntu/8.04 (hardy) Firefox/3.0.3";
	}
}
