/*
 * Builds a per-item action popup for topics, comments and replies: moderation toggles (top,
 * essence, sift, god reply), moving a post to another board, delete or report, edit, share and
 * page jump. Each constructor records the target and a presenter. show2 must run first, because it
 * inflates the layout and assigns every button field that the visibility and label setters
 * dereference. onClick dispatches on view id to a presenter call, an activity start, an EventBus
 * post or the share listener. The delete button goes through confirmAction, which opens the video
 * report screen or confirms and hands off to performDelete.
 */
package com.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.pellanix.forum.ui.AddPostActivity;
import com.pellanix.forum.ui.ChooseBoradActivity;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.forum.BaseConstants;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要是展示删除，举报，及修改的弹框
 *
 */
public class DeletePopupWindow implements View.OnClickListener {
    // 话题删除
    public static final int TOPIC_DELETE = 1001;
    // 评论删除
    public static final int COMMENT_DELETE = 1002;
    // 回复回复删除
    public static final int REPLY_DELETE = 1003;
    // 视频举报
    public static final int VIDEO_REPORT = 1005;
    /**
     * Compared with editType in onClick to pick which edit screen opens or which event is posted;
     * the default 0 matches none of them.
     */
    public static final int EDIT_REAL_NAME = 2001;//话题修改
    public static final int EDIT_POST = 2002;//评论修改
    public static final int EDIT_REPLY = 2003;//回复修改
    public Context context;
    public TopicPresenterImpl topicPresenter;
    public CommentDetailPresenter commentPresenter;
    public PopupWindow popupWindow;

    public TextView topButton;
    public TextView essenceButton;
    public TextView siftButton;
    public TextView godButton;
    public TextView migrationButton;
    public TextView deleteButton;
    // 修改按钮
    public TextView editButton;
    //分享
    public TextView shareButton;
    //跳页
    public TextView pageButton;

    public String postId;//帖子id
    public Comment comment;//评论实体类
    public ReplyComment selectedReplyComment;//回复的回复的实体类
    /**
     * performDelete only checks whether this equals "0". "0" picks the first presenter method of
     * each branch, and any other value picks the call that passes the delete code. It is
     * dereferenced there, so it must be non-null.
     */
    public String actionFlag;//回复  还是 举报 的标示
    public TopicInfo topicInfo;
    public String forumId;//板块id
    public String forumName;//板块名
    /**
     * These toggle values, with godValue, hold what is sent when the matching button is tapped.
     * updateSettingLabels and updateGodVisibility set each to the opposite of the current state,
     * and they stay null until then.
     */
    public String topValue;
    public String essenceValue;
    public String siftValue;
    public String godValue;
    /**
     * Set only by the TopicInfo constructor; it forms the permission keys checked in
     * updateOperateVisibility.
     */
    public String forumBoardId;//板块id
    /**
     * Set by show2 and passed to confirmAction when the delete button is tapped. TOPIC_DELETE,
     * COMMENT_DELETE, REPLY_DELETE and VIDEO_REPORT are the codes acted on.
     */
    public int actionCode;//标识正在处理的功能
    /**
     * Posted on the default EventBus when the edit button is tapped with editType EDIT_REPLY.
     */
    public ReplyComment pendingReplyComment;
    public int editType;
    public String reportReason;//举报原因
    public OnSharePageListener sharePageListener;
    //    举报的视频id
    public String videoId;
    public String videoTitle;
    /**
     * Sent as "state" to the video report screen; setVideoInfo replaces it.
     */
    public String reportState = "2";
    public String fid;

    /**
     * onClick calls this without a null check, so it must be set through setOnSharePageListener
     * before the share or page button can be tapped.
     */
    public interface OnSharePageListener {
        void onShare();

        void onPage();
    }

    //帖子
    public DeletePopupWindow(Context context, TopicPresenterImpl topicPresenter,
                             TopicInfo topicInfo, String actionFlag) {
        // topicInfo must be non-null, since its id and board id are read here. This is the only
        // constructor that sets forumBoardId and topicInfo, which the permission check and the
        // real-name edit screen use.
        this.context = context;
        this.topicPresenter = topicPresenter;
        this.topicInfo = topicInfo;
        this.postId = topicInfo.id;
        this.forumBoardId = topicInfo.b_forum_id;
        this.actionFlag = actionFlag;
    }

