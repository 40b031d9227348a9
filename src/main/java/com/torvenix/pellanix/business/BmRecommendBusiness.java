/*
 * Fetches the recommendation screen's data over HTTP and turns the JSON replies into entities with
 * Gson. The parsing methods share one pattern. Each builds a URL from a base constant plus an "op"
 * code and extra parameters, sends it through NetUtils, and parses the body only when the response
 * is non-null with status 200. If the request fails, the status is not 200, or anything throws,
 * the method returns its starting value: usually null, but an empty entity for gift codes. The
 * exceptions to the pattern are the search method, which returns the raw ResponseEntity unparsed,
 * and the gift-code request, which is sent as a POST.
 */
package com.torvenix.pellanix.business;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.pellanix.data.netbean.BmRecommendSortEntity;
import com.torvenix.pellanix.data.netbean.GiftcodeEntity;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;
import com.torvenix.pellanix.utils.NetUtils;
import com.torvenix.downframework.utils.LogUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONArray;

public class BmRecommendBusiness {

	/**
	 * 搜索推荐内容
	 * @param context
	 * @param searchInfo 模糊查询字符串
	 * @return ResponseEntity 返回查询结果
	 */
	public static ResponseEntity getSearchInSyvimex(Context context, String searchInfo, int page) {
		// The host constant is followed by "&", so it already carries query parameters. The search
		// text goes through the single-argument URLEncoder.encode, which uses the platform default
		// charset, so a space becomes "+". page is appended as a plain number, so "ab c" with page
		// 2 gives "...&appname=ab+c&page=2".
		String url = BmConstants.RecommendConstrant.HOST_SEARCH + "&appname="+URLEncoder.encode(searchInfo)+"&page="+ page;
		return NetUtils.getResponseEntity(context, url);
	}

