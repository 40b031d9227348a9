/*
 * Instrumentation test that downloads one APK into the reported SD card path with the default
 * User-Agent header and expects download to return true.
 */
package com.torvenix.download.function.unit;

import android.test.AndroidTestCase;

import com.torvenix.download.constants.HttpConstants;
import com.torvenix.download.function.util.Logcat;
import com.torvenix.download.function.util.SDCardUtil;
import com.torvenix.download.pojo.SDCardInfo;

import java.util.HashMap;
import java.util.Map;

public class DownloadTest extends AndroidTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}
	
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}
	
	public void testDownload(){
		SDCardInfo sdcardInfo = SDCardUtil.getSDCardPath();
		Logcat.d("sdcardInfo = " + sdcardInfo.getFreeSize() + " \t" + sdcardInfo.getPath());
		// The download runs only when getFreeSize exceeds 5; otherwise the test ends without
		// asserting.
		if(sdcardInfo.getFreeSize() > 5){
			Download download = new Download();
			Map<String, String> map = new HashMap<String, String>();
			map.put(HttpConstants.User_Agent, HttpConstants.User_Agent_Value);
			boolean isSucceed = false;
			try {
				isSucceed = download.download("http://d2.eoemarket.com/app0/396/396289/apk/1122305.apk", map, sdcardInfo.getPath(), sdcardInfo.getPath() + "/test.apk");
				Logcat.d("下载的结果 = " + isSucceed);
			} catch (Exception e) {
				Logcat.e(e.getMessage());
			}
			// download throws when there is no pre-download row for the URL. In that case the
			// exception is logged, isSucceed stays false and this assertion fails.
			assertEquals(true, isSucceed);
		}
	}
}
