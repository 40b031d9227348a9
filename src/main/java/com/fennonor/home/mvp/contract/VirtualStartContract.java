package com.fennonor.home.mvp.contract;

import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.melvoto.mvp.bean.ReportShareBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;

import java.util.List;
import java.util.Map;

/**
 * MOD管理器启动页：举报理由、MOD特性与横幅、启动广告配置、分享内容与反馈提交
 */
public interface VirtualStartContract {

    interface StartView {
        void onReportList(ModelPageInfo<ReportShareBean> model);

        void onFeedbackResult(CommonSuccessBean model);

        /** The game's MOD entries (their features), empty when it has none. */
        void onModInfo(List<AdvAndModEntity> modList);

        /** The page's banner entries, empty when it has none. */
        void onAdvList(List<AdvAndModEntity> list);

        /** The start-ad layout: its "adv" templates hold the promotions. */
        void onAppInfoLoaded(BmAppInfo model);

        void onShareInfo(ShareInfo shareInfo);
    }

    interface StartPresenter {
        void getReportReasons(String systemModule, int pageNum, int pageSize);

        void getModInfo(String appId);

        void getAdvConfig();

        void getShareInfo(String taskCode, int isRandom, int appId);

        /** params: systemModule, userId, targetUserId (the app id) and reason. */
        void submitReport(Map<String, String> params);
    }
}
