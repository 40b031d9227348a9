/*
 * A home page section made of a title bar and a RecyclerView list. The five-argument constructor
 * stores the layout type, source, event bus and client; setupRecyclerView then picks the
 * orientation and background from the layout type and builds a HomeItemAdapter from those values.
 * A title comes either from showTitle or from setHomePageTitle, and either one can open
 * BmMoreActivity. After setup, setAdapterData fills the list. Download callbacks keyed by URL
 * arrive through updateDownloadProgress and refreshDownloadState, which find matching items by
 * their download or speed-up URL.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.constants.AppConstants;
import com.torvenix.pellanix.business.AppDownloadHelper;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.adapter.HomeItemAdapter;
import com.torvenix.pellanix.component.holder.AppViewHolder;
import com.torvenix.pellanix.component.interfaces.AppItemView;
import com.torvenix.pellanix.component.view.BmHomepageTitleView;
import com.torvenix.pellanix.component.view.FullyLinearLayoutManager;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.HomeTitleInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.torvenix.downframework.data.DownloadStore;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BmHomePageItem<T> extends LinearLayout{

    private LinearLayout  container;
    private BmHomepageTitleView titleView;
    private RecyclerView recyclerView;
    private FullyLinearLayoutManager layoutManager;
    private HomeItemAdapter adapter;
    /**
     * Both stay null unless the five-argument constructor sets them, and setupRecyclerView
     * switches on layoutType.
     */
    private String layoutType,source;
    private EventBus eventBus;
    private CommonClient client;
    /**
     * Calls the private one-argument constructor first so the layout is inflated before the fields
     * are assigned. The adapter is not created here; setupRecyclerView must be called before any
     * data is shown.
     */
    public BmHomePageItem(Context context,String layoutType,String source,EventBus eventBus ,CommonClient client) {
        this(context);
        this.layoutType = layoutType;
        this.source = source;
        this.eventBus = eventBus;
        this.client = client;
    }
    private BmHomePageItem(Context context) {
        super(context);
        initView();
    }

    public BmHomePageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomePageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.bm_item_homepage,this);
        titleView = (BmHomepageTitleView) findViewById(R.id.id_iv_homepageVertical_titleview);
        recyclerView = (RecyclerView) findViewById(R.id.id_rv_homepageVertical_recyclerView);
        container = (LinearLayout) findViewById(R.id.bm_item_homepage);//整体
        layoutManager = new FullyLinearLayoutManager(getContext());

    }

    /**
     * Requires a non-null layoutType, since a switch on a null String throws NullPointerException;
     * only the five-argument constructor supplies one. Each call builds a new adapter, so data
     * given earlier through setAdapterData is not carried over.
     */
    public void setupRecyclerView(int thirdTab){
        switch (layoutType){
            // Types "1", "2", "3", "specials" and "search" are horizontal. "3" and "search" also
            // call setScrollEnabled(true) on the layout manager. Only "specials" gets the colorful
            // background; every other case clears it. "4" and any unknown type are vertical.
            case "1":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "2":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "3":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
            case "4":
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "specials":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(R.drawable.home_colorful_item);
                break;
            case "search":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
            default:
                recyclerView.setBackgroundResource(0);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                break;
        }
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same layout type, source, event bus and client, so it can
        // render items to match the orientation chosen above.
        adapter = new HomeItemAdapter<>(getContext(),layoutType,source,eventBus,client);
        adapter.setThirdTab(thirdTab);
        AppStatusHelper.configureRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Turning off change animations stops DefaultItemAnimator from cross-fading an item each
        // time notifyItemChanged is used for download progress.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof android.support.v7.widget.DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * The title is always set first with empty middle and right parts. Only type 1 adds the "more"
     * label and a click handler that opens BmMoreActivity with the title, target id, category id,
     * category group and target type. Any exception is swallowed and leaves the title as far as it
     * got.
     */
    public void showTitle(final String title,int type,final int categoryId, final int targetId ,final String tcateGroup,final int targetType){
        try {
            titleView.setTitles(title, "", "");
            if (type == 1) {
                titleView.setTitles(title, "", "更多>>");
                titleView.setRightTitleClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(getContext(), "首页-更多", title);
                        Intent intent = new Intent(getContext(), BmMoreActivity.class);
                        intent.putExtra(AppConstants.KEY_TITLE, title);
                        intent.putExtra(AppConstants.KEY_TARGET_ID, targetId);
                        intent.putExtra(AppConstants.KEY_CATEGORY_ID, categoryId);
                        intent.putExtra(AppConstants.KEY_CATE_GROUP,tcateGroup);
                        intent.putExtra(AppConstants.KEY_TARGET_TYPE,targetType);
                        getContext().startActivity(intent);
                    }
                });
            }
        }catch (Exception e){

        }
    }
    /**
     * Builds the title from the first ModelDataInfo of the title object. An empty or null model
     * list throws, and the catch below leaves the title view untouched. Unlike showTitle, the
     * right-title click always opens BmMoreActivity and passes only the title, target id and
     * category id.
     */
    public void setHomePageTitle(HomeTitleInfo titleBO){
        try {

            // The cast assumes the first element of getModelData is a ModelDataInfo; any other
            // type ends in the catch.
            final ModelDataInfo modelData = (ModelDataInfo) titleBO.getModelData().get(0);
            final String lefttitle = modelData.getLeftTitle();
            String middletitle = modelData.getMiddleTitle();
            String righttitle = modelData.getRightTitle();
            titleView.setTitles(lefttitle, middletitle, righttitle);
            titleView.setRightTitleClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(getContext(), "首页-更多", source);
                    Intent intent = new Intent(getContext(), BmMoreActivity.class);
                    intent.putExtra(AppConstants.KEY_TITLE, modelData.getLeftTitle());
                    intent.putExtra(AppConstants.KEY_TARGET_ID, modelData.getTargetContentId());
                    intent.putExtra(AppConstants.KEY_CATEGORY_ID, modelData.getCategoryId());
                    getContext().startActivity(intent);
                }
            });
        }catch (Exception e){

        }
    }

    public void setTitleFullWidth() {
        titleView.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Does nothing until setupRecyclerView has created the adapter. After that it replaces the
     * whole list and redraws every item.
     */
    public void setAdapterData(List<T> list) {
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans every item and casts each one to AppListInfo, so T must be AppListInfo. The tag is
     * tested against the download URL first and then against the speed-up URL. Every matching item
     * is updated, not just the first. The last argument passed to buildAppInfo is "0" for a plain
     * download and "1" for a speed-up download.
     */
    public void updateDownloadProgress(String tag) {
        if (null != adapter) {
            List<T> list = adapter.getData();
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (tag.equals(((AppListInfo) list.get(i)).getDownloadUrl())) {
                        AppListInfo appListInfo = ((AppListInfo) list.get(i));
                        AppInfo gameInfo = AppDownloadHelper.buildAppInfo(appListInfo.getDownloadUrl(),appListInfo.getName(),
                                appListInfo.getIcon(),appListInfo.getId(),appListInfo.getPackageName(),appListInfo.getVersionCode(),"0");
                        // The list index is used as the layout position, which assumes the adapter
                        // shows the items one to one in list order. A visible holder is updated
                        // directly so that only progress and state change. An off-screen item is
                        // instead marked changed so it rebinds when it scrolls into view.
                        AppViewHolder holder = (AppViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                        if (null != holder) {
                            AppItemView itemView = (AppItemView) holder.itemView;
                            itemView.updateProgress(gameInfo.getProgress());
                            itemView.updateState(gameInfo);
                        } else {
                            adapter.notifyItemChanged(i);
                        }
                    }else if(tag.equals(((AppListInfo) list.get(i)).getSpeedUpUrl())){
                        AppListInfo appListInfo = ((AppListInfo) list.get(i));
                        AppInfo gameInfo = AppDownloadHelper.buildAppInfo(appListInfo.getSpeedUpUrl(),appListInfo.getName(),
                                appListInfo.getIcon(),appListInfo.getId(),appListInfo.getPackageName(),appListInfo.getVersionCode(),"1");
                        AppViewHolder holder = (AppViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                        if (null != holder) {
                            AppItemView itemView = (AppItemView) holder.itemView;
                            itemView.updateProgress(gameInfo.getProgress());
                            itemView.updateState(gameInfo);
                        } else {
                            adapter.notifyItemChanged(i);
                        }
                    }

                }
            }
        }
    }

    /**
     * For each item, the URL compared with the tag depends on DownloadStore. If a speed-up URL is
     * present in the store, only the speed-up URL can match; otherwise only the download URL can.
     * notifyDownloadStateChanged runs once per matching item, so duplicate URLs notify more than
     * once.
     */
    public void refreshDownloadState(String tag){
        if (null != adapter) {
            List<T> list = adapter.getData();
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if(DownloadStore.exists(((AppListInfo) list.get(i)).getSpeedUpUrl())){
                        if (tag.equals(((AppListInfo) list.get(i)).getSpeedUpUrl())) {
                            adapter.notifyDownloadStateChanged(tag);
                        }
                    }else{
                        if (tag.equals(((AppListInfo) list.get(i)).getDownloadUrl())) {
                            adapter.notifyDownloadStateChanged(tag);
                        }
                    }

                }
            }
        }
    }
}
