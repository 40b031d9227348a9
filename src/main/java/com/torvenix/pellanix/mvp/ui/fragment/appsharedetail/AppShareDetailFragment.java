/*
 * Shows a shared app's detail page by reading an AppListInfo from the fragment arguments and
 * placing child fragments into two frames. A head fragment is always attached. An offer fragment
 * is attached only when the app has at least one comment; otherwise the offer frame is hidden.
 * Build instances through newInstance so the arguments exist before onViewCreated reads them.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailOfferFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.zhangkongapp.joke.pellanix.R;

public class AppShareDetailFragment extends BaseObserverFragment {

    /**
     * Set from the arguments in onViewCreated and null before then.
     */
    private  AppListInfo appInfo;
    /**
     * Puts the app and both strings into the argument bundle, so they survive when the system
     * re-creates the fragment.
     */
    public static AppShareDetailFragment newInstance(AppListInfo appInfo, String postnumb, String type) {
        AppShareDetailFragment mFragment = new AppShareDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appInfo);
        bundle.putString("postnumb",postnumb);
        bundle.putString("type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @BindView(R.id.fl_appdetail_offer)
    FrameLayout appdetailOffer;

    @Override
    public int getLayoutId() {
        return R.layout.app_sharedetail_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appInfo = (AppListInfo) getArguments().getSerializable("appListInfo");
        AppShareDetailHeadFragment appDetailHeadFragment = AppShareDetailHeadFragment.newInstance(appInfo);
        // String.valueOf turns a missing "type" into the text "null" rather than passing null on.
        AppDetailOfferFragment appDetailOfferFragment = AppDetailOfferFragment.newInstance(appInfo, String.valueOf(getArguments().getString("type")));

        // A null or empty comment list takes the else branch, where the offer fragment is built
        // but never attached.
        if (appInfo.getComments() != null && appInfo.getComments().size() > 0) {
            // commitAllowingStateLoss lets the commit go ahead even after the host has saved its
            // state.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_appdetail_head, appDetailHeadFragment).replace(R.id.fl_appdetail_offer, appDetailOfferFragment)
                    .show(appDetailHeadFragment)
                    .show(appDetailOfferFragment)
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_appdetail_head, appDetailHeadFragment)
                    .show(appDetailHeadFragment)
                    .commitAllowingStateLoss();
            appdetailOffer.setVisibility(View.GONE);
        }
    }

}
