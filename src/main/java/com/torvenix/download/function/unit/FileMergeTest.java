/*
 * Device tests for merging two chunk files at a fixed path and for splitting a hand-built
 * 8,146,977-byte pre-download entity without network access.
 */
package com.torvenix.download.function.unit;

import android.test.AndroidTestCase;

import com.torvenix.download.function.unit.database.PreDownloadDao;
import com.torvenix.download.function.util.Logcat;
import com.torvenix.download.function.util.SDCardUtil;
import com.torvenix.download.pojo.DownloadingEntity;
import com.torvenix.download.pojo.PreDownloadEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class FileMergeTest extends AndroidTestCase {
	
	public void testFileMerge() {
		// The third argument is non-null, so FileMerge's CRC32 check decides the result. On
		// success the URL's pre-download status is set to 2, the value of
		// DownConstants.DOWNLOAD_VERIFY_SUCCEED.
		boolean merge = new FileMerge().fileMerge(2, "/storage/emulated/0/zx123/77ee4ee4-ca64-48bf-82ba-b88d0266559e.apk", "");
		if (merge) {
			String urlPath = "http://d2.eoemarket.com/app0/396/396289/apk/1122305.apk";
			new PreDownloadDao().updateStatusByUrl(urlPath, 2);
		}else {
			Logcat.i("&&&  文件合并失败    &&&");
		}
	}
	
	/**
	 * The entity is built by hand, so only HttpParser's splitting arithmetic is exercised.
	 */
	public void testSplitPreDownloadEntity(){
		HttpParser httpParse = new HttpParser();
		String url = "http://d2.eoemarket.com/app0/396/396289/apk/1122305.apk";
		PreDownloadEntity preDownloadEntity = new PreDownloadEntity();
		preDownloadEntity.setLength(8146977);
		preDownloadEntity.setUrl(url);
		preDownloadEntity.setPath(SDCardUtil.getSDCardPath()+"/test001.apk");
		ArrayList<DownloadingEntity> list = httpParse.splitPreDownloadEntity(preDownloadEntity);
		Iterator<DownloadingEntity> iterator = list.iterator();
		while (iterator.hasNext()) {
			DownloadingEntity downloadingEntity = iterator.next();
			Logcat.d(downloadingEntity.toString());
		}
		assertNotNull(list);
		if (list != null) {
			assertEquals(2, list.size());
		}
	}
}
