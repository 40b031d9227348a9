/*
 * Renders the related-apps section of an app detail page from one SyvimexRelated entity. It builds
 * three parts: a vertical RecyclerView of similar apps with live download buttons, a container of
 * same-app cells built as plain child views, and an optional clickable banner. fillData drives
 * every part, then applies the two titles last, so an empty title can hide a header that the list
 * step just made visible. The inner adapter keeps a map from download URL to the bound row view,
 * so notifyAdapterItem and updateProgress can refresh just the row showing a given download. Taps
 * on rows, same-app cells and the banner all start other activities through the view's context.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.business.BuildAppInfoBiz;
import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.pellanix.components.ui.BmApplicationDetailsActivity;
import com.torvenix.pellanix.components.viewholder.BmHomepageVViewHolder;
import com.torvenix.pellanix.components.views.FullyLinearLayoutManager;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexBannerwall;
import com.torvenix.pellanix.data.homepage.SyvimexRelated;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BmHomepageDetailsCorrelationItem extends LinearLayout {

    private TextView     likeTitleView;
    private TextView     sameTitleView;
    private LinearLayout sameAppContainer;
    private RecyclerView recyclerView;
    private FullyLinearLayoutManager linearLayoutManager;
    /**
     * Created once in initViews and reused for every fillData call; only its list is swapped,
     * never the adapter itself.
     */
    private BmHomepageDetailsCorrelationItemAdapter                         adapter;
    private ImageView banner;
    private View likeAppDivider;
    private View sameAppDivider;
    private View bannerDivider;

    public BmHomepageDetailsCorrelationItem(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageDetailsCorrelationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageDetailsCorrelationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaches the layout into this view; every findViewById below depends on this running
        // first.
        inflate(getContext(), R.layout.bm_item_homepage_detail_correlation, this);
        likeTitleView = (TextView) findViewById(R.id.id_tv_homepageDetail_correlation_likeTitle);
        recyclerView = (RecyclerView) findViewById(R.id.id_rv_homepageDetail_correlation_likeContainer);
        linearLayoutManager = new FullyLinearLayoutManager(getContext());
        //设置线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        adapter = new BmHomepageDetailsCorrelationItemAdapter(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        sameTitleView = (TextView) findViewById(R.id.id_tv_homepageDetail_correlation_sameTitle);
        sameAppContainer = (LinearLayout) findViewById(R.id.id_ll_homepageDetail_correlation_sameContainer);
        banner = (ImageView) findViewById(R.id.id_iv_homepageDetail_banner);

        likeAppDivider = findViewById(R.id.id_v_homepageDetail_correlation_dividerLike);
        sameAppDivider = findViewById(R.id.id_v_homepageDetail_correlation_dividerSame);
        bannerDivider = findViewById(R.id.id_v_homepageDetail_correlation_divideBanner);
    }


    /**
     * Expects a non-null entity. Order matters: setAdapterData and addSameApp make their titles
     * visible when they have rows, and only afterwards do the title setters hide a title whose
     * text is empty.
     */
    public void fillData(SyvimexRelated entity) {
        LogUtil.e("zx", "SyvimexRelated " + entity);
        LogUtil.e("zx", "SyvimexRelated " + entity.getAlikeApps());

        setAdapterData(entity.getAlikeApps());

        addSameApp(entity.getSameApps());

        addBanner(entity.getSyvimexBannerwall());

        setLikeTitleView(entity.getAlikeTitle());

        setSameTitleView(entity.getSameTitle());

    }

    /**
     * A null bannerwall changes nothing, so a banner from an earlier call stays. With a URL, the
     * image is loaded by Universal Image Loader and a click action is attached; without one, the
     * banner is hidden.
     */
    private void addBanner(final SyvimexBannerwall bannerwall) {
        if (bannerwall != null) {
            String url = bannerwall.getBannerUrl();
            if (!TextUtils.isEmpty(bannerwall.getBannerUrl())) {
                banner.setVisibility(VISIBLE);
                bannerDivider.setVisibility(VISIBLE);

                ImageLoader.getInstance().displayImage(url, banner);

                banner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 1 opens the web view with bannerAction as the url extra plus the
                        // action title. Status 2 treats bannerAction as an app id passed as
                        // activeValue to the detail screen. Status 3 treats it as a fully
                        // qualified activity class name. Any other status does nothing.
                        int type = bannerwall.getBannerStatus();
                        switch (type) {
                            case 1://h5
                                String url = bannerwall.getBannerAction();
                                String title = bannerwall.getBannerActionTitle();
                                Intent webIntent = new Intent();
                                Bundle webBundle = new Bundle();
                                webBundle.putString("url", url);
                                webBundle.putString("title", title);
                                webIntent.putExtras(webBundle);
                                webIntent.setClass(getContext(), BmWebViewActivity.class);
                                getContext().startActivity(webIntent);
                                break;
                            case 2://app主键
                                String appId = bannerwall.getBannerAction();
                                Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("activeValue", appId);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                                break;
                            case 3://Activity
                                try {
                                    String clzName = bannerwall.getBannerAction();
                                    if (!TextUtils.isEmpty(clzName)) {
                                        // The class is loaded by name at click time; an unknown
                                        // name lands in the empty catch, so nothing opens.
                                        Class<?> clazz = Class.forName(clzName);
                                        Intent activityIntent = new Intent();
                                        activityIntent.setClass(getContext(), clazz);
                                        getContext().startActivity(activityIntent);
                                    }
                                } catch (ClassNotFoundException e) {
                                }
                                break;
                        }
                    }
                });

            } else {
                banner.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears old cells first, so repeated calls replace rather than append. With data, it shows
     * the title, container and divider and adds one cell per app in list order; a null or empty
     * list hides all three.
     */
    private void addSameApp(List<SyvimexAppWithBLOBs> data) {

        sameAppContainer.removeAllViews();
        if (data != null && data.size() > 0) {
            sameTitleView.setVisibility(VISIBLE);
            sameAppContainer.setVisibility(VISIBLE);
            sameAppDivider.setVisibility(VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                final SyvimexAppWithBLOBs syvimexAppWithBLOBs = data.get(i);
                BmHomepageDetailSameSubitem subitem = new BmHomepageDetailSameSubitem(getContext());
                subitem.setAppIcon(syvimexAppWithBLOBs.getIcon());
                subitem.setAppName(syvimexAppWithBLOBs.getAppname());
                subitem.setAppSize(Formatter.formatFileSize(getContext(), syvimexAppWithBLOBs.getContentlength()));
                int downCount = syvimexAppWithBLOBs.getDownloadCount();
                // Counts of ten thousand or more are shown in 万 units with integer division, so
                // 25000 becomes "2万下载" and 19999 becomes "1万下载"; smaller counts show as is, for
                // example 9999 gives "9999次下载".
                if (downCount >= 10000) {
                    subitem.setAppDowncount((downCount / 10000) + "万下载");
                } else {
                    subitem.setAppDowncount(downCount + "次下载");
                }
                // Every cell gets the same weight of 1 with MATCH_PARENT width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
                subitem.setLayoutParams(params);
                sameAppContainer.addView(subitem);


                subitem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole entity is passed as a Serializable under SyvimexAppWithBLOBs,
                        // unlike the banner path, which passes only an id as activeValue.
                        bundle.putSerializable("SyvimexAppWithBLOBs", syvimexAppWithBLOBs);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
            }

        } else {
            sameTitleView.setVisibility(GONE);
            sameAppContainer.setVisibility(GONE);
            sameAppDivider.setVisibility(GONE);
        }
    }


    /**
     * Only hides on an empty title and never makes the view visible again; visibility is turned on
     * by setAdapterData, which fillData calls first.
     */
    private void setLikeTitleView(String title) {
        if(!TextUtils.isEmpty(title)){
            likeTitleView.setText(title);
        }else{
            likeTitleView.setVisibility(GONE);
        }
    }

    /**
     * Only hides on an empty title; the matching show happens in addSameApp, which fillData calls
     * first.
     */
    private void setSameTitleView(String title) {
        if(!TextUtils.isEmpty(title)){
            sameTitleView.setText(title);
        }else{
            sameTitleView.setVisibility(GONE);
        }
    }

    /**
     * A null or empty list is ignored, leaving the previous rows and visibility in place.
     * Otherwise the list is stored by reference and a full refresh is requested.
     */
    public void setAdapterData(List<SyvimexAppWithBLOBs> list) {
        if (adapter != null  && list != null && list.size() > 0) {
            likeTitleView.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            likeAppDivider.setVisibility(VISIBLE);
            adapter.setData(list);
            LogUtil.e("gl","list size = "+list.size());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes every row whose download address equals url, so rows sharing an address all
     * rebind; url must be non-null because equals is called on it. With three rows where rows 0
     * and 2 share the url, notifyItemChanged runs for 0 and 2.
     */
    public void notifyAdapterItem(String url){
        if(adapter != null){
            List<SyvimexAppWithBLOBs> list = adapter.getData();
            if(list != null && list.size() > 0){
                for(int i=0;i< list.size();i++){
                    if(url.equals(list.get(i).getDownadress())){
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }


    private class BmHomepageDetailsCorrelationItemAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<SyvimexAppWithBLOBs> data;

        /**
         * Maps a download URL to the row view currently bound to it. onBindViewHolder keeps each
         * view under at most one URL, so a recycled view stops receiving updates for the app it
         * showed before.
         */
        private ConcurrentHashMap<String, IUpdateDownloadButton> map = new ConcurrentHashMap<>();
        public BmHomepageDetailsCorrelationItemAdapter(Context context) {
            this.context = context;
        }

        public List<SyvimexAppWithBLOBs> getData() {
            return data;
        }

        public void setData(List<SyvimexAppWithBLOBs> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogUtil.e("gl", "onCreateViewHolder");
            return new BmHomepageVViewHolder(new BmRecommend4SubItem(context));
        }

        @Override
        public int getItemCount() {
            // Returns zero for both a null and an empty list.
            return data != null && data.size() > 0 ? data.size() : 0;
        }

        /**
         * Returns null when the list is null or empty; otherwise it relies on List.get for bounds.
         */
        public SyvimexAppWithBLOBs getItem(int position) {
            return data != null && data.size() > 0 ? data.get(position) : null;
        }

        /**
         * Pushes the cached AppInfo for url to the row mapped to it; does nothing if no bound row
         * currently shows that URL.
         */
        public void updateProgress(String url) {
            //获取要更新的item
            IUpdateDownloadButton downloadListItem = map.get(url);
            AppInfo info = AppCache.getAppInfo(url);
            if (downloadListItem != null) {
                downloadListItem.updateStatus(info);
            }
        }

        public void showException(String url) {

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            LogUtil.e("zx","Changed nnnnnnn" + "  Position :  " + position);
            final SyvimexAppWithBLOBs entity = getItem(position);

            if (this.data != null && data.size() > 0) {
                BmRecommend4SubItem subItem = (BmRecommend4SubItem) holder.itemView;
                // The last row gets no divider: with 3 items, positions 0 and 1 show one and
                // position 2 does not.
                if (position == data.size() - 1) {
                    subItem.setDivider(false);
                } else {
                    subItem.setDivider(true);
                }
            }
            bindHolderByType(holder,entity);

            //构建一个AppInfo，
            final AppInfo info = BuildAppInfoBiz.initAppInfo(entity.getDownadress(), entity.getAppname(), entity.getIcon(), entity.getAppid(),entity.getApppackagename());
            IUpdateDownloadButton iUpdateButton;
            // If this view is already registered for this URL, it is kept. Otherwise the view is
            // removed from whatever URL it held before (values().remove drops one matching entry)
            // and registered under the new URL; if another view held this URL, put replaces it.
            if (map.get(info.getUrl()) == holder.itemView) {
                iUpdateButton = map.get(info.getUrl());
            } else {
                iUpdateButton = (IUpdateDownloadButton) holder.itemView;
                map.values().remove(iUpdateButton);
                map.put(info.getUrl(), iUpdateButton);
            }
            int appStatus = info.getAppstatus();   //游戏的状态
            int downloadStatus = info.getStatus(); //下载的状态

            // Progress is pushed only for download status 1 or 2 with app status zero or below;
            // the status itself is updated in every case.
            if (downloadStatus < 3 && downloadStatus > 0 && appStatus <= 0) {
                iUpdateButton.updateProgress(info.getProgress());
            }
            iUpdateButton.updateStatus(info);

            final IUpdateDownloadButton finalDownloadButton = iUpdateButton;
            // The listener captures this bind's info, so each rebind replaces it with the current
            // app's data.
            iUpdateButton.setOnButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuildAppInfoBiz.startDownload(context, info, finalDownloadButton);
                }
            });

        }

        /**
         * Fills text, icon, tags and the row click; the download-count text follows the same 万
         * rule as addSameApp. Tapping the row body opens the detail screen with the entity, while
         * the button listener set in onBindViewHolder starts downloads.
         */
        private void bindHolderByType(RecyclerView.ViewHolder holder,final SyvimexAppWithBLOBs entity) {
            final BmRecommend4SubItem subItem4 = (BmRecommend4SubItem) holder.itemView;
            subItem4.setAppIcon(entity.getIcon());
            subItem4.setAppName(entity.getAppname());
            subItem4.setAppSize(Formatter.formatFileSize(context, entity.getContentlength()));
            int downCount = entity.getDownloadCount();
            if (downCount >= 10000) {
                subItem4.setDownCount((downCount / 10000) + "万下载");
            } else {
                subItem4.setDownCount(downCount + "次下载");
            }

            subItem4.setAppIntro(entity.getBreif());

            subItem4.addFlags(entity.getTagList(), R.drawable.tags_drawable_default);

            subItem4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BmApplicationDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SyvimexAppWithBLOBs", entity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

    }

}
