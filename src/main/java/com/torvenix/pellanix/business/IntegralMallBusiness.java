package com.torvenix.pellanix.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserApp;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserTaskNew;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城相关接口: the points user (uid, login, profile), goods and gifts and their exchange,
 * the coin and exchange histories, the lottery, the daily and newcomer tasks and the mall's
 * banners. Like TaskBusiness, each call answers the server's {status, result, message} envelope
 * (null when the request fails); the list calls parse the envelope's result.
 */
public class IntegralMallBusiness {

    private static final String HOST = BmConstants.IntegralMallConstant.JIFEN_HOST;
    private static final String USER = HOST + "/user?op=";
    private static final String GOODS = HOST + "/goods?op=";
    private static final String GIFT = HOST + "/gift?op=";
    private static final String EXCHANGE = HOST + "/exchange?op=";
    private static final String LOTTERY = HOST + "/lottery?op=";
    private static final String TASK = HOST + "/task?op=";
    private static final String VIEW_FLOW = HOST + "/viewflow?op=list";

    /** The uid of this device's points user: the one passed, or a new one when it is empty. */
    public static ResponseEntity getUid(Context context, String uid) {
        PhoneInfo phoneInfo = new PhoneInfo(context);
        return NetUtils.getResponseEntity(context, USER + "uid&" + query(
                "uid", uid, "imei", phoneInfo.getDeviceId(), "mac", phoneInfo.getMacAddress()));
    }

    /** Logs in with name and password (the password as the login screen encoded it). */
    public static ResponseEntity postLogin(Context context, String uid, String username, String password) {
        return NetUtils.postResponseEntity(context, USER + "login",
                query("uid", uid, "username", username, "password", password));
    }

    /** Registers a points user on this device's uid (the password encoded as the login encodes it); answers the new user. */
    public static ResponseEntity postRegister(Context context, String uid, String username, String password) {
        return NetUtils.postResponseEntity(context, USER + "register",
                query("uid", uid, "username", username, "password", password));
    }

    /** Asks for the user name bound to an email; the reply's message says where it went or why not. */
    public static ResponseEntity postFindbackUsername(Context context, String uid, String email) {
        return NetUtils.postResponseEntity(context, USER + "findback", query("uid", uid, "email", email));
    }

    /** The auto-login of a start, with what BmCache.User saved. */
    public static ResponseEntity postLoginResponse(Context context, String uid, String username, String password) {
        return postLogin(context, uid, username, password);
    }

    /** The points user (SyvimexUser JSON) of a uid. */
    public static ResponseEntity postUserInfoResponse(Context context, String uid) {
        return NetUtils.postResponseEntity(context, USER + "info", query("uid", uid));
    }

    /** The points user of a uid; null when the request fails. */
    public static SyvimexUser postUserInfo(Context context, String uid) {
        ResponseEntity entity = postUserInfoResponse(context, uid);
        if (entity == null || entity.getStatus() != 1 || TextUtils.isEmpty(entity.getResult())) {
            return null;
        }
        return new Gson().fromJson(entity.getResult(), SyvimexUser.class);
    }

    public static ResponseEntity postUpdateNicknameResponse(Context context, String nickname) {
        return update(context, "nickname", nickname);
    }

    public static ResponseEntity postUpdateSexResponse(Context context, String sex) {
        return update(context, "sex", sex);
    }

    public static ResponseEntity postUpdateBirthDateResponse(Context context, String birthdate) {
        return update(context, "birthdate", birthdate);
    }

    /** The avatar's index in BmCache.User.AVATARS_RESOURCES. */
    public static ResponseEntity postUpdateImgResponse(Context context, String imgid) {
        return update(context, "imgid", imgid);
    }

    /** Both passwords encoded with the uid, as the user screen sends them. */
    public static ResponseEntity postUpdatePasswordResponse(Context context, String oldPassword, String newPassword) {
        return NetUtils.postResponseEntity(context, USER + "password", query(
                "uid", BmCache.User.getUid(context), "oldpassword", oldPassword, "newpassword", newPassword));
    }

    private static ResponseEntity update(Context context, String field, String value) {
        return NetUtils.postResponseEntity(context, USER + "update",
                query("uid", BmCache.User.getUid(context), field, value));
    }

    /** The mall's banners; null when they can't be loaded. */
    public static Object getViewFlowLists(Context context) {
        ResponseEntity entity = NetUtils.getResponseEntity(context, VIEW_FLOW);
        return parseList(entity, new TypeToken<ArrayList<ViewFlowEntity>>() {
        });
    }

