/*
 * Static helpers that talk to the statistics service over HTTP GET. adSwitch and switchs read
 * server flags: the first returns the entity NetUtils builds, and the second reduces the reply to
 * a boolean. record joins the device and app details gathered by getLocalInfo with two tag values
 * and sends them on a new background thread, ignoring the reply. No state is kept between calls.
 */
package com.torvenix.pellanix.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.pellanix.utils.NetUtils;
import com.torvenix.pellanix.utils.PackageManagerUtils;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;

public class StatisticsSvc {
	
	/**
	 * The query is joined to HOST_ADSWITCH with "&", so that constant must already hold a query.
	 * The three values go in as passed, with no encoding step here, and a null value appears as
	 * the text null.
	 */
	public static ResponseEntity adSwitch(Context context,String packageName,String versionName, String channel){
		String hostUrl=BmConstants.RecommendConstrant.HOST_ADSWITCH;
		String formart=String.format("packageName=%s&versionName=%s&channel=%s",packageName,versionName,channel);
		hostUrl=hostUrl+"&"+formart;
		return NetUtils.getResponseEntity(context, hostUrl);
	}
	//查询服务端的 root 开关是否为 open
	public static boolean switchs(Context context){
		StringBuilder sb=new StringBuilder();
		sb.append(BmConstants.RecommendConstrant.HOST_SWITCH);
		sb.append("?switch=root");
		String url=sb.toString();
		System.out.println(url);
		try {
			// The request runs on the calling thread. The result is true only when the response is
			// non-null, the status is 200 and the body equals "open" exactly. A null response, any
			// other status or body, or any exception all give false.
			HttpResponse response=NetUtils.doGet(context, url);
			if(response!=null){
				if(response.getStatusLine().getStatusCode()==200){
					String result=NetUtils.response2String(response);
					Log.i("statictisc", result);
					if("open".equals(result)){
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return false;
	}
	
	public static void record(final Context context,final String tag,final String tagpackage){
		// Each call starts its own thread, so record returns at once and several calls may send in
		// parallel.
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				StringBuilder sb=getLocalInfo(context);
				// When getLocalInfo finds no PhoneInfo, nothing is sent.
				if(sb==null){
					return;
				}
				sb.append("&");
				// tagpackage is encoded only when non-empty. An empty value is appended raw, and
				// null becomes the text null.
				sb.append("tagpackage="+(TextUtils.isEmpty(tagpackage)?tagpackage:URLEncoder.encode(tagpackage)));
				sb.append("&");
				sb.append("tag="+URLEncoder.encode(tag));
				String param=sb.toString();
				StringBuilder url=new StringBuilder();
				url.append(BmConstants.RecommendConstrant.HOST_STATISTIC);
				url.append("?");
				url.append(param);
				String path=url.toString();
				try {
					HttpResponse response=NetUtils.doGet(context, path);
					if(response!=null){
						if(response.getStatusLine().getStatusCode()==200){
							// The body is read and discarded. A non-200 reply is ignored, and an
							// exception is only printed as a stack trace.
							NetUtils.response2String(response);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}
	/**
	 * Returns the device and app fields as a query with no leading separator, and the caller adds
	 * "&" before its own fields. Each text value is URL-encoded only when non-empty and otherwise
	 * appended as is, so null turns into the text null; a brand of "A B", for example, becomes
	 * brand=A+B. The two int fields are appended directly.
	 */
	private static StringBuilder getLocalInfo(Context context){
		StringBuilder sb=new StringBuilder();
		PhoneInfo phoneInfo=PhoneInfo.getInstance(context);
		if(phoneInfo==null){
			return null;
		}
		// 获取手机唯一ID信息
		String imei = phoneInfo.getDeviceId();
		sb.append("imei="+(!TextUtils.isEmpty(imei)?URLEncoder.encode(imei):imei));
		// 获取手机品牌号
		String brand = phoneInfo.getBrand();
		sb.append("&");
		sb.append("brand="+(!TextUtils.isEmpty(brand)?URLEncoder.encode(brand):brand));
		// 获取手机型号
		String model = phoneInfo.getModel();
		sb.append("&");
		sb.append("model="+(!TextUtils.isEmpty(model)?URLEncoder.encode(model):model));
		// 获取手机终端号
		String device = phoneInfo.getDevice();
		sb.append("&");
		sb.append("device="+(!TextUtils.isEmpty(device)?URLEncoder.encode(device):device));
		// 获取产品
		String product = phoneInfo.getProduct();
		sb.append("&");
		sb.append("product="+(!TextUtils.isEmpty(product)?URLEncoder.encode(product):product));
		// 获取SDK VERSION号
		int sdkint = phoneInfo.getVersionSdkInt();
		sb.append("&");
		sb.append("sdkint=" + sdkint);
		// 获取SDk RELEASE号
		String releaze = phoneInfo.getVersionRelease();
		sb.append("&");
		sb.append("releaze=" + (!TextUtils.isEmpty(releaze)?URLEncoder.encode(releaze):releaze));
		// 获取SDk CODE NAME号
		String codename = phoneInfo.getVersionCodeName();
		sb.append("&");
		sb.append("codename=" + (!TextUtils.isEmpty(codename)?URLEncoder.encode(codename):codename));
		// 获取渠道号
		String channel = PackageManagerUtils.getMetaData(context,"UMENG_CHANNEL");
		sb.append("&");
		sb.append("channel=" + (!TextUtils.isEmpty(channel)?URLEncoder.encode(channel):channel));
		// 获取VERSION NAME
		String version = PackageManagerUtils.getVersionName(context);
		sb.append("&");
		sb.append("version=" + (!TextUtils.isEmpty(version)?URLEncoder.encode(version):version));
		// 获取VERSION CODE
		int versioncode = PackageManagerUtils.getVersionCode(context);
		sb.append("&");
		sb.append("versioncode=" + versioncode);
		// 获取SSID号
		String wifi = phoneInfo.getSSID();
		sb.append("&");
		sb.append("wifi=" + (!TextUtils.isEmpty(wifi)?URLEncoder.encode(wifi):wifi));
		// 获取IP
		String ip = phoneInfo.getWifiIp(context);
		sb.append("&");
		sb.append("ip=" + (!TextUtils.isEmpty(ip)?URLEncoder.encode(ip):ip));
		// 获取mac地址
		String mac = phoneInfo.getMacAddress();
		sb.append("&");
		sb.append("mac=" + (!TextUtils.isEmpty(mac)?URLEncoder.encode(mac):mac));
		return sb;
	}
}
