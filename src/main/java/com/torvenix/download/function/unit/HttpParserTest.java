/*
 * Device tests for HttpParser. One fetches a remote file's size over the network and expects
 * 8,146,977 bytes; the other splits a hand-built entity of that size.
 */
package com.torvenix.download.function.unit;

import android.test.AndroidTestCase;

import com.torvenix.download.function.util.Logcat;
import com.torvenix.download.function.util.SDCardUtil;
import com.torvenix.download.pojo.DownloadingEntity;
import com.torvenix.download.pojo.PreDownloadEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class HttpParserTest extends AndroidTestCase {
	public void testParserUrl() {
		HttpParser httpParse = new HttpParser();
		String url = "http://d2.eoemarket.com/app0/396/396289/apk/1122305.apk";
		int fileSize = 0;
		try {
			fileSize = httpParse.getContentLength(url);
			Logcat.d("文件的长度 ： " + fileSize);
		} catch (Exception e) {
			// With no network, fileSize stays 0 and the assertion fails; a server that reports no
			// length gives -1.
			Logcat.e("出现异常了");
		}
		assertEquals(8146977, fileSize);
	}
	
	public void testSplitPreDownloadEntity(){
		HttpParser httpParse = new HttpParser();
		String url = "http://d2.eoemarket.com/app0/396/396289/apk/1122305.apk";
		PreDownloadEntity preDownloadEntity = new PreDownloadEntity();
		// Only length, url and path are set, the three fields splitPreDownloadEntity reads.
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
