/*
 * Binds and releases TopicUserPostFragment's list field. The constructor assigns the
 * rv_personal_post view and throws if it is missing or has another type. unbind clears the field
 * and the target.
 */
package com.pellanix.forum.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class TopicUserPostFragment_ViewBinding implements Unbinder {
    private TopicUserPostFragment target;

    @UiThread
    public TopicUserPostFragment_ViewBinding(TopicUserPostFragment target, View source) {
        this.target = target;

        target.mRv_personal_Post = Utils.findRequiredViewAsType(source, R.id.rv_personal_post, "field 'mRv_personal_Post'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicUserPostFragment target = this.target;
        // target is null after the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv_personal_Post = null;
    }
}
