/*
 * Builds one home-page section from a BmHomeModules record. bindModules clears the root container,
 * then walks the module's templates in order and adds one child view per template code, so the
 * on-screen order follows the template list. Views that show app lists are recorded in itemMap, an
 * identity map from each app list to an ItemHolder holding the view and the section position.
 * notifyDownloadChanged and notifyDownloadFinished scan that map by URL to refresh the matching
 * views. itemMap may be supplied through setItemMap and shared with the caller; otherwise it is
 * created on first use.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.util.JsonConverter;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.home.BmHomeAdvData;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.data.model.home.BmHomeHeadlinesData;
import com.torvenix.pellanix.data.model.home.BmHomeMenuData;
import com.torvenix.pellanix.data.model.home.BmHomeModules;
import com.torvenix.pellanix.data.model.home.BmHomeTemplates;
import com.torvenix.pellanix.data.model.home.BmHomeTitleData;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 首页布局1实现类
 */

public class HomeOneItem extends LinearLayout{
    /**
     * Container found inside the inflated layout; every template view is added here, not to this
     * view directly.
     */
    LinearLayout rootLayout;
    /**
     * Holds the most recently created BmHomePageItem; each adv, category, specials, chosen or
     * share template replaces it.
     */
    private BmHomePageItem pageItem;
    /**
     * Keys are compared by reference, not by list contents, so two lists with equal elements stay
     * separate entries; null until set or first needed.
     */
    private IdentityHashMap<List<AppListInfo>, ItemHolder> itemMap;
    private BmRecommendViewPagerItem bannerItem;
    /**
     * Set only by a non-empty headlines template and returned by getHandler in place of the View's
     * own handler.
     */
    private Handler handler;
    /**
     * Last converted tab group list; it is only used while filling itemMap.
     */
    private List<AppListInfo> appList;
    private Context context;
    
    /**
     * The map is stored by reference, so holders that bindModules adds or removes are seen by
     * whoever passed it in; call this before bindModules to share it.
     */
    public void setItemMap(IdentityHashMap<List<AppListInfo>, ItemHolder> itemMap) {
        this.itemMap = itemMap;
    }
    
    public HomeOneItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    
    public HomeOneItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    
    public HomeOneItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    
    /**
     * All three constructors call this, so rootLayout is looked up before any bind runs.
     */
    private void initView() {
        inflate(getContext(), R.layout.bm_item_homeone, this);
        rootLayout = (LinearLayout) findViewById(R.id.homeOne_root);
    }
    
