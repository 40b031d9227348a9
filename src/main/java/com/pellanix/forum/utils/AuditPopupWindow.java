/*
 * Shows a two-choice moderation popup (pass or reject) under an anchor view and forwards the
 * choice to the presenter it was built with. Each constructor sets one presenter, the target id
 * and the target type. show() builds the window and wires both buttons to onClick, which sends a
 * status code through submitAudit and then closes the window. submitAudit uses the target type to
 * decide which presenter may receive the call.
 */
package com.pellanix.forum.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.torvenix.pellanix.forum.R;

public class AuditPopupWindow implements View.OnClickListener {

    /**
     * Status strings passed as the third argument of auditContent: PASS_CODE for the pass button,
     * REJECT_CODE for the reject button.
     */
    public static final String PASS_CODE = "0";//审核通过标识码
    public static final String REJECT_CODE = "1";//审核不通过标识码
    public Context context;
    public PopupWindow popupWindow;
    public String targetId;//目标id
    public String targetType;//目标类型
    public TopicPresenterImpl topicPresenter;
    public CommentDetailPresenter commentPresenter;

    /**
     * Topic-screen constructor; commentPresenter stays null, so only target types "1" and "2"
     * reach a presenter.
     */
    public AuditPopupWindow(Context context, TopicPresenterImpl topicPresenter, String targetId, String targetType) {
        this.context = context;
        this.topicPresenter = topicPresenter;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    /**
     * Comment-screen constructor; topicPresenter stays null, so only target types "2" and "3"
     * reach a presenter.
     */
    public AuditPopupWindow(Context context, CommentDetailPresenter commentPresenter, String targetId, String targetType) {
        this.context = context;
        this.commentPresenter = commentPresenter;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    public void onClick(View v) {
        // popupWindow is created in show(), which also registers this listener, so clicks arrive
        // only after show() has run.
        int id = v.getId();
        if (id == R.id.tv_audit_pass) {
            submitAudit(PASS_CODE);
            popupWindow.dismiss();
        } else if (id == R.id.tv_audit_no_pass) {
            submitAudit(REJECT_CODE);
            popupWindow.dismiss();
        }
    }

    private void submitAudit(String status) {
        // Type "1" goes only to the topic presenter and "3" only to the comment presenter. Type
        // "2" goes to the topic presenter when set, else to the comment presenter. Any other type,
        // or a missing presenter, sends nothing, while the popup still closes.
        if (topicPresenter != null && TextUtils.equals("1", targetType)) {
            topicPresenter.auditContent(targetId, targetType, status);
        } else if (TextUtils.equals("2", targetType)) {
            if (topicPresenter != null)
                topicPresenter.auditContent(targetId, targetType, status);
            else if (commentPresenter != null)
                commentPresenter.auditContent(targetId, targetType, status);
        } else if (commentPresenter != null && TextUtils.equals("3", targetType)) {
            commentPresenter.auditContent(targetId, targetType, status);
        }
    }

    public void show(View moreOperate) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_popup_audit_layout, null);
        TextView tvAuditPass = (TextView) view.findViewById(R.id.tv_audit_pass);
        TextView tvAuditNoPass = (TextView) view.findViewById(R.id.tv_audit_no_pass);
        tvAuditPass.setOnClickListener(this);
        tvAuditNoPass.setOnClickListener(this);
        // Created non-focusable, then made focusable before showing, so the Back key listener
        // below receives key events.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the window and consumes the key only while the window is showing;
                // otherwise the event passes on.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // The empty background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Anchors below moreOperate, shifted 80 pixels to the left.
        popupWindow.showAsDropDown(moreOperate, -80, 0);
    }
}
