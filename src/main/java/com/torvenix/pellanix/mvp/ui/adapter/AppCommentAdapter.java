/*
 * Binds each comment record into the comment_item layout of a load-more list: avatar and name with
 * VIP badge, star rating, reward or essence tag, a text block that can be cut short, an image
 * grid, like button, time, counters, inline replies and the report link. Tapping the cut-short
 * text opens CommentDetailActivity through goDetail. A like tap plays the animation, locks the
 * button, raises the local praise count, marks the item praised and sends the comment id to the
 * presenter's appPraise. Rows are reused, so most branches set both the shown and the hidden state
 * of their views.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.ReplyListInfo;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.MySpannableTextView;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsReplyViewHolder;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AppCommentAdapter extends BaseQuickAdapter<CommentListInfo,BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives the like request built in convert; set once by the constructor.
     */
    private AppDetailOfferContract.Presenter mPresenter;
    public AppCommentAdapter(@Nullable List<CommentListInfo> data, AppDetailOfferContract.Presenter mPresenter) {
        super(R.layout.comment_item, data);
        this.mPresenter = mPresenter;
    }

    /**
     * Passes the comment's ids and current like, biu and reward state to the detail screen as
     * extras. The target id goes as a String, and isThematic is always false from this list.
     */
    private void goDetail(CommentListInfo sq,int position){
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(sq.getTargetId()));
        bundle.putInt("commentId", sq.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise",sq.getPraise());
        bundle.putInt("whetherBiu",sq.getWhetherBiu());
        // A missing reward object sends 0; a reward with amount 30 sends 30.
        int rewardPoints = !ObjectUtils.isEmpty(sq.getCommentReward()) ? sq.getCommentReward().getAmount() : 0;
        bundle.putInt("rewardPoints",rewardPoints);
        bundle.putBoolean("isThematic", false);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Maps VIP levels 1 to 9 onto the nine badge drawables at index level - 1, so level 3 picks
     * vip_label_level3. Levels of 0 or below give null and no badge. Callers must pass at most 9,
     * the size of the array.
     */
    public Drawable vipGrade(int level){
        Drawable drawable = null;
        if (level > 0){
            drawable = getContext().getResources().getDrawable(new int[]{R.drawable.vip_label_level1,R.drawable.vip_label_level2,R.drawable.vip_label_level3,
                    R.drawable.vip_label_level4,R.drawable.vip_label_level5,R.drawable.vip_label_level6,R.drawable.vip_label_level7,R.drawable.vip_label_level8,R.drawable.vip_label_level9}[level - 1]);
        }
        return drawable;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void convert(BaseViewHolder helper, final CommentListInfo item) {
        if (!ObjectUtils.isEmpty(item.getUserInfo())){
            if (!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())){
                BmImageLoader.displayCircleImage(getContext(), item.getUserInfo().getHeadUrl(),(ImageView) helper.getViewOrNull(R.id.comment_item_userImg), com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
            }else {
                // With no head URL, the default portrait is loaded using the key "0".
                BmImageLoader.displayCircleHeadPortrait(getContext(), String.valueOf(0), (ImageView) helper.getViewOrNull(R.id.comment_item_userImg));
            }
            TextView userName =  helper.getView(R.id.comment_item_userName);
            userName.setText(item.getUserInfo().getUserName());
            Drawable drawable= vipGrade(item.getUserInfo().getVipLevel());
            if (drawable !=null) {
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                userName.setGravity(Gravity.CENTER_VERTICAL);
                userName.setCompoundDrawablePadding(UIUtil.dip2px(getContext(), 4));
                userName.setCompoundDrawables(null, null, drawable, null);
            }else {
                // Clears the badge so a reused row does not keep the previous user's badge.
                userName.setCompoundDrawables(null,null,null,null);
            }
        }
        // The biu marker shows only when whetherBiu is exactly 1; any other value hides it.
        helper.setGone(R.id.comment_biu,item.getWhetherBiu()==1?false:true);
        ((RatingBar) helper.getViewOrNull(R.id.comment_item_ratingbar)).setStar(item.getScore());

        // The view is a RotateTextView, but only TextView methods are used on it.
        TextView rtvRewardNumber = (RotateTextView) helper.getViewOrNull(R.id.rtv_reward_number);
        // With tag 1 and a positive reward, comment_item_shen hides and the label shows, for
        // example "50八门豆", on shen_bmb in red. With no reward, comment_item_shen shows and the
        // label hides. With tag 2, comment_item_shen always hides, and a reward label shows on the
        // essence background in orange. Any other tag hides both.
        if (item.getTag() == 1){
            //获取打赏信息
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0){
                helper.setGone(R.id.comment_item_shen,true);
                helper.setText(R.id.rtv_reward_number,item.getCommentReward().getAmount()+"八门豆");
                rtvRewardNumber.setBackground(getContext().getResources().getDrawable(R.drawable.shen_bmb));
                rtvRewardNumber.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.dl_red));
                helper.setGone(R.id.rtv_reward_number,false);
            }else {
                helper.setGone(R.id.comment_item_shen,false);
                helper.setGone(R.id.rtv_reward_number,true);
            }

        }else if (item.getTag() == 2){
            helper.setGone(R.id.comment_item_shen,true);
            //条件为2表示精品点评
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0){
                helper.setText(R.id.rtv_reward_number,item.getCommentReward().getAmount()+"八门豆");
                rtvRewardNumber.setBackground(getContext().getResources().getDrawable(R.drawable.essence_review));
                rtvRewardNumber.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                helper.setGone(R.id.rtv_reward_number,false);
            }else {
                helper.setGone(R.id.rtv_reward_number,true);
            }
        }else {
            helper.setGone(R.id.comment_item_shen,true);
            helper.setGone(R.id.rtv_reward_number,true);
        }

       
        if (!TextUtils.isEmpty(item.getContent())){
            helper.setGone(R.id.comment_item_content,false);
            MySpannableTextView tv =(MySpannableTextView)helper.getViewOrNull(R.id.comment_item_content);
            tv.setText(item.getContent());
            // Caps the text at ten lines before the deferred trim runs.
            tv.setMaxLine(10);
            // post defers the call until the view has been laid out. limitTextViewString then gets
            // the text, the limit 223 and a callback. The callback reads getAdapterPosition when
            // it fires, so it sends the row's place at tap time, not at bind time.
            tv.post(() -> tv.limitTextViewString(tv.getText().toString(), 223, tv,view -> {
                goDetail(item,helper.getAdapterPosition());
            }));
        }else {
            helper.setGone(R.id.comment_item_content,true);
        }

        List<CommentFileListInfo> commentFileList = item.getCommentFileList();
        // Each file URL becomes a grid image with a fixed 100 by 100 size. A null or empty list
        // hides the grid.
        if (commentFileList!=null && commentFileList.size()!=0){
            helper.setGone(R.id.comment_item_imgs,false);
            List<AssImageInfo> assImageInfos = new ArrayList<>();
            for (int i = 0; i < commentFileList.size(); i++) {
                AssImageInfo assImageInfo = new AssImageInfo();
                assImageInfo.setThumbnailUrl(commentFileList.get(i).getUrl());
                assImageInfo.setImageViewWidth(100);
                assImageInfo.setImageViewHeight(100);
                assImageInfos.add(assImageInfo);
            }
            CommentAssNineGridView mCommentAssNineGridView = (CommentAssNineGridView) helper.getViewOrNull(R.id.comment_item_imgs);
            mCommentAssNineGridView.setAdapter(new CommentImageAdapter(getContext(), assImageInfos));
        }else {
            helper.setGone(R.id.comment_item_imgs,true);
        }
        ShineButton starImg = (ShineButton) helper.getViewOrNull(R.id.comment_item_star_img);
        // Tags the button with the item it is bound to. The delayed runnable below checks this tag
        // to see whether the row still shows the same comment.
        starImg.setTag(R.id.comment_item_star_img, item);
        // Casts the adapter's context to Activity, so the adapter must be used with an Activity
        // context.
        starImg.init((Activity) getContext());
        // The ShineButton itself takes no taps; the overlaid comment_item_star_img_iv view
        // receives them and is unlocked only for comments not yet liked.
        starImg.setClickable(false);
        helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);//初始点赞不可点击
        if(item.getPraise() > 0){
            // For liked comments, the checked thumb is set after 200 ms.
            starImg.postDelayed(() -> {
                // If the row was rebound to another comment within those 200 ms, the tag no longer
                // matches and nothing changes.
                if (starImg.getTag(R.id.comment_item_star_img) != item) return;
                starImg.setOnClickListener(null);
                starImg.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(false);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(false);
        }else {
            starImg.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(true);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(true);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(true);
        }

        Date comment_date = new Date();
        // createTime is read as epoch milliseconds for java.util.Date.
        comment_date.setTime(item.getCreateTime());
        helper.setText(R.id.comment_item_time, DateUtils.getTimeNewFormatText(comment_date));

        // When commentCount is empty, the counters show 0 and the "view all" link is hidden.
        if(!ObjectUtils.isEmpty(item.getCommentCount())){
            helper.setText(R.id.comment_item_star,String.valueOf(item.getCommentCount().getPraiseCount()));
            helper.setText(R.id.comment_item_reply,String.valueOf(item.getCommentCount().getReplyCount()));

            // The "view all" link shows only above five replies. With six replies it reads
            // "查看全部6条评论"; with five it is hidden.
            if (item.getCommentCount().getReplyCount() > 5){
                helper.setText(R.id.tv_view_all_comments,"查看全部" + item.getCommentCount().getReplyCount() + "条评论");
                helper.setGone(R.id.tv_view_all_comments,false);
            }else {
                helper.setGone(R.id.tv_view_all_comments,true);
            }
        }else {
            helper.setText(R.id.comment_item_star,"0");
            helper.setText(R.id.comment_item_reply,"0");
            helper.setGone(R.id.tv_view_all_comments,true);
        }

        List<ReplyListInfo> replyListInfos = item.getReplyList();
        LinearLayout linearReplyLayout = (LinearLayout) helper.getViewOrNull(R.id.linear_comment_reply);
        // Old reply views are removed first, so a reused row does not add its new replies after
        // the previous comment's.
        linearReplyLayout.removeAllViews();
        if (replyListInfos != null && replyListInfos.size() > 0){
            helper.setGone(R.id.relative_comments,false);
            for (int i = 0; i < replyListInfos.size() ; i++) {
                BmDetailsReplyViewHolder bmDetailsReplyViewHolder = new BmDetailsReplyViewHolder(getContext());
                //是否为客服回复
                if (replyListInfos.get(i).getOfficeReply() == 1){
                    bmDetailsReplyViewHolder.setCustomerReply(replyListInfos.get(i).getContent());
                }else {
                    // Regular replies get the comment author's user id along with the reply, and
                    // the reply view is built from both.
                    bmDetailsReplyViewHolder.setTvReplyContent(item.getUserId(),replyListInfos.get(i));
                }

                linearReplyLayout.addView(bmDetailsReplyViewHolder);
            }
        }else {
            helper.setGone(R.id.relative_comments,true);
        }

        // Hides the report link when the signed-in user's id matches the comment's author.
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()){
            helper.setGone(R.id.comment_item_report,true);
        }else {
            helper.setGone(R.id.comment_item_report,false);
        }

        // Listens for taps on the overlay. throttleFirst keeps the first tap and drops any others
        // within AtConstants.COMMON_ONE seconds, and the handler runs on the main thread.
        RxView.clicks(helper.getViewOrNull(R.id.comment_item_star_img_iv))
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    //点赞动画
                    starImg.showAnim();
                    starImg.postDelayed(() -> {
                        starImg.setOnClickListener(null);
                        starImg.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                    }, 200);
                    //设置不可点击
                    helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);
                    helper.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(false);
                    helper.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(false);
                    //处理UI
                    if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                        // The count updates locally before the server call. A shown count of 7
                        // becomes 8 at once, with no wait for a response. Without a count object,
                        // the number is left as shown.
                        int praiseNum = item.getCommentCount().getPraiseCount() + 1;
                        item.getCommentCount().setPraiseCount(praiseNum);
                        helper.setText(R.id.comment_item_star,String.valueOf(item.getCommentCount().getPraiseCount()));
                    }
                    // Marks the item praised, so a later rebind takes the liked branch and keeps
                    // the button locked.
                    item.setPraise(1);
                    // Starts from the shared public parameters and adds the comment id before
                    // handing the map to the presenter.
                    Map<String,Object> map = PublicParams.getPublicParams(getContext());
                    map.put("id",item.getId());
                    mPresenter.appPraise(map);
                });
    }
}