	/**
	 * This returns null if the request fails, if the status is not 200 or if parsing throws, so
	 * callers must check for null.
	 */
	public static ViewFlowEntity getViewExit(Context context) {
		ViewFlowEntity entity = null;
		try {
			HttpResponse response = NetUtils.doGet(context,
					BmConstants.RecommendConstrant.HOST_EXIT);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				entity = gson.fromJson(backResult, ViewFlowEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	public static ArrayList<BmRecommendSortEntity> getSortLists(Context context){
		// op=1 selects the sort categories; the method returns null on any failure.
		String host = BmConstants.RecommendConstrant.HOST_DATA + "op=1";
		ArrayList<BmRecommendSortEntity> result = null;
		try {
			HttpResponse response = NetUtils.doGet(context, host);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				// The TypeToken keeps the full generic type that erasure would otherwise lose, so
				// Gson can build BmRecommendSortEntity elements rather than generic maps.
				Type type = new TypeToken<List<BmRecommendSortEntity>>() {}.getType();
				result = gson.fromJson(backResult, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 获取推荐界面中(LIST展示)的数据集合
	 * @param context
	 * @return List<BmRecommendEntity> 返回对象集合
	 */
	public static List<BmRecommendEntity> getList(Context context) {
		// op=3 with no page fetches the default list.
		String host = BmConstants.RecommendConstrant.HOST_DATA + "op=3";
		List<BmRecommendEntity> result = null;
		try {
			HttpResponse response = NetUtils.doGet(context, host);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				Type type = new TypeToken<List<BmRecommendEntity>>() {}.getType();
				result = gson.fromJson(backResult, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static List<BmRecommendEntity> getListByPage(Context context, int page) {
		// The page number is appended to op=3, so page 2 gives "op=3&page=2".
		String host = BmConstants.RecommendConstrant.HOST_DATA + "op=3&page=" + page;
		List<BmRecommendEntity> result = null;
		try {
			HttpResponse response = NetUtils.doGet(context, host);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				Type type = new TypeToken<List<BmRecommendEntity>>() {
				}.getType();
				result = gson.fromJson(backResult, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static List<BmRecommendEntity> getListByType(Context context, int typeid) {
		// op=4 filters by category, so typeid 7 gives "op=4&type=7".
		String host = BmConstants.RecommendConstrant.HOST_DATA + "op=4&type="+typeid;
		List<BmRecommendEntity> result = null;
		try {
			HttpResponse response = NetUtils.doGet(context, host);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				Type type = new TypeToken<List<BmRecommendEntity>>() {
				}.getType();
				result = gson.fromJson(backResult, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @param context
	 * @param typeid
	 * @param page
	 * @return
	 */
	public static List<BmRecommendEntity> getListTypeByPage(Context context, int typeid, int page){
		// This combines the category filter and paging, so typeid 7 and page 3 give
		// "op=4&type=7&page=3".
		String host = BmConstants.RecommendConstrant.HOST_DATA + "op=4&type="+typeid+"&page="+page;
		List<BmRecommendEntity> result = null;
		try {
			HttpResponse response = NetUtils.doGet(context, host);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				Type type = new TypeToken<List<BmRecommendEntity>>() {
				}.getType();
				result = gson.fromJson(backResult, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 获取viewflow图片显示
	 * @param context 
	 * @return List<ViewFlowEntity> 返回多个轮播游戏详情，出错时返回null
	 */
	public static ArrayList<ViewFlowEntity> getViewFlowLists(Context context) {
		// The list starts empty, so a reply with a status other than 200 yields an empty list,
		// while an exception yields null.
		ArrayList<ViewFlowEntity> list = new ArrayList<ViewFlowEntity>();
		try {
			HttpResponse response = NetUtils.doGet(context, BmConstants.RecommendConstrant.HOST_BANNER);
			if(response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				// The body must be a JSON array. Each element is read back as its JSON text and
				// parsed one at a time into a ViewFlowEntity.
				JSONArray jArray = new JSONArray(backResult);
				for(int i=0; i<jArray.length(); i++){
					String token = jArray.getString(i);
					Gson gson = new Gson();
					ViewFlowEntity entity = gson.fromJson(token, ViewFlowEntity.class);
					list.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception partway through drops any items already parsed, so callers get null
			// rather than a partial list.
			list = null;
		}
		return list;
	}

	/**
	 * 获取应用详情
	 * @param context
	 * @param appid 推荐游戏上面显示的uid
	 * @return BmRecommendEntity 返回对象
	 */
	public static BmRecommendEntity getRecommendDetail(Context context, String appid) {
		BmRecommendEntity entity = null;
		try {
			// op=5 asks for a single app by appid; the reply is parsed as one object, not a list.
			String host = BmConstants.RecommendConstrant.HOST_DATA + "op=5&appid=" + appid;
			LogUtil.e("通过uid获取应用详情的请求链接："+host);
			HttpResponse response = NetUtils.doGet(context, host);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				entity = gson.fromJson(backResult, BmRecommendEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 获取礼包内容
	 * @param context
	 * @param giftId 礼包ID
	 * @return GiftcodeEntity 返回礼包内容的实体类
	 */
	public static GiftcodeEntity getGiftCode(Context context, String giftId) {
		// The method starts with an empty entity, so callers get an object rather than null when
		// the request fails or the status is not 200.
		GiftcodeEntity entity = new GiftcodeEntity();
		String host = BmConstants.RecommendConstrant.HOST_GIFT;
		// The parameters go in a form-style POST body with a fixed "type=tao"; this is the only
		// method here that posts rather than builds a GET URL.
		String content = "type=tao" + "&giftId=" + giftId;
		try {
			HttpResponse response = NetUtils.doPost(context, host, content);
			if(response!=null&&response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				entity = gson.fromJson(backResult, GiftcodeEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public static List<BmRecommendEntity> getRankRecommendList(Context context) {
		List<BmRecommendEntity> list = null;
		try {
			// op=7 fetches the ranking list, which is parsed like the other lists and is null on
			// any failure.
			String host = BmConstants.RecommendConstrant.HOST_DATA + "op=7";
			HttpResponse response = NetUtils.doGet(context, host);
			if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String backResult = NetUtils.response2String(response);
				Gson gson = new Gson();
				Type type = new TypeToken<List<BmRecommendEntity>>() {
				}.getType();
				list = gson.fromJson(backResult, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
}
