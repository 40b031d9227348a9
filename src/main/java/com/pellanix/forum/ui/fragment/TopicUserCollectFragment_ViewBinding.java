/*
 * Binds and releases TopicUserCollectFragment's list field. The constructor looks up
 * rv_personal_collect in source and assigns it to the fragment, and findRequiredViewAsType throws
 * if the view is missing or of another type.
 */
package com.pellanix.forum.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class TopicUserCollectFragment_ViewBinding implements Unbinder {
    private TopicUserCollectFragment target;

    @UiThread
    public TopicUserCollectFragment_ViewBinding(TopicUserCollectFragment target, View source) {
        this.target = target;

        target.mRv_personal_collect = Utils.findRequiredViewAsType(source, R.id.rv_personal_collect, "field 'mRv_personal_collect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicUserCollectFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv_personal_collect = null;
    }
}
