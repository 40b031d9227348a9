/*
 * Binds a list of AppInfoEntity items to app cards and keeps those cards in step with download
 * progress. Each full bind through convert records the item's app id against its adapter position
 * in positionMap. It then fills the card either as a keyword card or as an info card showing
 * download count, size, category and recommendation text. refreshItem and refreshItemStatus look
 * up that map to request a partial rebind carrying an AppInfo payload, which onBindViewHolder
 * applies to the download button alone. Tapping the card opens a detail screen or a jump URL,
 * while tapping the button checks install state and storage permission before calling
 * AppInfoFactory.handleDownload.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.imageloader.ImageLoaderHelper;
import com.pellanix.basecommonlib.utils.AdTracker;
import com.pellanix.basecommonlib.utils.DataEmptyUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.OnViewClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.KeywordStyler;
import com.torvenix.pellanix.util.JumpUtils;
import com.torvenix.pellanix.widget.FlowLayout;
import com.torvenix.downframework.android.event.DownloadStateEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.AppInfoFactory;
import com.torvenix.downframework.util.DownloadStarter;
import com.torvenix.downframework.util.InstalledAppChecker;
import com.torvenix.gamevideo.utils.AppClickTracker;
import com.fennonor.util.PackageStateHelper;
import com.zhangkongapp.joke.pellanix.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public  class MyCollectAdapter extends BaseQuickAdapter {


    /**
     * Maps an app id to the adapter position last bound for it, header rows included, so a
     * download event can target a single row. Entries are only added or overwritten during binds.
     * refreshItem re-checks the id at the stored position before a partial update.
     */
    private  ConcurrentHashMap<Long,Integer> positionMap = new ConcurrentHashMap<>();
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be an AppInfoEntity; any other type fails this cast.
        bindAppInfo(helper, (AppInfoEntity) item);
    }





    /**
     * Each row inflates adapter_common_list, and the given list becomes the adapter's backing
     * data.
     */
    public MyCollectAdapter(@Nullable List data) {
        super(R.layout.adapter_common_list, data);
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload means a full bind through convert. When the latest payload is an
        // AppInfo, only the download button's progress and status are updated and the rest of the
        // card is left alone. Only the latest payload is looked at.
        if (payloads.isEmpty()) {
            super.onBindViewHolder( holder, position, payloads);
        } else {
            Object data = payloads.get(payloads.size() - 1);
            if (data instanceof AppInfo) {
                AppInfo item = (AppInfo) data;
                BmDetailProgressNewButton bpb = holder.getView(com.torvenix.forum.R.id.id_bpb_item_down);
                bpb.updateProgress(item.getProgress());
                bpb.updateStatus(item);
            } else {
                super.onBindViewHolder( holder, position, payloads);
            }
        }
    }

    protected void bindAppInfo(BaseViewHolder holder, AppInfoEntity app) {
        // The item's index is found by equality in the data list. It is then shifted by the header
        // count so it matches the adapter position that notifyItemChanged expects; for example,
        // data index 3 with one header is stored as 4.
        int index = getData().indexOf(app);
        if (index < getData().size()){
            AppInfoEntity data = (AppInfoEntity) (getData().get(index));
            if (data != null){
                if ( data.getApp()!=null) {
                    positionMap.put(Long.valueOf(data.getApp().getId()), index + getHeaderLayoutCount());
                }
            }
        }
        bindAppCard(holder, app);
    }

    /**
     * 应用卡片数据绑定
     */
    private void bindAppCard(BaseViewHolder holder, final AppInfoEntity data) {
        // A null entity leaves the recycled view exactly as it was last bound.
        if (data == null) return;

        BmRoundCardImageView img_parent_layout = (BmRoundCardImageView) holder.getView(R.id.img_parent_layout);
        //圆角标签
        img_parent_layout.setTagImage(data.getAppCornerMarks());

        // Click handling, name and icon are set only when getApp() is non-null, and cleared
        // otherwise. This is why openAppPage can dereference getApp() without checking.
        if (data.getApp() != null) {
            View constraint_layout = holder.getView(R.id.constraint_layout);
            // The GM flag is recomputed when the card is clicked: a nonzero gmGameId sends
            // openAppPage to the GM detail screen.
            constraint_layout.setOnClickListener(new OnViewClickListener() {

                @Override
                public void onViewClick(View v) {
                    boolean isGM = (data.getApp() != null && data.getApp().getGmGameId() != 0);
                    openAppPage(data,isGM);
                }
            });
            holder.setText(R.id.app_name, data.getApp().getName());
            //应用icon
            img_parent_layout.setIconImage(data.getApp().getIcon());

        } else {
            holder.getView(R.id.constraint_layout).setOnClickListener(null);
            holder.setText(R.id.app_name, "");
            img_parent_layout.setIconImage(null);
        }
        // The keyword layout is used only when keywords exist and the app is not a GM game (no
        // app, or gmGameId of 0). Everything else, including GM games that have keywords, falls to
        // the info layout below.
        if (DataEmptyUtils.isNotEmpty(data.getAppKeywords()) && (data.getApp() == null || data.getApp().getGmGameId() == 0)) {
            holder
                    .setGone(R.id.appinfo_layout, false)
                    .setGone(R.id.introduce_layout, false)
                    .setGone(R.id.flow_keyword, true)
                    .setGone(R.id.kaifu_layout, false);
            FlowLayout flow_keyword = (FlowLayout) holder.getView(R.id.flow_keyword);
            showKeywords(data.getAppKeywords(), flow_keyword);
            if (DataEmptyUtils.isNotEmpty(data.getTags())) {
                holder.setVisible(R.id.tagsshow, true);
                // At most the first two tag names are shown, joined by a middle dot. Tags Action,
                // Card and Puzzle give "Action · Card", and the third is cut off by the break at
                // index 2.
                for (int i = 0; i < data.getTags().size(); i++) {
                    if (i == 2) {
                        break;
                    }
                    switch (i) {
                        case 0:
                            holder.setText(R.id.tagsshow, data.getTags().get(i).getName());
                            break;
                        case 1:
                            TextView viewById = holder.getView(R.id.tagsshow);
                            // Appends to the text written in case 0 of this same loop, so it
                            // relies on index 0 being handled first.
                            holder.setText(R.id.tagsshow, viewById.getText() + " · " + data.getTags().get(i).getName());
                            break;
                        default:
                            break;
                    }

                }
            } else {
                holder.setVisible(R.id.tagsshow, false);
            }

        } else {
            // On the info layout the GM label is visible only for a nonzero gmGameId, and the
            // keyword-card tag text is hidden.
            holder
                    .setGone(R.id.appinfo_layout, true)
                    .setGone(R.id.introduce_layout, true)
                    .setGone(R.id.flow_keyword, false)
                    .setGone(R.id.kaifu_layout, false)
                    .setGone(R.id.tv_gm_label, data.getApp() != null && data.getApp().getGmGameId() != 0)
                    .setGone(R.id.tagsshow, false);

            //下载量
            if (data.getAppCount() != null) {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
                int downloadNum = data.getAppCount().getDownloadNum();
                // Counts of ten thousand or more are shown in units of 万 with one decimal, so
                // 25000 becomes 2.5万下载. Smaller counts print as they are, so 9999 becomes 9999次下载.
                if (downloadNum >= 10000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, decimalFormat.format(downloadNum * 1.0 / 10000) + "万下载");
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
                }
            } else {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            }


            //应用大小
            if (data.getAndroidPackage() != null) {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, data.getAndroidPackage().getSizeStr());
            } else {
                holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
            }

            //游戏分类
            if (DataEmptyUtils.isNotEmpty(data.getTags())) {
                holder
                        .setGone(R.id.id_tv_item_game_type, true)
                        .setText(R.id.id_tv_item_game_type, data.getTags().get(0).getName());
            } else {
                holder.setGone(R.id.id_tv_item_game_type, false);
            }


            //推荐语
            if (data.getUserDetail() != null) {
                // With a user detail, the avatar is shown and the text comes from the app detail's
                // features HTML. Without one, the avatar is hidden and the app summary HTML is
                // used instead. Each branch writes an empty string when its source is missing, so
                // a recycled row does not keep old text.
                holder.setGone(R.id.id_civ_item_user_icon, true);
                ImageLoaderHelper.loadImage(mContext, data.getUserDetail().getAvatar(), (ImageView) holder.getView(R.id.id_civ_item_user_icon));
                if (data.getAppDetail() != null) {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(data.getAppDetail().getFeatures()));
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            } else {
                holder.setGone(R.id.id_civ_item_user_icon, false);
                if (data.getApp()!=null && !TextUtils.isEmpty(data.getApp().getSummary())) {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(data.getApp().getSummary()));
                } else {
                    holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }

        BmDetailProgressNewButton bpb = holder.getView(com.torvenix.forum.R.id.id_bpb_item_down);
        // bindDownloadButton sets up the button's state, listener and container. The button's own
        // visibility is decided right after.
        bindDownloadButton(bpb, data, (LinearLayout) holder.getView(R.id.download_layout));

        // The button is hidden for an app with showHide 0 or state 3, the same condition under
        // which openAppPage refuses to open the page. When DataEmptyUtils reports the app empty,
        // the button is set visible, but bindDownloadButton has already made its container
        // invisible.
        if(DataEmptyUtils.isEmpty(data.getApp())){
            bpb.setVisibility(View.VISIBLE);
        }else {
            if(data.getApp().getShowHide() == 0 || data.getApp().getState() == 3){
                bpb.setVisibility(View.GONE);
            }else{
                bpb.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Delisted apps (showHide 0 or state 3) stop here with a toast and open nothing.
     */
    private void openAppPage(AppInfoEntity data,boolean isGm) {
        if(!DataEmptyUtils.isEmpty(data.getApp())){
            if(data.getApp().getShowHide() == 0 || data.getApp().getState() == 3){
                ToastUtils.show(mContext,"该游戏已下架");
                return;
            }
        }
            // An empty jump URL opens a native screen: the GM detail screen when isGm, otherwise
            // the plain detail screen when there is no biu app, otherwise the share detail screen.
            // Each screen receives the app id as the string extra appId. A non-empty URL is passed
            // to JumpUtils with the same id.
            if (TextUtils.isEmpty(data.getApp().getJumpUrl())) {
                Intent intent = null;
                if (isGm) {
                    intent = new Intent(mContext, BmAppGmDetailActivity.class);
                } else if (data.getBiuApp() == null) {
                    intent = new Intent(mContext, BmAppDetailActivity.class);
                } else {
                    intent = new Intent(mContext, BmAppShareDetailActivity.class);
                }
                intent.putExtra("appId",String.valueOf(data.getApp().getId()));
                mContext.startActivity(intent);
            } else {
                JumpUtils.jump(mContext, data.getApp().getJumpUrl(),String.valueOf(data.getApp().getId()));
            }

    }
    /**
     * 显示应用关键字
     * @param keywordsList 关键字列表
     * @param flow_keyword FlowLayout对象
     */
    private void showKeywords(final List<AppKeywordsEntity> keywordsList, FlowLayout flow_keyword) {
        final int size = keywordsList.size();

        AdTracker adTracker = new AdTracker();

        //清除多余的view保留关键词tv
        if (flow_keyword.getChildCount() > 4) {
            for (int i = flow_keyword.getChildCount() - 1; i >= 5; i--) {
                flow_keyword.removeViewAt(i);
            }
        }
        // AdTracker.bindViews receives the keyword count and the TextView class name. Its callback
        // gets a view, a position into keywordsList and a flag for a newly added view, and
        // styleKeywordView uses that flag to choose full styling or recolouring.
        adTracker.bindViews(mContext, flow_keyword, size, "android.widget.TextView", (convertView, position, addFlag) -> styleKeywordView(keywordsList, convertView, position, addFlag));
    }

    private static void styleKeywordView(List keywordsList, View convertView, int position, boolean addFlag) {
        if (null == convertView) {
            return;
        }

        //如果是新增的view再设置属性
        if (addFlag) {
            TextView colorTextView = (TextView) convertView;
            KeywordStyler.applyStyle((AppKeywordsEntity)keywordsList.get(position), colorTextView);
        } else {
            //如果是缓存的view重新设置属性值
            String defaultColor = "#00b6ec"; //背景默认颜色
            // A keyword with no colour falls back to #00b6ec. The word is trimmed, and a null word
            // becomes empty text.
            String bgColor = TextUtils.isEmpty(((AppKeywordsEntity)keywordsList.get(position)).getColor())
                    ? defaultColor
                    : ((AppKeywordsEntity)keywordsList.get(position)).getColor();
            String word = (((AppKeywordsEntity)keywordsList.get(position)).getWord() != null)
                    ? ((AppKeywordsEntity)keywordsList.get(position)).getWord().trim()
                    : "";
            TextView keywordTv = (TextView) convertView;
            keywordTv.setText(word);
            // The background must already be a GradientDrawable. Border and fill use the same
            // colour with a 2-pixel stroke, so the pill looks solid.
            GradientDrawable myGrad = (GradientDrawable) keywordTv.getBackground();
            // Color.parseColor throws IllegalArgumentException on a malformed colour string. The
            // exception is swallowed here, so the text set above stays while colours and gravity
            // keep their previous values.
            try {
                //边框颜色相同并且指定边框宽度
                myGrad.setStroke(2, Color.parseColor(bgColor));
                //字体背景颜色
                myGrad.setColor(Color.parseColor(bgColor));
                //字体颜色
                String fontColor = "#FFFFFF";
                keywordTv.setTextColor(Color.parseColor(fontColor));
                //字体垂直水平居中
                keywordTv.setGravity(Gravity.CENTER);
            } catch (Exception ignored) {
            }
        }
    }




    /** 默认蓝色按钮 */
    private void bindDownloadButton(final BmDetailProgressNewButton bpb, final AppInfoEntity data, LinearLayout download_layout) {
        // Without an app or a package there is nothing to download. INVISIBLE, rather than GONE,
        // keeps the space the layout occupies.
        if (data.getApp() == null || data.getAndroidPackage() == null) {
            download_layout.setVisibility(View.INVISIBLE);
        } else {
            download_layout.setVisibility(View.VISIBLE);
            bpb.setType("blue");
            // A fresh AppInfo is built on every bind from the package, name, icon and start mode.
            // Its status is initialised from the installed state before the button reads progress
            // and status from it.
            final AppInfo appInfo = AppInfoFactory.createAppInfo(data.getAndroidPackage(),  data.getApp().getName(),  data.getApp().getIcon(), data.getApp().getStartMode());
            //初始化下载状态
            DownloadStarter.initDownloadStatus(mContext, appInfo, PackageStateHelper.isInstalled(appInfo.getApppackagename()));
            bpb.updateProgress(appInfo.getProgress());
            bpb.updateStatus(appInfo);
            bpb.setOnButtonListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    //已安装应用的卸载检测
                    if (appInfo.getAppstatus() == 2/*已安装*/) {
                        if (!InstalledAppChecker.isInstalled(mContext, appInfo.getApppackagename())/*卸载*/&& !PackageStateHelper.isInstalled(appInfo.getApppackagename()/*PackageName*/)/*卸载*/) {
                            ToastUtils.show(mContext, "发现您已经卸载该应用，请重新安装");
                            appInfo.setAppstatus(0);
                            EventBus.getDefault().postSticky(new DownloadStateEvent(appInfo));
                            return;
                        }
                    }
                    //检测是否开启存储权限
                    if (EasyPermissions.hasPermissions(mContext, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        AppClickTracker.track(appInfo.getApppackagename(),data.getJumpUrl());
                        AppInfoFactory.handleDownload(mContext, appInfo, bpb);
                    }else {
                        new AppSettingsDialog.Builder((Activity) mContext, "下载需要请求存储权限，请开启存储权限。")
                                .setTitle("权限要求")
                                .setPositiveButton(mContext.getString(com.torvenix.basecommonres.R.string.setting))
                                .setNegativeButton(mContext.getString(com.torvenix.basecommonres.R.string.no), null)
                                .setRequestCode(125)
                                .build()
                                .show();
                    }
                }
            });
        }
        download_layout.setOnClickListener(view -> onLayoutClick(view));
    }

    private static void onLayoutClick(View view) {

    }

    /**
     * An event with state -1 or appstatus 2 (installed) rebuilds the whole list. Any other event
     * updates one row with the AppInfo payload, but only when the stored position is in range and
     * still holds the same app id.
     */
    public void refreshItem(AppInfo appInfo){
        if (appInfo==null) {
            return;
        }
        if (positionMap.containsKey(appInfo.getAppid())) {
            int position = positionMap.get(appInfo.getAppid());
            if (appInfo.getState() == -1 || appInfo.getAppstatus()==2) {
                notifyDataSetChanged();
            } else if (position < getItemCount() && appInfo.getAppid() == ((AppInfoEntity) mData.get(position)).getApp().getId()) {

                notifyItemChanged(position, appInfo);
            }
        }

    }

    /**
     * Unlike refreshItem, this posts the payload to the mapped position without checking range or
     * id, so it depends on the map being current.
     */
    public void refreshItemStatus(AppInfo appInfo){
        if (appInfo==null) {
            return;
        }
        if (positionMap.containsKey(appInfo.getAppid())) {
            int position = positionMap.get(appInfo.getAppid());
            notifyItemChanged(position, appInfo);
        }
    }


}
