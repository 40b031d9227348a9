/*
 * Hosts a cloud PC home view and shows a progress view until that view is added. The home view is
 * created and added in one of two ways: in onStart when CloudpcSdkProvider reports a login, or
 * when a sticky UserDetail event is delivered. The null check on homeView in both paths keeps it
 * to one instance for each view.
 */
package com.torvenix.pellanix.component.fragment.cloud;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalongtech.cloudpcsdk.cloudpc.bean.UserDetail;
import com.dalongtech.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.dalongtech.cloudpcsdk.cloudpc.wiget.view.HomeView1;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudFragment extends InjectFragment {
    HomeView1 homeView;
    RelativeLayout container;
    View progressView;

    public static CloudFragment newInstance(Context context) {
        CloudFragment cloudFragment = new CloudFragment();
        return cloudFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cloud_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.cloud_view);
        progressView = view.findViewById(R.id.cloud_progress);
        // Reset for each view, so a recreated layout gets its own home view instead of keeping one
        // attached to the old container.
        homeView = null;
    }

    /**
     * After handling, the sticky event is removed from the default bus, so it is not delivered
     * again to later subscribers.
     */
    @Subscribe(sticky = true)
    public void cloudLogin(UserDetail userDetail) {
        if (homeView == null) {
            homeView = new HomeView1(context);
            progressView.setVisibility(View.GONE);
            container.addView(homeView);
        }
        EventBus.getDefault().removeStickyEvent(userDetail);
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isLogin = CloudpcSdkProvider.isLogin();
        if (isLogin && homeView == null) {
            homeView = new HomeView1(context);
            progressView.setVisibility(View.GONE);
            container.addView(homeView);
        }
    }
}
