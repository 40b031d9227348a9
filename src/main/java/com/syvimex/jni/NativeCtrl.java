package com.syvimex.jni;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its configuration in static fields, along with the converted values from the last command.
 */
public class NativeCtrl {
    public static String apkPath = "";
    private static String packageName = "";
    private static final String ACTION = "com.janus_test.broadcast";
    private static int broadcastId = -1;
    private static NativeCtrl instance = null;
    public Context m_context = null;
    private static boolean isInited = false;
    //修改文件路径，里面有配置信息
    private static String ConfigFile = "";

    public NativeCtrl() {
    }

    public static int getBroadcastId() {
        return broadcastId;
    }

    public static NativeCtrl getInstance() {

        if (instance == null) {
            synchronized (NativeCtrl.class) {
                if (instance == null) {
                    instance = new NativeCtrl();
                }
            }
        }
        return instance;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static boolean isInited() {
        return isInited;
    }

    public static void setBroadcastId(int broadcastId) {
        NativeCtrl.broadcastId = broadcastId;
    }

    public static void setPackageName(String packageName) {
        NativeCtrl.packageName = packageName;
    }

    JSONObject jsonDebug = null;

    String modelName = "";

    //当前血蓝的十六进制
    String xue = "";
    String lan = "";
    String dengji = "";

   /**
    * Each of curhp, curmp and curlv becomes eight hex digits with the two four-digit halves
    * swapped. For example, 1000 is 3e8, padded to 000003e8 and stored as 03e80000. The fields are
    * updated in order, so a JSON error at curmp leaves xue updated while lan and dengji keep their
    * old values.
    */
   public void cmdJson(String json, Handler handler) {
        try {
              JSONObject hpJson = new JSONObject(json);

            int xue10 = hpJson.getInt("curhp");
            String xue16 = Integer.toHexString(xue10);
            String xueSupply = "";
          // Takes the zeros still missing from "00000000". This pads a value of one to eight hex
          // digits to exactly eight.
          xueSupply =  "00000000".substring(xue16.length());
            xue16 = xueSupply+xue16;
         xue =  xue16.substring(4,8)+xue16.substring(0,4);

            int lan10 = hpJson.getInt("curmp");
            String lan16 = Integer.toHexString(lan10);
            String lanSupply = "";
             lanSupply =  "00000000".substring(lan16.length());
          lan16  = lanSupply+lan16;
            lan = lan16.substring(4,8)+lan16.substring(0,4);

            int dengji10 = hpJson.getInt("curlv");
            String dengji16 = Integer.toHexString(dengji10);
            String dengjiSubply = "";
            dengjiSubply =  "00000000".substring(dengji16.length());
            dengji16  = dengjiSubply+dengji16;
            dengji = dengji16.substring(4,8)+dengji16.substring(0,4);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Always returns null, so isInited is the only sign of the outcome. It writes through this
     * into static fields, so every instance sees the latest rootPath and config file path.
     */
    public String init(Context context, String rootPath, String modifyTableFilePath) {

        this.m_context = context;
        Log.i("janus_plugin", "init: "+m_context.getPackageName());
        this.apkPath = rootPath;
        this.ConfigFile = modifyTableFilePath;
        JSONObject config = new JSONObject();
        try {
            config.put("rootPath", apkPath);
            config.put("testFile", ConfigFile);

            String version = Build.VERSION.RELEASE;//android系统的版本号
            if (version.contains(".")){
                version = version.substring(0,version.indexOf("."));
            }

            boolean exist = new File(modifyTableFilePath).exists();
            isInited = true;
              return null;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInited = false;
        return null;

    }
}
