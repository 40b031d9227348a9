/*
 * Shows a drop-down popup offering to submit a post or a video. show builds the content view and a
 * PopupWindow anchored under the given view. onClick forwards a tap to whichever optional listener
 * matches the tapped item, then dismisses the popup.
 */
package com.torvenix.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.forum.R;

public class ForumSubmitPup implements View.OnClickListener {

    public Context context;

    public TextView postView, videoView;

    public PopupWindow popupWindow;

    public OnSubmitPostClickListener postClickListener;
    public OnSubmitVideoClickListener videoClickListener;


    public ForumSubmitPup(Context context) {
        this.context = context;
    }

    public void show(View view) {
        // Creates a new content view and PopupWindow on each call, replacing the stored one;
        // onClick is reachable only after show because the click listeners are attached here.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pup_forum_action_submit, null);
        postView = contentView.findViewById(R.id.tv_action_submit_post);
        videoView = contentView.findViewById(R.id.tv_action_submit_video);
        postView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, false);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on ACTION_DOWN while the popup is showing, so the matching
                // up event and all other keys pass on.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && popupWindow.isShowing()) {

                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false lets every touch continue to the popup's normal handling, including
        // outside-touch dismissal.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Zero offsets place the popup directly below the anchor's bottom-left corner.
        popupWindow.showAsDropDown(view, 0, 0);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_submit_post) {
            // Both listeners are optional; the popup closes even when none is set.
            if (postClickListener != null)
                postClickListener.onPostSubmit();
            popupWindow.dismiss();
        } else if (id == R.id.tv_action_submit_video) {
            if (videoClickListener != null)
                videoClickListener.onVideoSubmit();
            popupWindow.dismiss();
        }
    }

    public void setPostClickListener(OnSubmitPostClickListener postClickListener) {
        this.postClickListener = postClickListener;
    }

    public void setVideoClickListener(OnSubmitVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public interface OnSubmitPostClickListener {
        void onPostSubmit();
    }

    public interface OnSubmitVideoClickListener {
        void onVideoSubmit();
    }
}
