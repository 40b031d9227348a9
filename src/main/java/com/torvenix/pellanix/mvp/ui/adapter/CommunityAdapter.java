/*
 * Fills a RecyclerView of forum posts. Each row shows the author, a title with top, essence or
 * deleted badges, an introduction, time, comment count, an image grid or a video player, a like
 * checkbox and a share button. onCreateViewHolder inflates rows and reports row taps through the
 * tag that onBindViewHolder sets. onBindViewHolder maps adapter position p to dataset item p - 1
 * and wires the like and share clicks. Likes change the TopicInfo in place and send a praise
 * request through the presenter given to setListener. The adapter is its own share callback,
 * logging each outcome and toasting the result.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridViewAdapter;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.MixtureTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.StandardVideoController;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityAdapter extends BMBaseAdapter<TopicInfo> implements UMShareListener {

	/**
	 * Share description, rebuilt on each share click. It is one field shared by all rows, so it is
	 * reset to empty before each build.
	 */
	private String label = "";

	/**
	 * Must be an Activity for sharing, because the share click casts it to one.
	 */
	private Context mContext;
	/**
	 * Null until setListener is called. Like clicks call requestPraise on it, so it must be set
	 * before any like is tapped.
	 */
	private BoradDetailPresenterImpl mPresenter;


    public CommunityAdapter( Context context) {
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag holds the dataset index, not the adapter position. The row click listener
        // created in onCreateViewHolder reports this value.
        final MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.itemView.setTag(position - 1);
        // Adapter position is offset by one. For example, position 3 shows dataset item 2.
        final TopicInfo topicInfo = getDataSet().get(position - 1);


		boolean haveImg = topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty();
		if (haveImg) {
			myHolder.mLayoutItemForumPostImage.setVisibility(View.VISIBLE);
			List<AssImageInfo> imageInfo = new ArrayList<>();
			if (topicInfo.getList_b_img() != null) {
				for (int i = 0; i < topicInfo.getList_b_img().size(); i++) {
					AssImageInfo assImageInfo = new AssImageInfo();
					assImageInfo.setThumbnailUrl(topicInfo.getList_b_img().get(i).b_img_url);
					assImageInfo.setImageViewWidth(CommonUtils.getStringToInt(topicInfo.getList_b_img().get(i).getWidth(),111));
					assImageInfo.setImageViewHeight(CommonUtils.getStringToInt(topicInfo.getList_b_img().get(i).getHeight(),111));
					imageInfo.add(assImageInfo);
				}
			}
			// A new grid adapter is created on every bind. Tapping any image ignores the index and
			// opens TopicActivity for the whole post, passing its id as a string.
			myHolder. mAssNineGridView.setAdapter(new AssNineGridViewAdapter(mContext,imageInfo) {
				@Override
				public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfo) {
					Bundle bundle = new Bundle();
					bundle.putString("topicId", String.valueOf(topicInfo.id));
					context.startActivity(new Intent(context,TopicActivity.class).putExtras(bundle));
				}
			});
		} else {
			myHolder.mLayoutItemForumPostImage.setVisibility(View.GONE);
		}


		// Video wins over images: if both lists are non-empty, the image layout shown above is
		// hidden again. Only the first video is played.
		if (topicInfo.list_b_video!=null && !topicInfo.list_b_video.isEmpty()){
			myHolder.mLayoutItemForumPostImage.setVisibility(View.GONE);
			myHolder.dk_video_view.setVisibility(View.VISIBLE);
			ForumVideo forumVideo =  topicInfo.list_b_video.get(0);
			String videoUrl= forumVideo.b_video_url;
			myHolder.dk_video_view.setUrl(videoUrl);
			// The cover image goes into the thumb view of the controller that this holder created
			// once.
			BmImageLoader.displayImage(mContext,forumVideo.b_img_url,myHolder.controller.getThumb());
			myHolder.dk_video_view.setVideoController(myHolder.controller);
		}else {

			myHolder.dk_video_view.setVisibility(View.GONE);
		}


		myHolder.user_name.setText(topicInfo.user_nick);
		BmImageLoader.displayImage(mContext,topicInfo.new_head_url,
				myHolder.head_portrait, R.drawable.bm_default_icon);
		// The result is discarded, so the badge row in mIv_touxian is filled only by the
		// ImagesView constructor.
		new ImagesView(mContext,topicInfo,myHolder.mIv_touxian);

		// The double-line title is used when any of these holds: top_state "1", essence_state "1",
		// or audit_state "4". Each badge and its spacer is then toggled independently. For
		// example, top "1" with essence "0" shows the top badge and its blank but hides the
		// essence pair.
		if ((topicInfo.top_state!=null&&topicInfo.top_state.equals("1"))
				||(topicInfo.essence_state!=null&&topicInfo.essence_state.equals("1"))
				||(topicInfo.audit_state!=null&&topicInfo.audit_state.equals("4"))){

				myHolder.chosen_theme_item_brief.setVisibility(View.GONE);
				myHolder.landlord_title_double.setVisibility(View.VISIBLE);
				myHolder.landlord_title_double.setText(topicInfo.post_name);


				if (!TextUtils.isEmpty(topicInfo.essence_state)&& topicInfo.essence_state.equals("1")){
					myHolder.mTvEssenceState.setVisibility(View.VISIBLE);
					myHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
				}else {
                    myHolder.mTvEssenceState.setVisibility(View.GONE);
					myHolder.mTvEssenceBlank.setVisibility(View.GONE);
                }

				if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")){
					myHolder.mTopState.setVisibility(View.VISIBLE);
					myHolder.mTvBlank.setVisibility(View.VISIBLE);
				}else {
                    myHolder.mTopState.setVisibility(View.GONE);
					myHolder.mTvBlank.setVisibility(View.GONE);
                }

				if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")){
					myHolder.mTvDelState.setVisibility(View.VISIBLE);
					myHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
				}else {
                    myHolder.mTvDelState.setVisibility(View.GONE);
					myHolder.mTvDelEmpty.setVisibility(View.GONE);
                }


		}else {
			myHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
			myHolder.chosen_theme_item_brief.setText(topicInfo.post_name);
			myHolder.landlord_title_double.setVisibility(View.GONE);
		}

		// The introduction is hidden when null or blank after trimming. Otherwise it is rendered
		// as HTML.
		if (topicInfo.post_content_introduction == null || TextUtils.isEmpty(topicInfo.post_content_introduction.trim())){
			myHolder.chosen_theme_item_info.setVisibility(View.GONE);
		}else{
			myHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
			myHolder.chosen_theme_item_info.setText(Html.fromHtml(topicInfo.post_content_introduction));
		}
		String topicTime = topicInfo.create_time;
		if (topicTime != null && !TextUtils.isEmpty(topicTime)) {
			myHolder.chosen_theme_item_times.setText(DateUtils.getTimeFormatText(topicInfo.create_time));
		} else {
			myHolder.chosen_theme_item_times.setText("");
		}
		myHolder.topic_comment_count.setText(topicInfo.comment_num);

		myHolder.mCbThumb.setText(String.valueOf(topicInfo.upvote_num));
		// Only the exact string "1" counts as liked. A null or any other value shows the unliked
		// colour.
		if ("1".equals(topicInfo.upvote_state)){
		    myHolder.mCbThumb.setChecked(true);
		    myHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
        } else {
            myHolder.mCbThumb.setChecked(false);
            myHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.forum.R.color.color_505050));
        }

		//帖子点赞
		RxView.clicks(myHolder.mCbThumb)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(d->{
			// The CheckBox has already toggled itself when the click arrives, so isChecked is the
			// new state the user chose.
			boolean isChecked = myHolder.mCbThumb.isChecked();
			if (isChecked){
				myHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
				// Increments the count on the TopicInfo itself so a later rebind of this row shows
				// the new number.
				int i = ++topicInfo.upvote_num;
                myHolder.mCbThumb.setText(String.valueOf(i));
                topicInfo.upvote_state = "1";
			}else {
                myHolder.mCbThumb.setTextColor(mContext.getResources().getColor(com.torvenix.forum.R.color.color_505050));
                int i = topicInfo.upvote_num;
                // The decrement is clamped at zero: 5 becomes 4, and 0 stays 0.
                if (i-1 >= 0){
                    i -= 1;
                } else {
                    i = 0;
                }
                topicInfo.upvote_num = i;
                myHolder.mCbThumb.setText(String.valueOf(i));
                topicInfo.upvote_state = "0";
            }
            // Sends the praise request: "type" is "1" for like and "0" for unlike, and "target_id"
            // is the post id. This goes through mPresenter, which must already be set.
            Map<String,String> params = RequestHelperUtils.getRequestMap(mContext);
            params.put("state", "2");
            params.put("type", isChecked ? "1" : "0");
            params.put("target_id", topicInfo.id);
            mPresenter.requestPraise(params);
		});

		//带图片的分享
		RxView.clicks(myHolder.mTvPostShare)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(d->{
			// The title gets the fixed suffix only when post_name is non-empty. Otherwise the web
			// link has no title set.
			UMWeb web = new UMWeb(topicInfo.share_url);
			if(!ObjectUtils.isEmpty(topicInfo) && !TextUtils.isEmpty(topicInfo.post_name)) {

				web.setTitle(topicInfo.post_name.concat("-八门神器"));

			}

			// The thumbnail is the post's first image, or the app icon when the post has none.
			if (topicInfo.list_b_img != null && topicInfo.list_b_img.size() > 0) {
				web.setThumb(new UMImage(mContext, topicInfo.list_b_img.get(0).b_img_url));

			} else {
			    web.setThumb(new UMImage(mContext,R.drawable.app_icon));
			}

			if (!TextUtils.isEmpty(topicInfo.post_content_introduction)){
				web.setDescription(topicInfo.post_content_introduction);
			}else {
				// Without an introduction, the description is built from markers in post_content.
				// For example, content containing both "<!--IMG" and "<!--VIDEO" gives "[图片][视频]".
				// An "<!--APP" marker appends the first app's name from list_b_app.
				label = "";

				if (!TextUtils.isEmpty(topicInfo.post_content)&&topicInfo.post_content.contains("<!--IMG")) {
					label = label.concat("[图片]");
				}

				if (!TextUtils.isEmpty(topicInfo.post_content)&&topicInfo.post_content.contains("<!--VIDEO")) {
					label = label.concat("[视频]");
				}

				if (!TextUtils.isEmpty(topicInfo.post_content)&&topicInfo.post_content.contains("<!--APP")) {
					label = label.concat("[" + topicInfo.list_b_app.get(0).name + "]");
				}

				web.setDescription(label);
			}

			// Any exception here, including a failed cast of mContext to Activity, is swallowed,
			// so the share panel simply does not open.
			try {
				new ShareAction((Activity) mContext).withMedia(web)
						.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
						.setCallback(this).open();
			}catch (Exception ignored){}


		});
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for correct layout params, without attaching, as
        // RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_list, parent, false);
        // Set once per created row. It reads the dataset index stored as the tag at bind time, so
        // a row tapped before any bind would find no Integer tag.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        });

        return new MyViewHolder(view);
    }


    /**
     * Its view fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
    	@BindView(R.id.dk_player)
		VideoView dk_video_view;//视频控制

        @BindView(R.id.tv_user_nick)
        TextView user_name;

        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;

        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;

        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;

		@BindView(R.id.tv_post_comment_num)
		TextView topic_comment_count;

		@BindView(R.id.cb_topic_thumbs_num)
		CheckBox mCbThumb;


        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;


        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;
        @BindView(R.id.tv_del_state)
        TextView mTvDelState;
        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;
        @BindView(R.id.top_state)
        TextView mTopState;
        @BindView(R.id.tv_blank)
        TextView mTvBlank;
        @BindView(R.id.essence_state)
        TextView mTvEssenceState;
        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;
        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;

		@BindView(R.id.layout_item_forum_post_image)
		LinearLayout mLayoutItemForumPostImage;


		@BindView(R.id.angv_post_content_preview_image)
		AssNineGridView mAssNineGridView;

		@BindView(R.id.tv_post_share)
		TextView mTvPostShare;

		/**
		 * Created once per holder and reused for every video bound to this row.
		 */
		private StandardVideoController controller;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            controller = new StandardVideoController(itemView.getContext());
            controller.addDefaultControlComponent("", false);
        }
    }


    /**
     * Logs a tracking event with the platform name when the share panel launches a platform.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        //事件统计-分享
        TrackUtils.onEvent(mContext, "帖子详情-分享拉起", share_media.name());

    }

    /**
     * Logs success for the chosen platform and shows a toast.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        //事件统计-分享
        TrackUtils.onEvent(mContext, "帖子详情-分享成功", share_media.name());
        BMToast.show(mContext, "分享成功");
    }

    /**
     * Logs failure with the platform name. The throwable itself is not used.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        //事件统计-分享
        TrackUtils.onEvent(mContext, "帖子详情-分享失败", share_media.name());
        BMToast.show(mContext, "分享失败");

    }

    /**
     * Logs cancellation and tells the user the share was cancelled.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

        //事件统计-分享
        TrackUtils.onEvent(mContext, "帖子详情-分享取消", share_media.name());
        BMToast.show(mContext, "分享取消");
    }

    /**
     * Supplies the presenter that like clicks send praise requests through. Call this before rows
     * can be tapped.
     */
    public void setListener(BoradDetailPresenterImpl presenter) {
        this.mPresenter = presenter;
    }
}
