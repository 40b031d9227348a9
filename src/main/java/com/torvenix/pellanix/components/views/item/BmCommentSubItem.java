/*
 * Fills one comment row: inflates bm_item_comments and exposes setters for the avatar, nickname,
 * rating, tag icon, content, time, like count and like icon. The text setters ignore null or empty
 * input and keep what the layout or an earlier call set. The Boolean setters act only on true and
 * never undo. Clicks on the like area go to whatever listener OnCheckZanListener installs.
 */
package com.torvenix.pellanix.components.views.item;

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
	ImageView useIconImageView;

	TextView nickName;
	//点赞
	LinearLayout zan;
	RatingBar ratingBar;
	ImageView tagImageView;

	TextView commentContent;

	TextView commentTime;

	TextView num;
	
	ImageView likeImageView;
	

	public BmCommentSubItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public BmCommentSubItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BmCommentSubItem(Context context) {
		super(context);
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
		likeImageView = (ImageView)findViewById(R.id.id_player_like);
	}
	 public  void OnCheckZanListener(OnClickListener onClickListener) {
		 zan.setOnClickListener(onClickListener);
	}
	public void setUseIconImageView(Boolean isShow) {
		if (isShow) {
			// Shows the cached current user's avatar, indexed by getImgid, and not the comment
			// author's, so callers pass true only for the user's own comments. The index must lie
			// within AVATARS_RESOURCES.
			useIconImageView.setImageResource(BmCache.User.AVATARS_RESOURCES[BmCache.User.cacheUser.getImgid()]);
		}
	}

	/**
	 * Any non-empty tag shows the icon, but the tag text itself is never displayed.
	 */
	public void setTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			tagImageView.setVisibility(View.VISIBLE);
		}else{
			tagImageView.setVisibility(View.GONE);
		}
		
	}

	public void setNickName(String nickName) {
		if (!TextUtils.isEmpty(nickName)) {
			this.nickName.setText(nickName);
		}
	}
	/**
	 * false leaves the icon unchanged, so a row cannot be switched back to unliked.
	 */
	public void setLikeDrable(Boolean is) {
		if (is) {
			likeImageView.setImageResource(R.drawable.player_like_pressed);
		}
	}
	public void setCommentContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			this.commentContent.setText(content);
		}
	}

	public void setNum(String size) {
		if (!TextUtils.isEmpty(size)) {
			this.num.setText(size);
		}
	}

	public void setCommentTime(String intro) {
		if (!TextUtils.isEmpty(intro)) {
			this.commentTime.setText(intro);
		}
	}

	public void setRatingBar(int mark) {
		// mark + "" is never empty, so the rating is always set; for example, 4 becomes
		// setRating(4f).
		if (!TextUtils.isEmpty(mark+"")) {
			ratingBar.setRating(mark);			
		}
	}
}
