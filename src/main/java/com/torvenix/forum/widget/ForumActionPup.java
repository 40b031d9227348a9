/*
 * Shows a drop-down popup with share and report actions for a video. show inflates the layout,
 * wires both actions to this object and anchors a new PopupWindow below the given view. onClick
 * either hands sharing to the listener set through setSharePageListener or opens the report screen
 * through ARouter with the stored video id and state. The popup is dismissed in both cases.
 */
package com.torvenix.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.forum.R;

public class ForumActionPup implements View.OnClickListener {

    public Context context;

    public TextView shareView, complainView;

    public PopupWindow popupWindow;
    public String videoId;
    public String state;
    public OnSharePageListener sharePageListener;

    public ForumActionPup(Context context, String videoId, String state) {
        this.context = context;
        this.videoId = videoId;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_share) {
            // The listener is called without a null check, so setSharePageListener must be called
            // before the share action is tapped.
            sharePageListener.onShare();
            popupWindow.dismiss();
        } else if (id == R.id.tv_action_complain) {
            //举报
            Bundle bundle = new Bundle();
                // String.valueOf turns a null videoId into the text "null" instead of leaving the
                // key out.
                bundle.putString("video_id",String.valueOf(videoId));
                bundle.putString("state",state);
            ARouter.getInstance()
                    .build("/gameVideo/VideoReportingActivity")
                    .with(bundle)
                    .navigation();
            popupWindow.dismiss();
        }
    }

    public void show(View view) {
        // Each call builds a fresh view and PopupWindow and overwrites the field, so onClick
        // dismisses the most recently shown popup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pup_forum_action, null);
        shareView = contentView.findViewById(R.id.tv_action_share);
        complainView = contentView.findViewById(R.id.tv_action_complain);
        shareView.setOnClickListener(this);
        complainView.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, false);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && popupWindow.isShowing()) {

                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // A background drawable lets the outside-touch setting dismiss the popup on older Android
        // versions; focus is enabled after construction so the popup receives key events such as
        // back.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.showAsDropDown(view, 0, 0);
    }

    public void setSharePageListener(OnSharePageListener sharePageListener) {
        this.sharePageListener = sharePageListener;
    }

    public interface OnSharePageListener {
        void onShare();
    }

}
