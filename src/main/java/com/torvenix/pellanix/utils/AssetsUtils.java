package com.torvenix.pellanix.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AssetsUtils {
	
	/**
	 * 将assets中的文件复制到指定路径，已存在的文件先删除
	 */
	public static void getAsset(Context pContext, String srcName, String fileName) {
		// Any existing file is deleted first, so the asset always overwrites it.
		File file = new File(fileName);
		if (file.exists()) {
			file.delete();
		}
    	final int BUFFER = 1024;  
    	int count ;  
		byte[] data = new byte[BUFFER];  
		BufferedInputStream is;
		try {
			is = new BufferedInputStream(pContext.getAssets().open(srcName));
			FileOutputStream fos =new FileOutputStream(fileName); 
			try {
	          // Copies in 1024-byte chunks. An IOException is only printed, so a failed copy can
	          // leave a partial file.
	          while((count = is.read(data))!=-1){  
	              fos.write(data, 0, count);  
	          }
			} finally {
	          is.close();
	          fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}  
	}
	
	public static void getSuAsset(Context pContext, String srcName, String fileName) {
		File file = new File(fileName);
		// Unlike getAsset, an existing file is kept and nothing is copied.
		if (file.exists()) {
			return;
		}
    	final int BUFFER = 1024;  
    	int count ;  
		byte[] data = new byte[BUFFER];  
		BufferedInputStream is;
		try {
			is = new BufferedInputStream(pContext.getAssets().open(srcName));
			FileOutputStream fos =new FileOutputStream(fileName); 
			try {
	          while((count = is.read(data))!=-1){  
	              fos.write(data, 0, count);  
	          }
			} finally {
	          is.close();
	          fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}  
	}
}
