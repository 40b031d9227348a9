/*
 * Binds comment replies into list rows: each row shows the avatar, an optional head frame, both
 * user names, the praise count, linkified content with emoji, and the creation time. A
 * ReplyLikeListener built per row sends like and unlike requests through the shared presenter.
 * LikeSuccessCallback or UnlikeSuccessCallback then updates that row's holder and reports the new
 * count to the PraiseChangeListener. Tapping a row posts the reply object on the default EventBus,
 * at most once per two seconds.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentReply;
import com.torvenix.gamevideo.mvp.presenter.GVCommentPresenter;
import com.torvenix.gamevideo.utils.GvUrlSpan;
import com.torvenix.gamevideo.weiget.like.LikeButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import app.shared.base.lib.utils.EmojiUtils;
import app.shared.gamevideo.config.values.GvConstants;
import com.torvenix.pellanix.basecommons.utils.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * LoadMoreModule adds BaseQuickAdapter's load-more support. Rows inflate gv_comments_replys and
 * are held in MyViewHolder.
 */
public class GVCommentReplyAdapter extends BaseQuickAdapter<GVCommentReply, GVCommentReplyAdapter.MyViewHolder> implements LoadMoreModule {

    /**
     * Read by ReplyLikeListener through getPresenter to send praise requests for this adapter's
     * rows.
     */
    public GVCommentPresenter presenter;
    /**
     * The like callbacks call this without a null check, so setListener must run before any praise
     * request can complete.
     */
    public PraiseChangeListener listener;

    /**
     * The given list becomes the adapter's data. The context argument is not stored, so views use
     * getContext().
     */
    public GVCommentReplyAdapter(Context mContext, List<GVCommentReply> commentList, GVCommentPresenter presenter) {
        super(R.layout.gv_comments_replys, commentList);
        this.presenter = presenter;
    }

    /**
     * Static accessor used by LikeSuccessCallback and UnlikeSuccessCallback to reach the listener.
     */
    public static PraiseChangeListener getListener(GVCommentReplyAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Static accessor used by ReplyLikeListener to reach the presenter.
     */
    public static GVCommentPresenter getPresenter(GVCommentReplyAdapter adapter) {
        return adapter.presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(MyViewHolder helper, final GVCommentReply reply) {
        // The frame is shown only when one is present and its URL is non-empty. Otherwise
        // INVISIBLE hides it but keeps its space, so the avatar layout does not shift.
        if (reply.getHead_frame() != null && !TextUtils.isEmpty(reply.getHead_frame().getUrl())){//头像框
            Glide.with(getContext()).load(reply.getHead_frame().getUrl()).into(helper.headFrame);
            helper.headFrame.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders may still show an earlier row's frame, so the hide is set
            // explicitly.
            helper.headFrame.setVisibility(View.INVISIBLE);
        }
        Glide.with(getContext()).load(reply.getHead_url()).into(helper.headIcon);
        helper.userName.setText(reply.getUser_nick());
        helper.byUserName.setText(reply.getBy_user_nick());
        helper.praiseCount.setText(String.valueOf(reply.getPraise_num()));
        if (!TextUtils.isEmpty(reply.getContent())) {
            helper.content.setLinksClickable(true);
            // Links are applied first, then the emoji pass runs on the same TextView when the text
            // contains "face".
            GvUrlSpan.setContentText(getContext(), helper.content, reply.getContent());
            //更换表情文字
            if (reply.getContent().contains("face")) {
                EmojiUtils.showFace(getContext(), reply.getContent(), helper.content);
            }
        }
        // create_time is multiplied by 1000L to turn seconds into the milliseconds Date expects.
        // For example, 1600000000 becomes 1600000000000. The long literal keeps the product from
        // overflowing int.
        helper.time.setText(DateUtils.formatTime(new Date(reply.getCreate_time() * 1000L)));

       // Both branches set the liked flag and a drawable, so a reused holder never keeps another
       // reply's heart state.
       if(reply.getIs_praise().equals(GvConstants.PRAISED)){
           helper.likeButton.setLiked(true);
           helper.likeButton.setLikeDrawableRes(R.drawable.ic_heart);
       }else {
           helper.likeButton.setLiked(false);
           helper.likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
       }
        // A new listener is built on every bind so it captures this reply and this holder, which
        // the callbacks later update.
        helper.likeButton.setOnLikeListener(new ReplyLikeListener(this,reply,helper));
        //被回复是发出的EventBus事件
        RxView.clicks(helper.itemLayout)
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Subscribers receive the reply object itself, and repeat taps within two seconds
                // of the first are dropped by throttleFirst.
                EventBus.getDefault().post(reply);
            }
        });

    }

    /**
     * Looks up each view once when the holder is created, so convert only sets values.
     */
    public class MyViewHolder extends BaseViewHolder {

        public ImageView headFrame;
        public CircleImageView headIcon;
        public TextView userName;
        public TextView byUserName;
        public TextView praiseCount;
        public TextView content;
        public TextView time;
        public RelativeLayout itemLayout;
        public LikeButton likeButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            headFrame = itemView.findViewById(R.id.gv_comment_reply_headframe);
            headIcon = itemView.findViewById(R.id.gv_comment_reply_headIcon);
            userName = itemView.findViewById(R.id.gv_comment_reply_user_name);
            byUserName = itemView.findViewById(R.id.gv_comment_reply_user_name_by_name);
            praiseCount = itemView.findViewById(R.id.gv_comment_reply_star_count);
            content = itemView.findViewById(R.id.gv_comment_reply_content);
            time = itemView.findViewById(R.id.gv_comment_reply_time);
            likeButton=itemView.findViewById(R.id.gv_comment_reply_star);
            itemLayout = itemView.findViewById(R.id.gv_comments_replys_item);
        }
    }

    /**
     * Receives the reply id, the new liked state and the praise count after the local increment or
     * decrement.
     */
    public interface PraiseChangeListener {
        void onPraiseChanged(int replyId, boolean liked, int praiseNum);
    }

    public void setListener(PraiseChangeListener listener) {
        this.listener = listener;
    }

}
