/*
 * Base fragment that inflates the subclass's layout, binds its views with ButterKnife, optionally
 * sizes a status-bar spacer, and reports page start and end to TCAgent under the getClassName
 * name. onAttach caches the host activity and its resources, onCreate records the display size,
 * and onCreateView inflates, so subclasses can rely on activity, resources, mWidth and mHeight
 * from then on.
 */
package com.melvoto.mvp.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.melvoto.R;
import com.tendcloud.tenddata.TCAgent;

public abstract class AtBaseFragment extends Fragment {


    protected View view;
    protected View stateBarFixer;
    protected Activity activity;
    protected Resources resources;
    //公用inflater  必须需要声明一份全局的  load the inflater.
    protected LayoutInflater mInflater;
    /**
     * Pixel width and height of the default display, read in onCreate before super.onCreate runs.
     */
    protected int mWidth,mHeight;
    /**
     * Page name sent with both the start and the end analytics event, so one page reports under
     * one name.
     */
    protected abstract String getClassName();

    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.resources = activity.getResources();
    }


    @Deprecated
    public final View inflate(int resource) {
        return LayoutInflater.from(getActivity()).inflate(resource, null);
    }

    /**
     * 判断Fragment是否处理了返回事件
     *
     * @return boolean
     */
    public boolean onBackPressed() {
        // False leaves the back press to the host; subclasses return true once they have handled
        // it themselves.
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mInflater = inflater;
        view = inflater.inflate(layoutId(), null);
        ButterKnife.bind(this, view);

        // Subclasses opt in by returning non-null params; the layout must then contain a view with
        // id status_bar_fix, which gets a white background and these params.
        if (getLayoutParams() != null) {
            stateBarFixer = view.findViewById(R.id.status_bar_fix);
            stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            stateBarFixer.setLayoutParams(getLayoutParams());
        }

        TCAgent.onPageStart(getContext(),getClassName());
        return view;
    }

    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the page event opened in onCreateView, so start and end pair per view lifetime,
        // not per fragment instance.
        TCAgent.onPageEnd(getContext(),getClassName());
    }

    public abstract int layoutId();
}
