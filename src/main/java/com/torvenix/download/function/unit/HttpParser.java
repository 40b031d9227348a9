/*
 * Probes a URL's size over HTTP and cuts a file of that size into byte-range chunk descriptions.
 * Each chunk gets its start, end and length, the file's chunk count, the default sub-status and a
 * chunk file name of the form path.i.temp, the names FileMerge later reads back in order.
 */
package com.torvenix.download.function.unit;

import com.torvenix.download.constants.DownConstants;
import com.torvenix.download.constants.HttpConstants;
import com.torvenix.download.pojo.DownloadingEntity;
import com.torvenix.download.pojo.PreDownloadEntity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HttpParser {
	
	/**
	 * 通过HTTP访问一个URL，获取该URL文件的大小
	 * @param urlPath 要获取文件大小的URL
	 * @return 文件大小，无法通过HTTP获取的话就返回-1
	 */
	public int getContentLength(String urlPath) throws IOException{
		HttpURLConnection conn = null;
		int result = -1;
		try {
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(HttpConstants.CONNECT_TIMEOUT);
			conn.setRequestProperty(HttpConstants.User_Agent, HttpConstants.User_Agent_Value);
			// The request is sent here; the result is -1 when the response carries no length, and
			// the finally block closes the connection in every case.
			result = conn.getContentLength();
		} catch (Exception e) {
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
	
	
	/**
	 * 将一个 PreDownloadEntity 实体类的内容分成若干个DownloadingEntity实例
	 * @param dle PreDownloadEntity 的实例
	 * @return 将entity分块后的ArrayList集合
	 */
	public ArrayList<DownloadingEntity> splitPreDownloadEntity(PreDownloadEntity dle){
		return splitPreDownloadEntity(dle.getUrl(), dle.getLength(), dle.getPath());
	}
	
	/**
	 * 
	 * @param urlPath  是下载的文件地址
	 * @param contentLength  是文件的内容长度
	 * @param path  文件下载保存的路径
	 * @return  ArrayList<DownloadingEntity>
	 */
	public ArrayList<DownloadingEntity> splitPreDownloadEntity(String urlPath ,int contentLength ,String path){
		if (urlPath == null || path == null) {
			throw new NullPointerException("urlPath or savePath cannot null");
		}
		ArrayList<DownloadingEntity> list = new ArrayList<DownloadingEntity>();
		try {
			int perChunk = HttpConstants.BLOCKS;   //默认分块大小
			// 25 MiB keeps 10 MiB chunks and gives three. 60,000,000 bytes exceeds 52,428,800 and
			// gives five chunks of 12,000,000. 52,428,801 gives perChunk 10,485,760 and six
			// chunks, the last only 1 byte long.
			if(contentLength > 50*1024*1024){
				perChunk = contentLength / 5; //如果文件大于50M，分成五块
			}
			//计算一共有多少个块
			
			int count = 0;
			// A length of 0 gives an empty list; -1 gives one chunk with start 0 and end -1.
			if (contentLength % perChunk == 0) {
				count = contentLength / perChunk;
			}else {
				count = contentLength / perChunk + 1;
			}
			for (int i = 0; i < count; i++) {
				// Each non-last end equals the next chunk's start, so neighbouring ranges share
				// that boundary value.
				int rangeEnd = (i == count-1) ? contentLength : (i+1)*perChunk;  //处理最后一个块
				
				DownloadingEntity rangeEntity = new DownloadingEntity();
				rangeEntity.setUrl(urlPath);
				rangeEntity.setStart(i*perChunk);
				rangeEntity.setEnd(rangeEnd);
				rangeEntity.setDownloadLength(rangeEnd-i*perChunk);
				rangeEntity.setDownloadPath(path + "." + i +".temp");
				rangeEntity.setSubStatus(DownConstants.DOWNLOAD_DEFAULT);
				rangeEntity.setSum(count);
				list.add(rangeEntity);
			}
			
		} catch (Exception e) {
			// Any exception while building the list returns null instead of a partial list.
			list = null;
			e.printStackTrace();
		}
		return list;
	}
	
}
