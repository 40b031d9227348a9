/*
 * Fills a LinearLayout with one Glide-loaded image per title entry of a forum object. Each
 * constructor stores the context and container and then renders the list_title_img list of the
 * given topic, comment, reply, reward record, moderator, user or reward entry, or a list passed in
 * directly, so creating the object is the render. Every overload funnels into
 * showImages(ArrayList<TitleInfo>). That method first checks isInvalidContext, so nothing is
 * loaded into a destroyed Activity.
 */
package com.torvenix.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ForumUser;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.bean.RewardBean;
import com.torvenix.pellanix.forum.bean.RewardRecordinfos;
import com.torvenix.pellanix.forum.bean.TitleInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.util.ArrayList;

public class ImagesView {
    /**
     * These fields are public, but changing them later does not redraw anything; only the
     * constructors call showImages.
     */
    public Context context;
    public LinearLayout imageContainer;

    public ImagesView(Context context, TopicInfo topicInfo, LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(topicInfo);
    }

    public ImagesView(Context context, Comment replyComment, LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(replyComment);
    }

    public ImagesView(Context context, RewardRecordinfos rewardRecordinfos, LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(rewardRecordinfos);
    }

    public ImagesView(Context context, BoardInfosBean.DataEntity.ListModeratorEntity listModeratorEntity, LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(listModeratorEntity);
    }

    public ImagesView(Context context, ForumUser user, LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(user);
    }

    public ImagesView(Context context, ReplyComment replyComment, LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(replyComment);
    }

    public ImagesView(Context context, RewardBean.DataEntity.BUserRewardEntity bUserRewardEntity, LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(bUserRewardEntity);
    }
    
   public ImagesView(Context context, ArrayList<TitleInfo> titleInfos , LinearLayout imageContainer) {
        this.context = context;
        this.imageContainer = imageContainer;
        showImages(titleInfos);
    }

    private void showImages(TopicInfo topicInfo) {
        // The bean itself must be non-null; its list may be null.
        showImages(topicInfo.list_title_img);
    }

    private void showImages(Comment replyComment) {
        showImages(replyComment.list_title_img);
    }

    private void showImages(RewardRecordinfos rewardRecordinfos) {
        showImages(rewardRecordinfos.list_title_img);
    }

    private void showImages(BoardInfosBean.DataEntity.ListModeratorEntity listModeratorEntity) {
        showImages(listModeratorEntity.list_title_img);
    }

    private void showImages(ForumUser user) {
        showImages(user.list_title_img);
    }

    private void showImages(ReplyComment replyComment) {
        showImages(replyComment.list_title_img);
    }

    private void showImages(RewardBean.DataEntity.BUserRewardEntity bUserRewardEntity) {
        showImages(bUserRewardEntity.list_title_img);
    }
    
    private void showImages(ArrayList<TitleInfo> titleInfos) {
        // Returns before touching the container if the context is null or a destroyed Activity, so
        // Glide is never started for a finished screen.
        if (ImagesView.isInvalidContext(context)) {
            return;
        }
        if (imageContainer != null) {
            // Old images are removed first, so a null or empty list leaves the container empty
            // instead of showing stale images.
            imageContainer.removeAllViews();
            if (titleInfos != null && titleInfos.size() > 0) {
                for (int i = 0; i < titleInfos.size(); i++) {
                    ImageView imageview = new ImageView(context);
                    imageview.setAdjustViewBounds(true);
                    imageview.setScaleType(ImageView.ScaleType.FIT_START);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 3 is in raw pixels and sits on the left only, while the size limits
                    // below are converted from dp.
                    layoutParams.setMargins(3, 0, 0, 0);
                    imageview.setLayoutParams(layoutParams);
                    imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Max height and width take effect because adjustViewBounds is on, which
                    // bounds each image to 134dp by 54dp.
                    imageview.setMaxHeight(ConvertUtils.INSTANCE.dpToPxInt(context, 134.0F));
                    imageview.setMaxWidth(ConvertUtils.INSTANCE.dpToPxInt(context, 54.0F));
                    // The same empty-avatar drawable is shown while loading and when a load fails,
                    // and HIGH priority asks Glide to favour these requests.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.dz_touxian_empty)
                            .error(R.drawable.dz_touxian_empty)
                            .priority(Priority.HIGH) ;

                    //使用Glide加载网络图片
                    Glide.with(context).load(titleInfos.get(i).url).apply(requestOptions).into(imageview);
                    // Views are appended in list order, so the images appear in the same order as
                    // titleInfos.
                    imageContainer.addView(imageview);
                }
            }
        }
    }

    public static boolean isInvalidContext(Context context) {
        if (null == context) return true;
        // Activity.isDestroyed exists only from API 17, so on older versions any non-null context
        // counts as valid.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return false;
        // Contexts that are not an Activity, such as the Application, always count as valid.
        if ((context instanceof Activity)) {
            if (((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
