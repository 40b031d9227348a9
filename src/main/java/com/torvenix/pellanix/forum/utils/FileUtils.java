/*
 * Static file helpers that copy a file, make a directory under external storage, write a string,
 * save a bitmap as PNG, and write or read one serialized object. Each method works on paths the
 * caller gives. On failure each prints the stack trace and reports it through a false, empty or
 * unchanged result instead of throwing.
 */
package com.torvenix.pellanix.forum.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // The source must exist, be a regular file and be readable. If any check fails, false is
        // returned before a stream is opened, so the destination is left untouched.
        File oldFile = new File(oldPath);

        if (!oldFile.exists()) {
            return false;
        } else if (!oldFile.isFile()) {
            return false;
        } else if (!oldFile.canRead()) {
            return false;
        }

        try {
            if (oldFile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    int bytesum = 0;
                    int byteread = 0;
                    // Copies in 1444-byte chunks until read returns -1. bytesum is a running
                    // total, so a 3000-byte file prints 1444, 2888 and then 3000.
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return false;
    }

    public static String createExternalDir(String rootName, String dirName) {
        String sdRes = Environment.getExternalStorageState();
        String pathRes = "";

        // A path is built only when external storage is mounted; otherwise the method returns the
        // empty string.
        if (sdRes.equals(Environment.MEDIA_MOUNTED)) {
            //SD卡可用
            pathRes = Environment.getExternalStorageDirectory()
                    + File.separator + rootName + File.separator + dirName;
            File targetFile = new File(pathRes);
            // The boolean result of mkdirs is not read, and the absolute path is returned either
            // way.
            if (!targetFile.exists()) targetFile.mkdirs();
            pathRes = targetFile.getAbsolutePath();
        }

        return pathRes;
    }

    /**
     * 将字符串写入指定文件
     *
     * @param filePath 文件全路径
     * @param res      源字符串
     */
    public static void writeStringToFile(String filePath, String res) {

        File distFile = new File(filePath);
        if (!distFile.exists()) {
            try {
                // createNewFile needs the parent directory to exist. If it returns false or
                // throws, nothing is written.
                boolean isSuc = distFile.createNewFile();
                if (!isSuc) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        FileOutputStream out = null;
        try {
            // The stream replaces any existing content, and getBytes uses the platform default
            // charset.
            out = new FileOutputStream(distFile);
            out.write(res.getBytes());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static boolean saveBitmap(Bitmap bitmap, String fullPath) {
        if (bitmap == null) {
            return false;
        }

        File file = new File(fullPath);

        try {
            FileOutputStream bos = new FileOutputStream(file);

            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveObject(Object obj, String savePath) {
        // obj and everything it references must be Serializable. Otherwise writeObject throws and
        // false is returned, possibly after a partial file has been written.
        try (FileOutputStream fos = new FileOutputStream(savePath);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Object loadObject(String filePath) {
        try (FileInputStream fis = new FileInputStream(filePath);
             ObjectInputStream ois = new ObjectInputStream(fis)) {

            Object result = ois.readObject();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On any failure, such as a missing file, a bad stream or an unknown class, an empty
        // String is returned rather than null, so callers must check the type before casting.
        return "";
    }
}