    /**
     * Rebuilds the section for one module; position is copied into each ItemHolder created here. A
     * null or empty template list leaves the current views and map untouched.
     */
    public void bindModules(BmHomeModules data,int position) {
        List<BmHomeTemplates> templates = data.getTemplates();
        if (templates != null && templates.size() > 0) {
            String statisticsType = data.getStatisticsType();
            // Drops map entries whose view is a current child of rootLayout. This must run before
            // removeAllViews, because after that getParent no longer returns rootLayout and the
            // stale holders could not be found.
            if (itemMap != null) {
                Iterator<ItemHolder> holders = itemMap.values().iterator();
                while (holders.hasNext()) {
                    ItemHolder holder = holders.next();
                    if ((holder.getPageItem() != null && holder.getPageItem().getParent() == rootLayout)
                            || (holder.getTabItem() != null && holder.getTabItem().getParent() == rootLayout)) {
                        // Removal goes through the iterator because removing through the map while
                        // iterating its values would throw ConcurrentModificationException.
                        holders.remove();
                    }
                }
            }
            rootLayout.removeAllViews();
            for (BmHomeTemplates template : templates) {
                String type = template.getCode();
                // A code that matches no case adds nothing; a null code throws
                // NullPointerException, because a String switch calls hashCode on it.
                switch (type) {
                    case "adv":
                        pageItem = new BmHomePageItem(context, type,statisticsType);
                        List<BmHomeAdvData> advData = template.getData();
                        // The view is added only when there is data, so an empty adv template adds
                        // nothing.
                        if (advData != null && advData.size() > 0) {
                            Type advType = new TypeToken<List<BmHomeAdvData>>() {
                            }.getType();
                            advData = JsonConverter.convert(advData, advType);
                            pageItem.setupLayout(0);
                            pageItem.setAdapterData(advData);
                            rootLayout.addView(pageItem);
                        }
                        break;
                    case "tabCategory":
                        BmHomeTabPageItem tabPageItem = new BmHomeTabPageItem(context, type,statisticsType);
                        List<AppListInfo> tabDataList = template.getData();
                        Map<String, List<AppListInfo>> dataGroup = template.getDataGroup();
                        // Every group list gets a holder pointing at the same tab view, so a URL
                        // found in any tab's list reaches this one view. Groups are converted only
                        // to build map keys; setTabData receives the unconverted dataGroup.
                        if (dataGroup != null && dataGroup.size() > 0) {
                            Iterator<List<AppListInfo>> iterator = dataGroup.values().iterator();
                            while (iterator.hasNext()) {
                                List<AppListInfo> list = iterator.next();
                                Type type1 = new TypeToken<List<AppListInfo>>() {
                                }.getType();
                                appList = JsonConverter.convert(list, type1);
                                if (itemMap == null) {
                                    itemMap = new IdentityHashMap<>();
                                }
                                // containsKey matches only the identical list object, so an
                                // existing holder for that exact list keeps its older view and
                                // position.
                                if (!itemMap.containsKey(appList)) {
                                    ItemHolder itemHolder = new ItemHolder();
                                    itemHolder.setTabItem(tabPageItem);
                                    itemHolder.setPosition(position);
                                    itemMap.put(appList,itemHolder);
                                }
                            }
                        }
                        // Unlike the other cases, the tab view is added even when dataGroup is
                        // null or empty.
                        tabPageItem.setTabData(tabDataList, dataGroup);
                        rootLayout.addView(tabPageItem);
                        break;
                    case "topSelling":
                        // Rank data is passed on without conversion and gets no map entry, so the
                        // download notifications below do not reach this view.
                        BmHomeRankItem rankItem = new BmHomeRankItem(context);
                        rankItem.setRankData(template.getData(), template.getDataGroup(),statisticsType);
                        rootLayout.addView(rankItem);
                        break;
                    case "category":
                        int orderStyle = template.getOrderStyle();
                        // The orderStyle number, not the code, becomes the view type; an
                        // orderStyle of 2 is passed as the string "2".
                        pageItem = new BmHomePageItem(context, String.valueOf(orderStyle),statisticsType);
                        addPageItem(template.getData(),position,pageItem);
                        break;
                    case "banner":
                        bannerItem = new BmRecommendViewPagerItem(context);
                        List<BmHomeBannerData> bannerData = template.getData();
                        if (bannerData != null && bannerData.size() > 0) {
                            Type bannerType = new TypeToken<List<BmHomeBannerData>>() {
                            }.getType();
                            bannerData = JsonConverter.convert(bannerData, bannerType);
                            bannerItem.setBannerData(bannerData, statisticsType);
                            bannerItem.setupBanner();
                            rootLayout.addView(bannerItem);
                        }
                        break;
                    case "title":
                        BmHomeTitleItem titleItem = new BmHomeTitleItem(context);
                        List<BmHomeTitleData> titleData = template.getData();
                        if (titleData != null && titleData.size() > 0) {
                            Type titleType = new TypeToken<List<BmHomeTitleData>>() {
                            }.getType();
                            titleData = JsonConverter.convert(titleData, titleType);
                            titleItem.setTitleData(titleData);
                            rootLayout.addView(titleItem);
                        }
                        break;
                    case "menu":
                        int orderStyle2 = template.getOrderStyle();
                        BmRecommendMenuItem menuItem = new BmRecommendMenuItem(context,orderStyle2);
                        List<BmHomeMenuData> menuData = template.getData();
                        if (menuData != null && menuData.size() > 0) {
                            Type menuType = new TypeToken<List<BmHomeMenuData>>() {
                            }.getType();
                            menuData = JsonConverter.convert(menuData, menuType);
                            menuItem.setMenuData(menuData,statisticsType);
                            rootLayout.addView(menuItem);
                        }
                        break;
                    case "headlines":
                        BmRecommendAutoTextItem autoTextItem = new BmRecommendAutoTextItem(context);
                        List<BmHomeHeadlinesData> list = template.getData();
                        if (list != null && list.size() > 0) {
                            Type listType = new TypeToken<List<BmHomeHeadlinesData>>() {
                            }.getType();
                            list = JsonConverter.convert(list, listType);
                            autoTextItem.setAutoTextData(list);
                            // Kept so that getHandler can expose the headline view's handler.
                            handler = autoTextItem.getHandler();
                            rootLayout.addView(autoTextItem);
                        } else {
                            // With no headlines the view gets null data and is not added, and any
                            // handler from an earlier bind stays in place.
                            autoTextItem.setAutoTextData(null);
                        }
                        break;
                    // These three cases differ only in the type string given to BmHomePageItem.
                    case "specials":
                        pageItem = new BmHomePageItem(context, type,statisticsType);
                        addPageItem(template.getData(),position,pageItem);
                        break;
                    case "chosen":
                        pageItem = new BmHomePageItem(context, type,statisticsType);
                        addPageItem(template.getData(),position,pageItem);
                        break;
                    case "share":
                        pageItem = new BmHomePageItem(context, type,statisticsType);
                        addPageItem(template.getData(),position,pageItem);
                        break;
                }
            }
        }
    }

