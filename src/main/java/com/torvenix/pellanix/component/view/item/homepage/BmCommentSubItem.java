/*
 * Lays out one comment row: avatar, nickname, star rating, tag badge, text, time, and a like count
 * with its icon. BmCommentItem fills the row through the setters and supplies the like area's
 * click listener.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.constants.BmCache;
import com.zhangkongapp.joke.pellanix.R;

public class BmCommentSubItem extends RelativeLayout {
	ImageView useIconImageView, tagImageView, likeImageView;
	TextView nickName, commentContent, commentTime, num;
	LinearLayout zan;
	RatingBar ratingBar;

	public BmCommentSubItem(Context context) {
		super(context);
		initViews();
	}

	public BmCommentSubItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BmCommentSubItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.bm_item_comments, this);
		useIconImageView = (ImageView) findViewById(R.id.id_application_comment_useicon);
		nickName = (TextView) findViewById(R.id.id_application_comment_nickname);
		ratingBar = (RatingBar) findViewById(R.id.id_application_comment_ratingBar);
		tagImageView = (ImageView) findViewById(R.id.id_application_comment_tag);
		commentContent = (TextView) findViewById(R.id.id_application_comment_content);
		commentTime = (TextView) findViewById(R.id.id_application_comment_time);
		num = (TextView) findViewById(R.id.id_application_comment_points_num);
		zan = (LinearLayout) findViewById(R.id.id_application_comment_zan);
		likeImageView = (ImageView) findViewById(R.id.id_player_like);
	}

	/**
	 * The listener goes on the whole like area, not only the icon.
	 */
	public void OnCheckZanListener(View.OnClickListener listener) {
		zan.setOnClickListener(listener);
	}

	/**
	 * number is used directly as an index into BmCache.User.AVATARS_RESOURCES. A value outside
	 * the array throws ArrayIndexOutOfBoundsException.
	 */
	public void setUseIconImageView(int number) {
        useIconImageView.setImageResource(BmCache.User.AVATARS_RESOURCES[number]);
    }

	/**
	 * Only visibility changes: a non-empty tag shows the badge and a null or empty one hides it.
	 * The tag text itself is not displayed.
	 */
	public void setTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			tagImageView.setVisibility(View.VISIBLE);
		}else{
		    tagImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * This setter and the other text setters skip null or empty input, so the view keeps whatever
	 * text it had.
	 */
	public void setNickName(String name) {
		if (!TextUtils.isEmpty(name)) {
			nickName.setText(name);
		}
	}

	/**
	 * Only ever switches to the pressed image; false leaves the current icon as it is.
	 */
	public void setLikeDrable(Boolean flag) {
		if (flag) {
			likeImageView.setImageResource(R.drawable.player_like_pressed);
		}
	}

	public void setCommentContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			commentContent.setText(content);
		}
	}

	public void setNum(String number) {
		if (!TextUtils.isEmpty(number)) {
			num.setText(number);
		}
	}

	public void setCommentTime(String time) {
		if (!TextUtils.isEmpty(time)) {
			commentTime.setText(time);
		}
	}

	/**
	 * The int score is passed unchanged as the rating.
	 */
	public void setRatingBar(int score) {
		if (!TextUtils.isEmpty(score + "")) {
			ratingBar.setRating(score);
		}
	}
}