    //帖子
    public DeletePopupWindow(Context context, TopicPresenterImpl topicPresenter,
                             String postId, String fid, String actionFlag) {
        // Post identified by id only; forumBoardId and topicInfo stay null.
        this.context = context;
        this.topicPresenter = topicPresenter;
        this.postId = postId;
        this.fid = fid;
        this.actionFlag = actionFlag;
    }

    //评论
    public DeletePopupWindow(Context context, TopicPresenterImpl topicPresenter,
                             Comment comment, String actionFlag) {
        // Comment actions through the topic presenter; postId stays null, so the post-level
        // toggles have no id to send.
        this.context = context;
        this.topicPresenter = topicPresenter;
        this.comment = comment;
        this.actionFlag = actionFlag;
    }

    //回复
    public DeletePopupWindow(Context context, CommentDetailPresenter commentPresenter,
                             ReplyComment replyComment, String actionFlag) {
        // Reply actions through the comment presenter; comment stays null until setComment runs,
        // and the god-reply button reads its id.
        this.context = context;
        this.commentPresenter = commentPresenter;
        this.selectedReplyComment = replyComment;
        this.actionFlag = actionFlag;
    }

    //回复
    public DeletePopupWindow(Context context, CommentDetailPresenter commentPresenter,
                             String fid, String actionFlag) {
        // Only fid is known; the target comment or reply must be supplied through setComment or
        // setReplyComment before an action runs.
        this.context = context;
        this.commentPresenter = commentPresenter;
        this.fid = fid;
        this.actionFlag = actionFlag;
    }

    //设置举报的原因
    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    //显示分享页面button
    public void showSharePageButtons() {
        // Both buttons are assigned in show2, so this must be called after it.
        shareButton.setVisibility(View.VISIBLE);
        pageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_setting_top) {//top
            // topValue, essenceValue and siftValue come from updateSettingLabels; each of these
            // three buttons needs topicPresenter and postId.
            topicPresenter.subscribeTopic(postId, topValue);
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_essence) {//essence
            topicPresenter.editComment(postId, essenceValue);
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_sift) {//sift
            topicPresenter.reportTopic(postId, siftValue);
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_god) {//设置神回帖
            // Prefers the topic presenter when both are set; comment must be non-null because its
            // id is read.
            if (topicPresenter != null) topicPresenter.lockTopic(comment.id, godValue);
            else if (commentPresenter != null) commentPresenter.collectComment(comment.id, godValue);
            popupWindow.dismiss();
        } else if (id == R.id.tv_post_migration) {//帖子迁移
            // The result comes back to the host activity under request code 1004; context must be
            // an Activity for the cast to succeed.
            Intent intent = new Intent(context, ChooseBoradActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("forumId", forumId);
            intent.putExtra("forumName", forumName);
            intent.putExtra("jumpType", 1101);
            ((Activity) context).startActivityForResult(intent, 1004);
            popupWindow.dismiss();
        } else if (id == R.id.tv_operate_del) {//del
            // The window closes before confirmAction runs. reportReason, null unless
            // setReportReason ran, becomes the confirmation dialog's message.
            TrackUtils.onEvent(context, "社区-帖子详情页", "投诉");
            popupWindow.dismiss();
            confirmAction(actionCode, reportReason);
        } else if (id == R.id.tv_operate_editor) {//编辑
            // EDIT_REAL_NAME opens the real-name screen with the topic and board under request
            // 4003. EDIT_POST opens AddPostActivity with fid and comment under request 1. Both
            // require context to be an Activity.
            if (editType == EDIT_REAL_NAME) {
                Intent intent=new Intent(context,RealAuthenticationPostDialog.class);
                intent.putExtra("moduleCode","community_real_name_type");
                intent.putExtra("topic", topicInfo);
                intent.putExtra("forumId", forumId);
                intent.putExtra("forumName", forumName);
                ((Activity) context).startActivityForResult(intent,4003);
            } else if (editType == EDIT_POST) {
                Intent intent = new Intent(context, AddPostActivity.class);
                intent.putExtra("fid", fid);
                intent.putExtra("comment", comment);
                ((Activity) context).startActivityForResult(intent, 1);
            } else if (editType == EDIT_REPLY) {
                // Reaches subscribers registered on the default EventBus for ReplyComment events;
                // nothing else is done here for replies.
                EventBus.getDefault().post(pendingReplyComment);
            }
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_share) {//分享
            TrackUtils.onEvent(context, "社区-帖子详情页", "分享");
            // Like the page button below, this calls sharePageListener without a null check.
            sharePageListener.onShare();
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_page) {//跳页
            TrackUtils.onEvent(context, "社区-帖子详情页", "跳页");
            sharePageListener.onPage();
            popupWindow.dismiss();
        }
    }