    /**
     * Converts the list, registers it in itemMap with this view and position, then sets layout
     * mode 0, sets the data and adds the view. Null or empty data adds and registers nothing. The
     * parameter shadows the pageItem field, which the caller has already assigned.
     */
    public void addPageItem(List<AppListInfo> data, int position, BmHomePageItem pageItem) {
        if (data != null && data.size() > 0) {
            Type advType = new TypeToken<List<AppListInfo>>() {
            }.getType();
            List<AppListInfo> data1 = JsonConverter.convert(data, advType);
            if (itemMap == null) {
                itemMap = new IdentityHashMap<>();
            }
            if (!itemMap.containsKey(data1)) {
                ItemHolder itemHolder = new ItemHolder();
                itemHolder.setPageItem(pageItem);
                itemHolder.setPosition(position);
                itemMap.put(data1,itemHolder);
            }
            pageItem.setupLayout(0);
            pageItem.setAdapterData(data1);
            rootLayout.addView(pageItem);
        }
    }

    /**
     * Scans every registered list, and for each app whose download or speed-up URL equals url,
     * asks the holder's page view and tab view to update that URL. TextUtils.equals treats two
     * nulls as equal, and a list with two matching apps causes two update calls. itemMap must be
     * non-null, so it has to be set or created by a bind first.
     */
    public void notifyDownloadChanged(String url) {
        for (Map.Entry<List<AppListInfo>, ItemHolder> listItemHolderEntry : itemMap.entrySet()) {
            List<AppListInfo> key = listItemHolderEntry.getKey();
            ItemHolder itemHolder = listItemHolderEntry.getValue();
            for (AppListInfo appListInfo : key) {
                if (TextUtils.equals(appListInfo.getDownloadUrl(), url) || TextUtils.equals(appListInfo.getSpeedUpUrl(), url)) {
                    BmHomePageItem pageItem = itemHolder.getPageItem();
                    if (pageItem != null) {
                        pageItem.updateItemByUrl(url);
                    }
                    BmHomeTabPageItem tabItem = itemHolder.getTabItem();
                    if (tabItem != null) {
                        tabItem.updateItemByUrl(url);
                    }
                }
            }
        }
    }

    /**
     * Same scan as notifyDownloadChanged, but it matches only the download URL, a null download
     * URL never matches, and it calls reset instead of update.
     */
    public void notifyDownloadFinished(String url) {
        for (Map.Entry<List<AppListInfo>, ItemHolder> listItemHolderEntry : itemMap.entrySet()) {
            List<AppListInfo> key = listItemHolderEntry.getKey();
            ItemHolder itemHolder = listItemHolderEntry.getValue();
            for (AppListInfo appListInfo : key) {
                if (appListInfo.getDownloadUrl() != null && appListInfo.getDownloadUrl().equals(url)) {
                    BmHomePageItem pageItem = itemHolder.getPageItem();
                    if (pageItem != null) {
                        pageItem.resetItemByUrl(url);
                    }
                    BmHomeTabPageItem tabItem = itemHolder.getTabItem();
                    if (tabItem != null) {
                        tabItem.resetItemByUrl(url);
                    }
                }
            }
        }
    }

    /**
     * Returns the headline view's handler, or null if no non-empty headlines template has been
     * bound.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }
}