    /** The goods on offer; null when they can't be loaded. */
    public static List<JifenGoods> getGoodsLists(Context context) {
        ResponseEntity entity = NetUtils.getResponseEntity(context, GOODS + "list");
        return parseList(entity, new TypeToken<ArrayList<JifenGoods>>() {
        });
    }

    /** Exchanges goods for points; info is the QQ, the phone, or "name|phone|address". */
    public static ResponseEntity postExchangeGoods(Context context, String uid, String goodsId, String info) {
        return NetUtils.postResponseEntity(context, GOODS + "exchange",
                query("uid", uid, "goodsid", goodsId, "info", info));
    }

    /** Claims a gift the user already holds; info as for goods. */
    public static ResponseEntity postExchangeGift(Context context, String uid, String userGoodsId, String info) {
        return NetUtils.postResponseEntity(context, GIFT + "exchange",
                query("uid", uid, "usergoodsid", userGoodsId, "info", info));
    }

    public static ResponseEntity getGiftLists(Context context, String uid, int page) {
        return NetUtils.getResponseEntity(context, GIFT + "list&" + query("uid", uid, "page", String.valueOf(page)));
    }

    public static ResponseEntity getExchangeHistory(Context context, String uid, int page) {
        return NetUtils.getResponseEntity(context, EXCHANGE + "history&" + query("uid", uid, "page", String.valueOf(page)));
    }

    public static ResponseEntity getExchangeDetail(Context context, String goodsId) {
        return NetUtils.getResponseEntity(context, EXCHANGE + "detail&" + query("goodsid", goodsId));
    }

    /** The user's coin records, one page. */
    public static ResponseEntity postSyvimexCoinsExchangeLists(Context context, String uid, int page) {
        return NetUtils.postResponseEntity(context, EXCHANGE + "coins", query("uid", uid, "page", String.valueOf(page)));
    }

    /** The prizes of the wheel. */
    public static ResponseEntity getLotteryLists(Context context) {
        return NetUtils.getResponseEntity(context, LOTTERY + "list");
    }

    /** The latest winners. */
    public static ResponseEntity getWinnerLists(Context context) {
        return NetUtils.getResponseEntity(context, LOTTERY + "winners");
    }

    /** One draw, paid with the user's points. */
    public static ResponseEntity postLottery(Context context, String uid) {
        return NetUtils.postResponseEntity(context, LOTTERY + "draw", query("uid", uid));
    }

    /** The task centre's kinds of tasks (TaskCenterEntity JSON list). */
    public static ResponseEntity getTaskCenterList(Context context) {
        return NetUtils.getResponseEntity(context, TASK + "center");
    }

    public static ResponseEntity getTaskPerdayList(Context context, String uid) {
        return NetUtils.getResponseEntity(context, TASK + "perday&" + query("uid", uid));
    }

    /** The apps of a points download task (taskId 6 or 7) for a user; null when they can't be loaded. */
    public static List<JifenUserApp> getTaskAppList(Context context, String uid, int taskId) {
        ResponseEntity entity = NetUtils.getResponseEntity(context, TASK + "apps&" + query("uid", uid, "taskid", String.valueOf(taskId)));
        return parseList(entity, new TypeToken<ArrayList<JifenUserApp>>() {
        });
    }

    /** The newcomer tasks with the user's progress; null when they can't be loaded. */
    public static List<JifenUserTaskNew> getTaskGreenerList(Context context, String uid) {
        ResponseEntity entity = NetUtils.getResponseEntity(context, TASK + "greener&" + query("uid", uid));
        return parseList(entity, new TypeToken<ArrayList<JifenUserTaskNew>>() {
        });
    }

    /** Reports a done task (type "5" is a share) to earn its points; extra may be null. */
    public static ResponseEntity postDoTask(Context context, String uid, String taskType, String extra) {
        return NetUtils.postResponseEntity(context, TASK + "do",
                query("uid", uid, "type", taskType, "extra", extra));
    }

    private static <T> ArrayList<T> parseList(ResponseEntity entity, TypeToken<ArrayList<T>> type) {
        if (entity == null || entity.getStatus() != 1 || TextUtils.isEmpty(entity.getResult())) {
            return null;
        }
        return new Gson().fromJson(entity.getResult(), type.getType());
    }

    /** "k1=v1&k2=v2" with the values URL-encoded; a null value is left out. */
    private static String query(String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pairs[i]).append('=').append(Uri.encode(pairs[i + 1]));
        }
        return sb.toString();
    }
}
