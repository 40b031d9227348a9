/*
 * Static helpers that delete a directory tree recursively and build a download folder path on
 * external storage. The existence check compares that path against the same failure text that
 * getSdcardPath returns.
 */
package com.torvenix.pellanix.common.utils;

import android.os.Environment;

import java.io.File;

public class ZkFileUtils {

	 // 递归删除目录下的所有文件及子目录下所有文件
    public static boolean deleteDir(String dir){
           boolean success =false;
           
           File targetFile=new File(dir);
           // A missing path or a plain file counts as success, and nothing is deleted.
           if(targetFile.exists()&&targetFile.isDirectory()){
            
	            try {
	                File[] files = targetFile.listFiles();
	                // If listFiles returns null, the loop throws, the catch returns false, and the
	                // directory is left in place.
	                for (File file:files) {
	                    if (file.isFile()){
	                        file.delete();
	                    }else if(file.isDirectory()){
	                        deleteDir(file.getPath());
	                        }
	                }
	            } catch (Exception e) {
	                return success;
	            }
                  // 目录此时为空，可以删除
	            success =targetFile.delete();
           }else{
               success =true;
           }

        return success;
     }
    
    public static String getSdcardPath(){
    	
    	try {
    		//判断SDCard是否存在
    		boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    		if(exist){
	    		 File sdcardDir = Environment.getExternalStorageDirectory();
	    		 return sdcardDir.toString()+File.separator+"BM_Download";
    		} else {
    			return "SD卡加载失败";
    		}
    		
			
		} catch (Exception e) {
			e.printStackTrace();
			return "SD卡加载失败";
		}
    	
    
    }
    
    public static boolean isSdcardExists(){
    	// This relies on getSdcardPath returning exactly this text both for unmounted storage and
    	// after an exception.
    	return !getSdcardPath().equals("SD卡加载失败");
    }
}
