/*
 * Wraps the AES class in static string helpers: encrypt and decrypt share one cipher built from
 * DEFAULT_KEY, while the WithKey variants build a new AES from the given key on every call. The
 * methods handle failure differently. encrypt, decrypt and encryptWithKey print the stack trace
 * and return null. decryptWithKey rethrows as IllegalStateException, so its callers must be ready
 * to catch it.
 */
package com.torvenix.pellanix.forum.utils;

import com.torvenix.pellanix.utils.AES;

public class AESUtils {

    public static final String DEFAULT_KEY = "DEFAULT_AES_KEY_PLACEHOLDER";
    public static final String REPORT_KEY = "REPORT_AES_KEY_PLACEHOLDER";
    /**
     * Created once when the class loads and shared by every encrypt and decrypt call. AccountUtils
     * depends on values passing through this same key in both directions, so a value encrypted
     * here must be decrypted here too.
     */
    public static final AES cipher = new AES(DEFAULT_KEY);

    public static String encrypt(String data)  {
        String encryPwd = null;
        try {
            encryPwd = cipher.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryPwd;
    }

    public static String decrypt(String data)  {
        String decryPwd = null;
        try {
            decryPwd = cipher.decrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryPwd;
    }

    public static String encryptWithKey(String data,String key)  {
        String encryPwd = null;
        try {
            encryPwd = new AES(key).encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryPwd;
    }

    public static String decryptWithKey(String data,String key)  {
        String decryPwd = null;
        try {
            decryPwd = new AES(key).decrypt(data);
        } catch (Exception e) {
            throw new IllegalStateException("Decryption failed", e);
        }
        return decryPwd;
    }


    /**
     * Runs sample strings through decryptWithKey and then encryptWithKey with REPORT_KEY and
     * prints each result. An IllegalStateException from decryptWithKey ends the run at that point.
     */
    public static void main(String[] args)  {
        String decryPwd = "示例公司abcd{'1234'}";
        decryPwd = AESUtils.decryptWithKey(decryPwd,REPORT_KEY);
        System.out.println(decryPwd);
        String encryPwd = encryptWithKey(decryPwd,REPORT_KEY);
        System.out.println(encryPwd);
        System.out.println(encryptWithKey("013F0922C1CD89A54AE04BF1DB5F2BB1B9730584415CA47D4F46E7CED11562BE",REPORT_KEY));
        decryPwd = "{\"imei\":\"860000000000000\",\"ipAddress\":\"192.168.3.155\",\"mac\":\"02:00:00:00:00:01\",\"model\":\"vivo Y55A\",\"name\":\"互传,清闲手机电视高清直播,疯狂动物园,滑雪大冒险中国风,magictower,部落冲突,微信,应用宝,魔法门传奇,意见反馈,玩Android,八门GM游戏中心,百度贴吧,QQ,瑞狮广告,当前Activity,Google 日历同步,八门神器社区,一键锁屏,TapTap,钉钉,幸存者:危城,RxPermissions sample\",\"tdId\":\"1\",\"userId\":\"10000001\"}";
        decryPwd = AESUtils.decryptWithKey(decryPwd,REPORT_KEY);
        System.out.println(decryPwd);
        encryPwd = encryptWithKey(decryPwd,REPORT_KEY);
        System.out.println(encryPwd);
    }

}
