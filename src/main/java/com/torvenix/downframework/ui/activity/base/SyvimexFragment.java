/*
 * Base fragment that inflates a subclass's layout and can size a status-bar placeholder view.
 * onAttach caches the activity and its resources, and onCreate reads the display size in pixels.
 * onCreateView inflates getLayoutId() and applies getStatusBarLayoutParams() to the status_bar_fix
 * view when a subclass returns non-null params.
 */
package com.torvenix.downframework.ui.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvenix.pellanix.basecommons.R;

public abstract class SyvimexFragment extends Fragment {

    public abstract int getLayoutId();

    public Activity activity;

    public Resources resources;
    /**
     * 屏幕宽度
     */
    public int screenWidth;
    /**
     * 屏幕高度
     */
    public int screenHeight;
    /**
     * 最外层View
     */
    public View rootView;

    public Dialog dialog;
    public LayoutInflater layoutInflater;

    public View statusBarView;

    /**
     * 是否沉浸式
     */
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        resources = activity.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pixel size is read before super.onCreate, so a subclass sees screenWidth and
        // screenHeight set once its own call to super returns.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutInflater = inflater;
        // With a null parent, the layout root's own layout params are not resolved against the
        // container; the framework attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), null);
        // getStatusBarLayoutParams is called twice, so an override should return equivalent params
        // each time. If the layout has no status_bar_fix view, nothing changes.
        if (getStatusBarLayoutParams() != null) {
            statusBarView = rootView.findViewById(R.id.status_bar_fix);
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color));
                statusBarView.setLayoutParams(getStatusBarLayoutParams());
            }

        }
        return rootView;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 状态栏占位View的布局参数
     */
    public ViewGroup.LayoutParams getStatusBarLayoutParams() {
        return null;
    }


    @Deprecated
    public final View inflateView(int layoutId) {
        // Uses the activity's inflater and no parent, so the view comes back detached.
        return LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }

}
