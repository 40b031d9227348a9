/*
 * Shows the comments that came with an app's AppListInfo argument in an OfferAdapter list and
 * keeps them updated through EventBus events. onViewCreated registers on the default EventBus,
 * creates the presenter and reads the arguments before setupRecyclerView builds the adapter from
 * them. A successful praise result updates that comment in the shared list and redraws. A refresh
 * event pushes the list to the adapter again. The fragment unregisters in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentInfo;
import com.torvenix.pellanix.mvp.contract.OfferContract;
import com.torvenix.pellanix.mvp.presenter.OfferPresenterImpl;
import com.torvenix.pellanix.mvp.ui.adapter.offer.OfferAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.offer.OfferAdapterConfig;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 应用详情-优惠--fragment
 */
public class AppDetailOfferFragment extends SyvimexFragment implements OfferContract.OfferView {
    @BindView(R.id.rv_appdetail_offer)
    RecyclerView mRecyclerView;   //recyclerView

    private LinearLayoutManager layoutManager;
    private OfferContract.OfferPresenter presenter;
    private OfferAdapter adapter;  //adapter
    private AppListInfo appInfo;
    /**
     * Taken from the arguments, for example "appDetails" when AppDetailFragment creates it, and
     * passed on to the adapter config.
     */
    private String type;

    public static AppDetailOfferFragment newInstance(AppListInfo appInfo, String type) {
        AppDetailOfferFragment fragment = new AppDetailOfferFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appInfo);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.appdetail_offer_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        // onViewCreated can run again for the same instance, while registration lasts until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must exist before setupRecyclerView, because it is handed to the adapter
        // config.
        presenter = new OfferPresenterImpl(this);
        appInfo = (AppListInfo) getArguments().getSerializable("appListInfo");
        type = getArguments().getString("type");
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false); //禁用嵌套滚动
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The whole arguments bundle, the presenter, the constant 1 and the type all go into the
        // config the adapter is built from.
        OfferAdapterConfig adapterConfig = new OfferAdapterConfig(getContext(), getArguments(), presenter, 1, type);
        adapter = new OfferAdapter(adapterConfig);
        // A null or empty comment list leaves the adapter without comments.
        if (appInfo.getComments() != null && appInfo.getComments().size() > 0) {
            // The user id goes through a string and back to an int, so a user id of 42 becomes
            // "42" and then 42.
            adapter.setComments(appInfo.getComments(), Integer.parseInt(String.valueOf(appInfo.getUserId())));
        }

        mRecyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onEventStar(CommentContent event) {
        // Only successful results change anything. The event's position indexes appInfo's comment
        // list, so it must be in range and the list must not be null. That comment is marked
        // praised (1), its praise count is copied from the event, and the whole list is redrawn.
        if (event.isReqResult()) {
            appInfo.getComments().get(event.getPosition()).setIsPraise(1);
            appInfo.getComments().get(event.getPosition()).setPraiseNum(event.getPraiseNum());
            adapter.setComments(appInfo.getComments(), Integer.parseInt(String.valueOf(appInfo.getUserId())));
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void refresh(RefreshCommentEvent refreshCommentEvent) {
        // Sends appInfo's current comment list to the adapter again, so changes made to that same
        // list show up.
        if (refreshCommentEvent.refresh) {
            adapter.setComments(appInfo.getComments(), Integer.parseInt(String.valueOf(appInfo.getUserId())));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregistering here, not in onDestroyView, means events can still reach the handlers between
     * the two callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Comment-load results from the presenter are ignored here.
     */
    @Override
    public void onCommentLoaded(CommentInfo data) {

    }


}
