package com.torvenix.forum.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torvenix.pellanix.forum.R;

/**
 * A post's "more" menu, shown below its three dots: share the post.
 */
public class PostMorePopupWindow {

    /** What the menu's items do for the post. */
    public interface OnPostMoreListener {
        void onShare(String postId, String relationType);
    }

    private final PopupWindow popupWindow;
    private final String postId;
    private final String relationType;
    private OnPostMoreListener listener;

    public PostMorePopupWindow(Context context, String postId, String relationType) {
        this.postId = postId;
        this.relationType = relationType;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_post_more, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.tv_post_more_share).setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onShare(this.postId, this.relationType);
            }
        });
    }

    public void setListener(OnPostMoreListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
