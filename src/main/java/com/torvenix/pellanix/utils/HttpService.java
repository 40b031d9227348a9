package com.torvenix.pellanix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpService {

    /**
     * 判断是否已联网
     *
     * @return 是否已联网
     */
    public static boolean internet(Context context) {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
            if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 查询远程流
     */
    public static InputStream requestInputStream(String url) {
        InputStream inputStream = null;
        URL urlfile = null;
        try {
            urlfile = new URL(url);
            HttpURLConnection httpConnec = (HttpURLConnection) urlfile.openConnection();
            httpConnec.setConnectTimeout(15 * 1000);
            httpConnec.setReadTimeout(1000 * 30);
            httpConnec.connect();
            inputStream = httpConnec.getInputStream();
        } catch (Exception e) {
        }
        return inputStream;
    }

    /**
     * 远程下载文件
     */
    public static boolean request(String remoteFilePath, String localFilePath) {
        URL urlfile = null;
        HttpURLConnection httpUrl = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        File f = new File(localFilePath);
        if (f.exists()) {
            f.delete();
        }
        try {
            urlfile = new URL(remoteFilePath);
            httpUrl = (HttpURLConnection) urlfile.openConnection();
            httpUrl.connect();
            bis = new BufferedInputStream(httpUrl.getInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(f));
            int len = 2048;
            byte[] b = new byte[len];
            while ((len = bis.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            bos.flush();
            bis.close();
            httpUrl.disconnect();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 返回string单条数据
     */
    public static String request(String url) {
        String string = null;
        URL urlfile = null;
        HttpURLConnection httpUrl = null;
        BufferedReader bf = null;
        try {
            urlfile = new URL(url);
            httpUrl = (HttpURLConnection) urlfile.openConnection();
            httpUrl.setConnectTimeout(15 * 1000);
            httpUrl.setReadTimeout(1000 * 30);
            httpUrl.getResponseMessage();
            httpUrl.connect();
            bf = new BufferedReader(new InputStreamReader(
                    httpUrl.getInputStream(), "gb2312"));
            String b = bf.readLine();
            if (b != null) {
                string = b.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            string = null;
        } finally {
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpUrl != null) {
                httpUrl.disconnect();
            }
        }
        return string;
    }

    /**
     * 远程读数据
     */
    public static ArrayList<String> requestBatch(String url) {
        ArrayList<String> result = new ArrayList<String>();
        URL urlfile = null;
        HttpURLConnection httpUrl = null;
        BufferedReader bf = null;
        try {
            urlfile = new URL(url);
            httpUrl = (HttpURLConnection) urlfile.openConnection();
            httpUrl.setConnectTimeout(15 * 1000);
            httpUrl.setReadTimeout(1000 * 30);
            httpUrl.getResponseMessage();
            httpUrl.connect();
            bf = new BufferedReader(new InputStreamReader(
                    httpUrl.getInputStream(), "UTF-8"));
            String b = null;
            while (true) {
                b = bf.readLine();
                if (b == null) {
                    break;
                } else {
                    result.add(b.trim());
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpUrl != null) {
                httpUrl.disconnect();
            }
        }
        return result;
    }

    /**
     * 在子线程中读取服务器上的 key=value 配置，没有数据时返回 null
     */
    public static Map<String,String> readFromServer(final String url){
        final ArrayList<String> result = new ArrayList<String>();
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    result.addAll(requestBatch(url));
                }
            });

            thread.start();
            thread.join();
        } catch (InterruptedException e) {
            return null;
        }

        if(result != null && result.size() > 0){
            Map<String,String> config = new HashMap<>();
            String [] content;
            for (String s : result) {
                content = s.split("=", 2);
                if (content.length < 2) {
                    continue;
                }
                config.put(content[0].trim(),content[1].trim());
            }
            return config;
        }else {
            return null;
        }
    }
}
