/*
 * Builds an app's detail page from the AppListInfo argument by placing head, offer and optional
 * community child fragments into three frames. If the "communtity" argument equals "display", all
 * three children are added. Otherwise the community frame is hidden and the offer frame takes the
 * bottom margin that the community list would carry. The children get their data through their own
 * newInstance arguments.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 应用详情--fragment
 */
public class AppDetailFragment extends BaseObserverFragment{
    @BindView(R.id.fl_appdetail_head)
    FrameLayout mFlAppdetailHead;
    @BindView(R.id.fl_appdetail_offer)
    FrameLayout mFlAppdetailOffer;
    @BindView(R.id.fl_appdetail_community)
    FrameLayout mFlAppdetailCommunity;

    private AppListInfo appInfo;
    private String postNumber;

    /**
     * The communtity value is compared only with "display"; any other value, including null,
     * leaves the community section out.
     */
    public static AppDetailFragment newInstance(AppListInfo appInfo, String postnumb, String communtity) {
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appInfo);
        bundle.putString("postnumb", postnumb);
        bundle.putString("communtity", communtity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_detail_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // appInfo must not be null, since its id and model id are read right after.
        appInfo = (AppListInfo) getArguments().getSerializable("appListInfo");
        postNumber = getArguments().getString("postnumb");
        int id = appInfo.getId();
        int modelId = appInfo.getModelId();
        AppDetailHeadFragment headFragment = AppDetailHeadFragment.newInstance(appInfo);
        AppDetailOfferFragment offerFragment = AppDetailOfferFragment.newInstance(appInfo, "appDetails");
        // The community fragment is created in both branches but added only in the "display"
        // branch.
        AppDetailCommunityFragment communityFragment = AppDetailCommunityFragment.newInstance(id, modelId, postNumber);
        // TextUtils.equals accepts null, so a missing argument takes the else branch with no
        // exception. For example, "display" adds three children, while "hide" or null adds two.
        if (TextUtils.equals("display",getArguments().getString("communtity"))){
            // The children go into this fragment's child manager and replace any earlier ones.
            // commitAllowingStateLoss lets this run after state is saved, but then the transaction
            // is not restored.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_appdetail_head, headFragment)
                    .replace(R.id.fl_appdetail_offer, offerFragment)
                    .replace(R.id.fl_appdetail_community, communityFragment)
                    .show(headFragment)
                    .show(offerFragment)
                    .show(communityFragment)
                    .commitAllowingStateLoss();
        }else {
            // The same transaction as above, but without the community frame.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_appdetail_head, headFragment)
                    .replace(R.id.fl_appdetail_offer, offerFragment)
                    .show(headFragment)
                    .show(offerFragment)
                    .commitAllowingStateLoss();
            // The bottom margin moves to the offer frame because the community list, which would
            // otherwise carry it, is not shown. The dp95/dp60 choice follows the same activity
            // flag.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (BmAppDetailActivity.largeBottomMargin){
                layoutParams1.setMargins(0, 0, 0, getResources().getDimensionPixelSize( com.melvoto.R.dimen.dp95));
            }else {
                layoutParams1.setMargins(0, 0, 0, getResources().getDimensionPixelSize( com.melvoto.R.dimen.dp60));
            }
            // GONE removes the empty community frame from the layout, so it takes no space.
            mFlAppdetailCommunity.setVisibility(View.GONE);
            mFlAppdetailOffer.setLayoutParams(layoutParams1);
        }
    }

}