    //显示操作弹框
    public void show2(View moreOperate, int codes) {
        // Stored for the later delete tap, so each show2 call can give the popup a different
        // action code.
        actionCode = codes;
        View view = LayoutInflater.from(context).inflate(R.layout.dz_popup_del_layout, null);
        topButton = (TextView) view.findViewById(R.id.tv_setting_top);
        topButton.setOnClickListener(this);
        essenceButton = (TextView) view.findViewById(R.id.tv_setting_essence);
        essenceButton.setOnClickListener(this);
        siftButton = (TextView) view.findViewById(R.id.tv_setting_sift);
        siftButton.setOnClickListener(this);
        godButton = (TextView) view.findViewById(R.id.tv_setting_god);
        godButton.setOnClickListener(this);
        migrationButton = (TextView) view.findViewById(R.id.tv_post_migration);
        migrationButton.setOnClickListener(this);
        deleteButton = (TextView) view.findViewById(R.id.tv_operate_del);
        deleteButton.setOnClickListener(this);
        editButton = (TextView) view.findViewById(R.id.tv_operate_editor);
        editButton.setOnClickListener(this);
        shareButton = (TextView) view.findViewById(R.id.tv_setting_share);
        shareButton.setOnClickListener(this);
        pageButton = (TextView) view.findViewById(R.id.tv_setting_page);
        pageButton.setOnClickListener(this);
        // Created non-focusable, then made focusable before showing, so the Back key listener
        // below receives events.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        // The empty background with outside-touchable set lets a tap outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // Shows below the anchor, shifted 80 pixels to the left.
        popupWindow.showAsDropDown(moreOperate, -80, 0);
    }

