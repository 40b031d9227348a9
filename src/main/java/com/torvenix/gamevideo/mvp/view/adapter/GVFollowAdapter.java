/*
 * Binds followed-video items into rows: it sizes the cover to the video's aspect ratio, fills in
 * the title, counts, user, app and time, loads the avatar, frame and icons, and sets the like
 * icon. Each row also builds an AppInfo from the item's download fields and sets the download
 * button's status from it. Status 2 is used when the package is already installed. Download-button
 * taps, throttled to two seconds, rebuild the AppInfo and go through downloadWithCheck.
 * updateProgress finds buttons by app id in the downloadButtons map, which convert fills, and
 * refreshes their progress and status.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.download.bean.DownloadInfo;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.gamevideo.bean.GVFollowBean;

import io.reactivex.functions.Consumer;

import app.shared.base.helper.check.CheckHelper;
import app.shared.base.helper.tools.DialogUtils;
import app.shared.base.helper.tools.ToastUtils;
import app.shared.base.kit.download.DownloadButton;
import app.shared.base.kit.parse.NumberUtils;
import app.shared.base.lib.event.AppInfoEvent;
import app.shared.base.lib.utils.PackageUtils;
import app.shared.base.lib.utils.TimeUtils;
import app.shared.download.utils.AppUtils;
import app.shared.download.utils.DownloadUtils;
import app.shared.gamevideo.utils.DensityUtils;
import app.shared.gamevideo.utils.ImageUtils;
import app.shared.gamevideo.utils.ScreenUtils;
import app.shared.gamevideo.utils.SystemBarUtils;
import j.a0.b.e.o_2;
import j.n.a.b.a.t.h_2;
import j.n.a.b.a.t.l_2;
import j.n.a.b.a.t.m_2;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import u.d.a.j_2;

public class GVFollowAdapter extends BaseQuickAdapter<GVFollowBean,BaseViewHolder>  implements m_2 {
    /**
     * Maps a parsed app id to the DownloadButton that updateProgress should refresh. It is filled
     * during convert.
     */
    public ConcurrentHashMap<Long,DownloadButton> downloadButtons=new ConcurrentHashMap<>();

    public GVFollowAdapter(@Nullable List<GVFollowBean> data) {
        super(R.layout.gv_item_video_common, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final GVFollowBean bean) {
        // Unparsable sizes fall back to a width of 1 and a height of 0 before the cover is sized.
        this.bindCoverSize(helper,NumberUtils.parseInt(bean.getWidth(),1),NumberUtils.parseInt(bean.getHeight(),0));
        helper.setText(R.id.tv_gv_common_item_title,bean.getTitle());
        helper.setText(R.id.tv_gv_common_item_praisenum,this.formatCount(bean.getLike_num()));
        helper.setText(R.id.tv_gv_common_item_commentnum,this.formatCount(bean.getComment_num()));
        helper.setText(R.id.tv_gv_common_item_rewardnum,this.formatCount(bean.getBm_dou_num()));
        helper.setText(R.id.tv_gv_common_item_username,bean.getUser_nick());
        helper.setText(R.id.tv_gv_common_item_appname,bean.getApp_name());
        helper.setText(R.id.tv_gv_common_item_share,bean.getShare_num());
        // The time is set only when create_time is non-empty; TimeUtils parses it and then formats
        // it.
        if(!TextUtils.isEmpty(bean.getCreate_time())) {
            helper.setText(R.id.tv_gv_common_item_time, TimeUtils.formatParsedTime(TimeUtils.parseTime(bean.getCreate_time())));
        }
        ImageUtils.loadWithPlaceholder(this.getContext(),helper.getViewOrNull(R.id.img_gv_common_item_head),R.drawable.default_icon,bean.getHead_url());
        ImageUtils.load(this.getContext(),helper.getViewOrNull(R.id.img_gv_common_item_cover),bean.getVideo_cover_img());
        ImageUtils.load(this.getContext(),helper.getViewOrNull(R.id.img_gv_common_item_appicon),bean.getApp_icon());
        if(bean.getHead_frame()!=null&&!TextUtils.isEmpty(bean.getHead_frame().getUrl())){
            ImageUtils.loadWithPlaceholder(this.getContext(),helper.getViewOrNull(R.id.img_gv_common_item_headframe),R.drawable.default_icon,bean.getHead_frame().getUrl());
            helper.getViewOrNull(R.id.img_gv_common_item_headframe).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the frame's space, so the avatar stays in place.
            helper.getViewOrNull(R.id.img_gv_common_item_headframe).setVisibility(View.INVISIBLE);
        }

        // Comparing from the literal means a null is_like shows the not-liked icon instead of
        // throwing.
        if("1".equals(bean.getIs_like())){  //点赞过
            helper.setImageResource(R.id.img_gv_common_item_praisenum,R.drawable.ic_gv_like_yes);
        }else {
            helper.setImageResource(R.id.img_gv_common_item_praisenum,R.drawable.gv_follow_like);
        }
        // Unparsable ids become -10. buildAppInfo and updateProgress use the same default, so the
        // ids they compare stay consistent.
        long appId = NumberUtils.parseLong(bean.getApp_id(), -10L);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadUrl(bean.getDownload_url());
        downloadInfo.setAppName(bean.getApp_name());
        downloadInfo.setIcon(bean.getApp_icon());
        downloadInfo.setAppId(appId);
        downloadInfo.setPackageName(bean.getPackage_name());
        downloadInfo.setVersionCode(bean.getVersion_code());
        downloadInfo.setSign("0");

        AppInfo appInfo = DownloadUtils.toAppInfo(downloadInfo);

        //用来保存不同应用的downloadbutton
        DownloadButton downloadButton;

        if (downloadButtons.contains(appId)) {
            downloadButton = downloadButtons.get(appId);
        } else {
            downloadButton = (DownloadButton) helper.getViewOrNull(R.id.gv_video_detail_down_game);
            // Stores this row's button under its app id so later progress updates reach it.
            downloadButtons.put(appId,downloadButton);
        }

        // An installed package overrides the status with 2, which downloadWithCheck treats as
        // installed.
        if (AppUtils.isInstalled(getContext(), bean.getPackage_name())) {
            appInfo.setAppstatus(2);
        }
        downloadButton.updateStatus(appInfo);
        // throttleFirst lets the first tap through and ignores further taps for two seconds.
        o_2.e(helper.getViewOrNull(R.id.gv_video_detail_down_game))
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DialogUtils.record(GVFollowAdapter.this.getContext(), "", "");
                // Records the tap with a page label and the app name.
                DialogUtils.record(GVFollowAdapter.this.getContext(), "短视频页面下载游戏", bean.getApp_name());
                // A fresh AppInfo is built at tap time, so the install check reflects the current
                // device state rather than the state at bind time.
                AppInfo appInfo = buildAppInfo(bean);
                if (AppUtils.isInstalled(GVFollowAdapter.this.getContext(), bean.getPackage_name())) {
                    appInfo.setAppstatus(2);
                }
                appInfo.getState();
                // Passes the button looked up from this holder, not the one from the
                // downloadButtons map.
                downloadWithCheck(appInfo,(DownloadButton) helper.getViewOrNull(R.id.gv_video_detail_down_game),bean);
            }
        });

    }

    /**
     * Builds an AppInfo from the same download fields convert uses, including the -10 app id
     * fallback.
     */
    private AppInfo buildAppInfo(GVFollowBean bean){
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadUrl(bean.getDownload_url());
        downloadInfo.setAppName(bean.getApp_name());
        downloadInfo.setIcon(bean.getApp_icon());
        downloadInfo.setAppId(NumberUtils.parseLong(bean.getApp_id(), -10L));
        downloadInfo.setPackageName(bean.getPackage_name());
        downloadInfo.setVersionCode(bean.getVersion_code());
        downloadInfo.setSign("0");

        AppInfo appInfo = DownloadUtils.toAppInfo(downloadInfo);
        return appInfo;
    }

    // 按视频宽高比和屏幕尺寸设置封面区域大小
    public void bindCoverSize(BaseViewHolder itemHolder,int width, int height) {
        int maxWidth;
        // Float division keeps the fraction. A 1920x1080 video gives about 1.78, and a 1080x1920
        // one gives 0.5625.
        float ratio = 1f * width / height;// 宽高比
        final int screenWidth = ScreenUtils.getScreenWidth();
        // This height adds the system bar height, while screenRatio below uses the height without
        // it.
        final int screenHeight = ScreenUtils.getScreenHeight() + SystemBarUtils.getBarHeight(getContext());
        final float screenRatio = (1f * ScreenUtils.getScreenWidth()) / (1f * ScreenUtils.getScreenHeight());// 屏幕宽高比
        ViewGroup.LayoutParams lp = itemHolder.getViewOrNull(R.id.paly_careview_parent).getLayoutParams();

        // On a 1080x2340 screen, screenRatio is about 0.46. A 1920x1080 video (1.78) takes this
        // branch at full width minus 14dp margins on each side; at density 3 that is 1080-84=996,
        // giving a height of 996/1.78 ≈ 560. A 1080x1920 video (0.5625) gets a width of 540 and a
        // height of 540/0.5625=960.
        if (ratio >= screenRatio) {  //按屏幕适配处理
            if(width>height){
                maxWidth= screenWidth -  (2 * DensityUtils.dp2px(getContext(), 14.0));
            }else{
                maxWidth= screenWidth / 2;
            }
            lp.width = maxWidth;
            lp.height = (int) (lp.width / ratio);
        } else {
            // A 720x1800 video (0.4) lands here. When not fullscreen, the height is 1080 and the
            // width is (1080/0.4)/3=900.
            if(!ScreenUtils.isFullScreen()){
                lp.height = screenWidth;
                if(width>height) {
                    lp.width = (int) (screenWidth * ratio);
                }else{
                    lp.width = (int) ((screenWidth / ratio)) / 3;
                }
            }else {
                lp.height = screenHeight;
                if(width>height) {
                    lp.width = (int) (screenHeight * ratio);
                }else{
                    lp.width = (int) (screenHeight * ratio) / 2;
                }
            }
        }
        // The parent's new size is applied, and the cover is then set to fill it.
        itemHolder.getViewOrNull(R.id.paly_careview_parent).setLayoutParams(lp);
        itemHolder.getViewOrNull(R.id.img_gv_common_item_cover).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Same rule as in the comment list: below 10000 the count is shown as a truncated whole
     * number, and larger values are divided by 10000 before String.format.
     */
    public String formatCount(float count){
        String result=null;
        if(count<10000f){
            result=String.valueOf((int)count);
        }else{
            result=String.format("",(double) (count/10000f))+"";
        }
        return result;
    }

    /**
     * 进行下载
     *
     * @param appInfo
     * @param downloadButton
     */
    private void downloadWithCheck(AppInfo appInfo, DownloadButton downloadButton, GVFollowBean bean) {
        // The download logic is passed as a block to CheckHelper.INSTANCE.run. The block returns
        // null as its result.
        CheckHelper.INSTANCE.run(getContext(), () -> {
            // Only items marked installed are rechecked; every other status goes straight to the
            // download.
            if (appInfo.getAppstatus() == 2) {

                boolean installed = PackageUtils.isInstalled(appInfo.getApppackagename());//判断应用是否被卸载

                // Both PackageUtils and AppUtils must report the package missing before it counts
                // as uninstalled.
                if (!AppUtils.isInstalled(getContext(), appInfo.getApppackagename()) && !installed) {
                    ToastUtils.showToast(getContext(), "发现您已经卸载该应用，请重新安装");
                    // The status resets to 0, and the AppInfo is handed to u.b.a.c_2.f().d inside
                    // an AppInfoEvent. No download starts on this path.
                    appInfo.setAppstatus(0);
                    u.b.a.c_2.f().d(new AppInfoEvent(appInfo));
                    return null;
                }
            }
            // Also passes the item's jump rule to startDownload.
            DownloadUtils.startDownload(getContext(), appInfo, downloadButton, bean.getJump_rule());
            return null;
        }, null);
    }

    /**
     * Does nothing on empty or null data. Otherwise it scans every item and refreshes the cached
     * button for each item whose parsed app id matches.
     */
    public void updateProgress(AppInfo appInfo){
        if(this.getData()==null||this.getData().size()<=0){
            return;
        }
        for (int i=0;i<this.getData().size();i++){
            long appId = NumberUtils.parseLong(this.getData().get(i).getApp_id(), -10L);
            if(appInfo.getAppid()==appId){
                if(downloadButtons.containsKey(appId)){
                    DownloadButton downloadButton=downloadButtons.get(appId);
                    downloadButton.updateProgress(appInfo.getProgress());
                    downloadButton.updateStatus(appInfo);
                    // Runs once per matching item, so two items with the same app id refresh the
                    // same button and rebind all rows twice.
                    this.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    @j_2
    public h_2 a(@j_2 BaseQuickAdapter<?, ?> adapter) {
        return l_2.a(this, adapter);
    }

}
