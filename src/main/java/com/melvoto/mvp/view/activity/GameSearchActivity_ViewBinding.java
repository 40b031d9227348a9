/*
 * Binds the activity's annotated view fields to views found by id, and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. findRequiredViewAsType throws, naming the quoted field, when a view is missing or
 * has another type, so binding fails early instead of leaving a null field.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the target only between binding and unbind; a null target marks the bindings as already
 * cleared.
 */
public class GameSearchActivity_ViewBinding implements Unbinder {
    private GameSearchActivity target;

    @UiThread
    public GameSearchActivity_ViewBinding(GameSearchActivity target) {
        // Uses the decor view as the root, so each id must exist somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameSearchActivity_ViewBinding(GameSearchActivity target, View source) {
        this.target = target;

        // Each lookup casts to the field's declared type; the quoted description appears only in
        // the error message.
        target.idIbIncludeViewSearchBack = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_back, "field 'idIbIncludeViewSearchBack'", ImageButton.class);
        target.idIbIncludeViewSearchInputKey = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_inputKey, "field 'idIbIncludeViewSearchInputKey'", EditText.class);
        target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_view, "field 'mSearchResultRecyclerView'", RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.apps_sideBar, "field 'mSideBar'", SideBar.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.apps_dialog, "field 'tvDialog'", TextView.class);
        target.historyDel = Utils.findRequiredViewAsType(source, R.id.icon_search_close, "field 'historyDel'", ImageView.class);
        target.flowlinelayout = Utils.findRequiredViewAsType(source, R.id.flowlinelayout, "field 'flowlinelayout'", FlowLineNewLinLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'mHistoryLayout'", LinearLayout.class);
        target.mAppbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
        target.mPlayingGame = Utils.findRequiredViewAsType(source, R.id.playing_game, "field 'mPlayingGame'", LinearLayout.class);
        target.mLinearPlayingRecently = Utils.findRequiredViewAsType(source, R.id.linear_playing_recently, "field 'mLinearPlayingRecently'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameSearchActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call already set
        // the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the activity drops its view references; code that touches these
        // fields after unbind sees null.
        target.idIbIncludeViewSearchBack = null;
        target.idIbIncludeViewSearchInputKey = null;
        target.ivSearchClear = null;
        target.tvSearch = null;
        target.mRecyclerView = null;
        target.mSearchResultRecyclerView = null;
        target.mSideBar = null;
        target.tvDialog = null;
        target.historyDel = null;
        target.flowlinelayout = null;
        target.mFrameLayout = null;
        target.mHistoryLayout = null;
        target.mAppbarlayout = null;
        target.mPlayingGame = null;
        target.mLinearPlayingRecently = null;
    }
}