    //显示删除按钮
    public void showDeleteButton() {
        // Follows the global BaseConstants.canDelete flag, unlike showDeleteButton2 and
        // showDeleteText, which always show the button.
        if (BaseConstants.canDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    //显示删除按钮
    public void showDeleteText(String text) {
        // Relabels the delete button; tapping it still goes through confirmAction with the current
        // actionCode.
        deleteButton.setText(text);
        deleteButton.setVisibility(View.VISIBLE);
    }

    //显示删除按钮
    public void showDeleteButton2() {
        deleteButton.setVisibility(View.VISIBLE);
    }

    //设置当前被操作的reply
    public void setPendingReplyComment(ReplyComment pendingReplyComment) {
        this.pendingReplyComment = pendingReplyComment;
    }

    private void confirmAction(int actionName, String message) {
        // Video reports skip the confirmation dialog and open the report screen by route with
        // videoId and reportState; videoId is null unless setVideoInfo ran.
        if (actionName == VIDEO_REPORT) {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoId);
            bundle.putString("state", reportState);
            ARouterUtils.navigate(bundle, "/gameVideo/VideoReportingActivity");
        } else {
            BmCommonDialog nomalDialog =
                    BMDialogUtils.createDialog(context, message, context.getResources().getString(R.string.no),
                            context.getResources().getString(R.string.confirm),
                            (dialog, which) -> {
                                // Only a which value of 3 runs the action; any other dialog result
                                // does nothing.
                                if (which == 3) {
                                    performDelete(actionName);
                                }
                            });
            nomalDialog.show();
        }
    }

    private void performDelete(int actionName) {
        // VIDEO_REPORT and the edit codes have no case, so they do nothing here. TOPIC_DELETE
        // needs topicPresenter and REPLY_DELETE needs commentPresenter. COMMENT_DELETE uses the
        // topic presenter when set, else the comment presenter.
        switch (actionName) {
            case TOPIC_DELETE:
                // Example: with actionFlag "0" the post goes to submitReport with that flag; with
                // "1" it goes to updateStatus with code 1001 and the post id.
                if (actionFlag.equals("0")) {
                    topicPresenter.submitReport(postId, actionFlag);
                } else {
                    topicPresenter.updateStatus(TOPIC_DELETE, postId);
                }
                break;
            case COMMENT_DELETE:
                if (topicPresenter != null) {
                    if (actionFlag.equals("0")) {
                        topicPresenter.replyToComment(comment, actionFlag);
                    } else {
                        topicPresenter.handleCommentAction(COMMENT_DELETE, comment);
                    }
                } else if (commentPresenter != null) {
                    if (actionFlag.equals("0")) {
                        commentPresenter.addCommentReply(comment, actionFlag);
                    } else {
                        commentPresenter.operateComment(COMMENT_DELETE, comment);
                    }
                }
                break;
            case REPLY_DELETE:
                if (actionFlag.equals("0")) {
                    commentPresenter.replyCommentAction(selectedReplyComment, actionFlag);
                } else {
                    commentPresenter.operateReplyComment(REPLY_DELETE, selectedReplyComment);
                }
                break;
        }
    }

    /**
     * The title is only stored here. The id and state are what the report screen receives.
     */
    public void setVideoInfo(String videoTitle, String videoId, String reportState) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.reportState = reportState;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setReplyComment(ReplyComment selectedReplyComment) {
        this.selectedReplyComment = selectedReplyComment;
    }

    public void setEditType(int type) {
        this.editType = type;
        // Only the delete button is made visible here; setEditTypeAndForum also shows the edit
        // button.
        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置修改字段
     */
    public void setEditTypeAndForum(int editType, String forumId, String forumName) {
        // These board values are what the migration and real-name edit screens receive.
        this.editType = editType;
        this.forumId = forumId;
        this.forumName = forumName;
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    public void updateSettingLabels(String top,
                                    String essence,
                                    String sift, String forumId, String forumName) {
        // Each flag is the item's current state. "1" stores "0" and labels the button to cancel,
        // while anything else, null included, stores "1" and labels it to set. Example: top "1"
        // and essence null give topValue "0" and essenceValue "1".
        if ("1".equals(top)) {
            topValue = "0";
            topButton.setText("取消置顶帖");
        } else {
            topValue = "1";
            topButton.setText("设置置顶帖");
        }
        if ("1".equals(essence)) {
            essenceValue = "0";
            essenceButton.setText("取消精华贴");
        } else {
            essenceValue = "1";
            essenceButton.setText("设置精华贴");
        }
        if ("1".equals(sift)) {
            siftValue = "0";
            siftButton.setText("取消精选帖");
        } else {
            siftValue = "1";
            siftButton.setText("设置精选帖");
        }
        this.forumId = forumId;
        this.forumName = forumName;
    }

    public void updateGodVisibility(String god) {
        // The god and delete buttons follow global BaseConstants flags and are hidden when a flag
        // is false. godValue follows the same "1" rule as updateSettingLabels.
        if (BaseConstants.canSetGodReply) {
            godButton.setVisibility(View.VISIBLE);
        } else {
            godButton.setVisibility(View.GONE);
        }
        if (BaseConstants.canDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        if ("1".equals(god)) {
            godValue = "0";
            godButton.setText("取消神回帖");
        } else {
            godValue = "1";
            godButton.setText("设置神回帖");
        }

    }

    public void setOnSharePageListener(OnSharePageListener sharePageListener) {
        this.sharePageListener = sharePageListener;
    }


    public void updateOperateVisibility() {
        // Only map keys are compared. A null map leaves every button as it is, and this method
        // never hides a button.
        if (FindFragment.permissionMap == null)
            return;
        // Keys are cast to String, so a key of another type would throw ClassCastException.
        for (Map.Entry entry : FindFragment.permissionMap.entrySet()) {
            // Keys have the form 4_1_<board id>_<n>. Suffix 3 shows delete, 4 essence, 5 sift, 6
            // top and 8 migration. Example: with forumBoardId "12", a key "4_1_12_6" makes the top
            // button visible.
            if (((String) entry.getKey()).equals("4_1_" + this.forumBoardId + "_3")) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + this.forumBoardId + "_4")) {
                essenceButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + this.forumBoardId + "_5")) {
                siftButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + this.forumBoardId + "_6")) {
                topButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + this.forumBoardId + "_8")) {
                migrationButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
