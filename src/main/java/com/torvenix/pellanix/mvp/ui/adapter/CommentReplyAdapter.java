/*
 * Binds the reply rows of a comment detail screen: avatar, name line with an optional owner or VIP
 * badge, floor, content, time, like count, reward label, attached images and a report entry.
 * Liking is handled inside the row. A throttled tap updates the shown count and the item at once,
 * then asks the presenter to send the praise, through specialPraise for a thematic list and
 * appPraise otherwise. The owner id set through getUserId decides which replies carry the landlord
 * badge. The context must be an Activity, because the like button is initialized with it.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CenterAlignImageSpan;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.torvenix.pellanix.data.comment.CommentReplyListInfo;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder> implements LoadMoreModule {

    private CommentDetailContract.Presenter mPresenter;
    /**
     * Selects which presenter call records a like.
     */
    private boolean mIsThematic;
    /**
     * Compared with each reply's user id; a match gets the landlord badge instead of a VIP badge.
     * It is 0 until getUserId sets it.
     */
    private int mUserId;
    /**
     * A single divider shared by every nested image grid this adapter sets up.
     */
    private GridLayoutDivider mDivider;

    public CommentReplyAdapter(@Nullable List<CommentReplyListInfo> data,CommentDetailContract.Presenter presenter,boolean isThematic,GridLayoutDivider divider) {
        super(R.layout.comment_detail_item, data);
        mPresenter = presenter;
        mIsThematic = isThematic;
        mDivider = divider;
    }

    /**
     * 混合，图片文字
     */
    private void mixedPicturesTexts(Spanned spanned,TextView item_userName,int vipLevel,boolean isLandlord){
        // The first character of the text is covered by an image span: the landlord icon when
        // isLandlord is set, otherwise the VIP label for vipLevel if one exists. With no badge the
        // text is set unchanged. The callers start the text with non-breaking spaces, so the badge
        // replaces a space rather than a letter of the name.
        Drawable drawable;
        SpannableString spannableString = new SpannableString(spanned);
        if (isLandlord) {
            drawable = getContext().getResources().getDrawable(R.drawable.landlord_icon);
            // Bounds are set to the drawable's minimum size; a drawable with empty bounds would
            // draw nothing inside the span.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
        } else {
            if (vipGrade(vipLevel) != null) {
                drawable = vipGrade(vipLevel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);

            }
        }
        item_userName.setText(spannableString);
    }

    /**
     * Fills a reply's nested RecyclerView with a three-column grid of its images. Flowable.just
     * has no scheduler here, so the subscriber runs synchronously and the grid is ready before
     * convert returns. A new CommentAdapter is created on each bind, so its viewer URL list
     * matches this reply.
     */
    @SuppressLint("CheckResult")
    private void setImgs(Context context, List<CommentFileListInfo> commentFileList,RecyclerView imgs) {
        if (commentFileList != null && commentFileList.size() > 0) {
            Flowable.just(commentFileList)
                    .filter(list -> list != null && list.size() > 0)
                    .subscribe(mlist -> {

                        imgs.setLayoutManager(new GridLayoutManager(context, 3));
                        CommentAdapter regionSectionAdapter = new CommentAdapter(commentFileList);
                        regionSectionAdapter.setNewData(mlist);
                        imgs.setAdapter(regionSectionAdapter);
                        imgs.setHasFixedSize(false);
                        imgs.setNestedScrollingEnabled(false);
                        //添加分割线
                        imgs.removeItemDecoration(mDivider);
                        imgs.addItemDecoration(mDivider);
                        imgs.setVisibility(View.VISIBLE);
                    });
        }
    }

    /**
     * Stores the owner id used by convert to choose the landlord badge; rows already on screen
     * change only when rebound.
     */
    public void getUserId(int userId){
        mUserId = userId;
    }

    /**
     * Maps levels to the nine label drawables in order, so level 1 gives vip_label_level1 and
     * level 3 uses index 2. Level 0 or below returns null, meaning no badge.
     */
    public Drawable vipGrade(int vipLevel) {
        if(vipLevel >0){
            int[] vipLevelResArray = {R.drawable.vip_label_level1, R.drawable.vip_label_level2,R.drawable.vip_label_level3,
                    R.drawable.vip_label_level4,R.drawable.vip_label_level5,R.drawable.vip_label_level6,
                    R.drawable.vip_label_level7,R.drawable.vip_label_level8,R.drawable.vip_label_level9,};
            return getContext().getResources().getDrawable(vipLevelResArray[vipLevel-1]);
        }
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CommentReplyListInfo item) {
        //评论用户头像、昵称
        if (!ObjectUtils.isEmpty(item.getUserInfo())) {
            if (!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())){
                BmImageLoader.displayCircleImage(getContext(), item.getUserInfo().getHeadUrl(), (ImageView) helper.getViewOrNull(R.id.comment_detail_item_userImg), com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
            }else{
                BmImageLoader.displayCircleHeadPortrait(getContext(), String.valueOf(0), (ImageView) helper.getViewOrNull(R.id.comment_detail_item_userImg));
            }
            if (!TextUtils.isEmpty(item.getReplayUserName())){
                // With a replied-to user, the name line reads "name 回复 target" in black, gray and
                // black. The two leading non-breaking spaces give mixedPicturesTexts a character
                // to cover with the badge.
                Spanned spanned = Html.fromHtml("&nbsp;&nbsp;<font color=\"#000000\">"+item.getUserInfo().getUserName()+"</font> <font  color=\"#505050\">回复</font> <font  color=\"#000000\">"+item.getReplayUserName()+"</font>");
                // The owner's replies get the landlord icon and their VIP level is ignored. Other
                // users with a VIP level get its label. Everyone else gets the same colored text
                // without the leading spaces, since no badge is drawn.
                if (mUserId == item.getUserId()){
                    mixedPicturesTexts(spanned,helper.getView(R.id.comment_detail_item_userName),0,true);
                }else{
                    if (item.getUserInfo().getVipLevel() > 0) {
                        mixedPicturesTexts(spanned,helper.getView(R.id.comment_detail_item_userName),item.getUserInfo().getVipLevel(),false);
                    } else {
                        helper.setText(R.id.comment_detail_item_userName,Html.fromHtml("<font color=\"#000000\">"+item.getUserInfo().getUserName()+"</font> <font  color=\"#505050\">回复</font> <font  color=\"#000000\">"+item.getReplayUserName()+"</font>"));
                    }
                }
            }else{
                helper.setTextColor(R.id.comment_detail_item_userName,getContext().getResources().getColor(com.torvenix.gamevideo.R.color.black));
                helper.setText(R.id.comment_detail_item_userName, item.getUserInfo().getUserName());
            }
        }
        //回复第几楼
        helper.setText(R.id.comment_detail_item_level, item.getLevel() + getContext().getString(R.string.floor));
        //回复的内容
        helper.setText(R.id.comment_detail_item_content, item.getContent());
        //回复的时间
        Date date = new Date();
        // createTime is read as epoch milliseconds by Date.setTime, then formatted by DateUtils.
        date.setTime(item.getCreateTime());
        helper.setText(R.id.comment_detail_item_time, DateUtils.getTimeNewFormatText(date));
        //回复的点赞数量
        if (!ObjectUtils.isEmpty(item.getCommentCount())) {
            helper.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
        }

        //打赏按钮
        RotateTextView rightTv = (RotateTextView)helper.getViewOrNull(R.id.rtv_reward_number);

        // The reward label appears only on items tagged AtConstants.COMMON_THREE whose reward
        // amount is above zero. For example, an amount of 50 shows "50" plus the currency suffix
        // in orange on the select_reply background. Every other case hides it.
        if (item.getTag() == AtConstants.COMMON_THREE) {
            if (!ObjectUtils.isEmpty(item.getCommentReward())&&item.getCommentReward().getAmount() > 0) {
                helper.setText(R.id.rtv_reward_number,  item.getCommentReward().getAmount() + "八门豆");
                rightTv.setBackground(getContext().getResources().getDrawable(R.drawable.select_reply));
                rightTv.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                helper.setGone(R.id.rtv_reward_number,false);
            } else {
                helper.setGone(R.id.rtv_reward_number,true);
            }
        } else {
            helper.setGone(R.id.rtv_reward_number,true);
        }

        ShineButton shineButton = (ShineButton)helper.getViewOrNull(R.id.comment_detail_item_star_img) ;
        // The cast requires getContext() to be an Activity; any other context throws
        // ClassCastException here.
        shineButton.init((Activity) getContext());
        // The bound item is stored as a view tag so that delayed work can check whether the
        // recycled view still shows the same reply.
        shineButton.setTag(R.id.comment_detail_item_star_img, item);
        //重置点赞按钮的可点击状态
        helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
        helper.getViewOrNull(R.id.comment_detail_item_star_img).setClickable(false);
        //是否已经点过赞（ 0：未点赞，1：点赞）
        if (item.getPraise() > 0){
            // The checked icon is applied after 200 ms. The tag check drops this work if the view
            // was rebound to another reply in the meantime, so a liked state does not land on the
            // wrong row.
            shineButton.postDelayed(() -> {
                if (shineButton.getTag(R.id.comment_detail_item_star_img) != item) {
                    return;
                }
                helper.getViewOrNull(R.id.comment_detail_item_star_img).setOnClickListener(null);
                shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200);


            helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
            helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(false);
            helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(false);
        }else{
            shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(true);
            helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(true);
            helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(true);
        }

        //回复的图片列表
        List<CommentFileListInfo> commentFileList = item.getCommentFileList();
        if (commentFileList!=null && commentFileList.size() != 0) {
            RecyclerView recyclerView = (RecyclerView) helper.getViewOrNull(R.id.commemt_detail_item_imgs);
            helper.setGone(R.id.commemt_detail_item_imgs,false);
            setImgs(getContext(),commentFileList,recyclerView);
        }else{
            helper.setGone(R.id.commemt_detail_item_imgs,true);
        }
        // The report entry is hidden on the signed-in user's own replies, matched by the id in
        // SystemUserCache.
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()) {
            helper.setGone(R.id.comment_item_report,true);
        } else {
            helper.setGone(R.id.comment_item_report,false);
        }

        // throttleFirst keeps only the first tap in each AtConstants.COMMON_ONE-second window, so
        // a fast double tap sends one request.
        RxView.clicks(helper.getViewOrNull(R.id.comment_detail_item_star_img_iv))
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // The like is shown locally before any request: animation, then the checked
                    // icon after 200 ms, with the view disabled against repeat taps.
                    shineButton.showAnim();
                    shineButton.postDelayed(() -> {
                        shineButton.setOnClickListener(null);
                        shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                    }, 200);

                    helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
                    helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(false);
                    helper.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(false);

                    if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                        // The count is raised on the item itself, so 7 becomes 8 and stays 8 when
                        // the row is rebound.
                        int praiseCount = item.getCommentCount().getPraiseCount() + 1;
                        item.getCommentCount().setPraiseCount(praiseCount);
                        helper.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
                    }
                    // Setting praise to 1 sends later binds of this item down the already-liked
                    // branch.
                    item.setPraise(1);
                    // The request carries the common public parameters plus the reply's id.
                    final Map<String, Object> requestMap = PublicParams.getPublicParams(getContext());
                    requestMap.put("id", item.getId());
                    if (mIsThematic) {
                        mPresenter.specialPraise(requestMap, false);
                    } else {
                        mPresenter.appPraise(requestMap, false);
                    }
                });
    }
}
