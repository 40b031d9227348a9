/*
 * Sends the comment screen's requests as GET calls with a query string: posting a comment, paging
 * through comments and liking an entry. Each method appends its arguments to the same base
 * endpoint, logs the URL and hands it to NetUtils, which returns the ResponseEntity.
 */
package com.torvenix.pellanix.business;

import android.content.Context;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.utils.NetUtils;
import com.torvenix.downframework.utils.LogUtil;

public class ApplicationDetailBiz {

	/**
	 * The private constructor stops instantiation, since every method is static.
	 */
	private ApplicationDetailBiz () {}

	/**
	 * 发表评论
	 * @param context
	 */
	public static ResponseEntity submitComment(Context context,String op,long appid,long userid,String markContent,int mark) {
		// The query string starts right after the base constant with "op=", and op is what tells
		// the shared endpoint which action to run; for example op "x", appid 5, userid 9 gives
		// "...op=x&appid=5&userid=9&markContent=...&mark=...".
		String url = BmConstants.APPLICATION_DETAIL_SUBMIT_COMMENT + "op="+op+"&appid="+appid+"&userid="+userid+"&markContent="+markContent+"&mark="+mark;
		LogUtil.e("zl", "request url is " + url);
		return NetUtils.getResponseEntity(context, url);
	}

	/**
	 * 提交请求，获取更多评论
	 * @param context
	 */
	public static ResponseEntity getMoreCommentList(Context context,String op,long appid,int page,String lable) {
		// This uses the same endpoint as submitComment, with a different op and a page number that
		// selects which page of comments to return.
		String url = BmConstants.APPLICATION_DETAIL_SUBMIT_COMMENT + "op="+op+"&appid="+appid+"&page="+page+"&lable="+lable;
		LogUtil.e("zl", "request url is " + url);
		return NetUtils.getResponseEntity(context, url);
	}

	/**
	 * 点赞
	 * @param context
	 */
	public static ResponseEntity submitZan(Context context,String op,String lable,int id) {
		// This is again the same endpoint; lable and id together identify the item being liked.
		String url = BmConstants.APPLICATION_DETAIL_SUBMIT_COMMENT + "op="+op+"&lable="+lable+"&id="+id;
		LogUtil.e("zl", "request url is " + url);
		return NetUtils.getResponseEntity(context, url);
	}

	/**
	 * 发送post请求
	 * @param context
	 */
	public static ResponseEntity postData(Context context) {
		String url = "";
		String content = "";
		return NetUtils.postResponseEntity(context, url, content);
	}
}
