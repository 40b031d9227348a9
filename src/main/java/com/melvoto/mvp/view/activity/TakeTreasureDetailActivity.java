/*
 * Shows one treasure draw, identified by the goods number from the launching intent, and runs the
 * purchase flow for its codes. Loads go through http() to TreasureDetailPresenter.
 * getTreasureDetail fills every section from one TreasureDetailBean and, depending on verifyType,
 * starts a VIP privilege query or a real-name query; their replies set currentVipLevel,
 * mAuthenSwitch and isAuthen. The buy button checks that state, and the reply to
 * readyToBuyTreasure opens BuyTreasureCodeDialog, whose onBuyTreasure sends buyTreasure.
 * paymentResult and onPayError close the loading dialog and may reload. On destroy, when
 * IS_REFRESH was set, the latest bean and purchase count are posted as a TreasureEvent.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.ImageBannerAdapter;
import com.melvoto.mvp.adapter.TreasureUserRecordAdapter;
import com.melvoto.mvp.bean.ImageBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.bean.TreasureEvent;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.melvoto.mvp.contract.TreasureDetailContract;
import com.melvoto.mvp.presenter.TreasureDetailPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.weiget.BuyTreasureCodeDialog;
import com.melvoto.weiget.LuckyNumberFormulaDialog;
import com.melvoto.weiget.ShrinkTextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.download.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.utils.UpgradeVipDialog;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.pellanix.forum.mvp.contract.ModuleRealNameContract;
import com.torvenix.pellanix.forum.mvp.presenter.ModuleRealNamePresenter;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.pellanix.basecommonlib.utils.EmulatorCheckUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.viewbigimage.ViewBigImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.resource.Provider;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 夺宝详情
 */
public class TakeTreasureDetailActivity extends AtBaseActivity implements TreasureDetailContract.View
        , BuyTreasureCodeDialog.BuyTreasureClickListener, ModuleRealNameContract.View {

    /**
     * Intent extra key for the goods number, also reused as the request parameter key in http().
     */
    public static final String GOOD_ID = "id";
    /**
     * Intent extra key for the list row position, echoed back in the TreasureEvent posted from
     * onDestroy.
     */
    public static final String ITEM_POS = "position";
    /**
     * Intent extra key; only when it is true does onDestroy post a TreasureEvent.
     */
    public static final String IS_REFRESH = "is_refresh";

    /**
     * Values compared against getTreasureStatus(); any other value leaves the status label at the
     * default text set in setStatusAndTitleAndTreasureDesc.
     */
    private static final int STATUS_WAITING_AWARD = 0;
    private static final int STATUS_OPEN_AWARD = 1;
    private static final int STATUS_CLOSE = 2;
    /**
     * Values compared against getWinningStatus() once a draw is open; any other value leaves
     * tvUserWinStatus as it was.
     */
    private static final int WINNER_STATUS_YES = 1;
    private static final int WINNER_STATUS_NO = 2;

    /**
     * Created at the end of initView; http() and the request helpers send nothing while it is
     * null.
     */
    private TreasureDetailPresenter mPresenter;
    /**
     * Queries whether real-name verification is switched on for the treasure module and whether
     * this user passed it; the reply arrives in getModuleUserAuthentication.
     */
    private ModuleRealNamePresenter moduleRealNamePresenter;

    private SmartRefreshLayout mRefreshLayout;
    private SyvimexActionBar mActionBar;
    private CheckBox tvStatus;
    private TextView tvTitle;
    private TextView tvGoodNum;
    private TextView tvBelongGame;
    private TextView tvArea;
    private TextView tvSmallAccount;
    private TextView tvAccountCreateTime;
    private TextView tvBtnTreasureRules;
    private TextView tvCalculationRules;
    private TextView tvCumulativeRecharge;
    private ImageView iconBelongGame;
    private TextView tvBtnBelongGameDetail;
    private ProgressBar awardProgress;
    private TextView tvStatusBigTitle;
    private TextView tvTreasureCountDown;
    private TextView tvNumberTotal;
    private TextView tvRemainingNumber;
    private TextView tvCloseInformation;
    private TextView tvJoinInformation;

    private TextView tvWinnerName;
    private ImageView imgWinnerHeader;
    private TextView tvWinnerTreasureNum;
    private TextView tvWinnerGoodsNumber;
    private TextView tvAwardTime;
    private TextView tvLuckNumber;
    private ShrinkTextView tvTreasureSpecificDesc;
    private TextView tvIsVipPrivate;

    private Button mBtnTreasure;
    private TextView tvShowAll;
    private LinearLayout layoutWinCountDown;
    private RelativeLayout layoutTreasureInfo;
    private RelativeLayout layoutWinnerInfo;
    private RecyclerView rvTreasureUserRecord;

    private RelativeLayout layoutTreasureCode;
    private TextView tvTreasureNum;
    private TextView tvTreasureCode;
    private TextView tvUserWinStatus;

    private LuckyNumberFormulaDialog mLuckyNumberFormulaDialog;
    private BuyTreasureCodeDialog mBuyTreasureCodeDialog;

    private TreasureUserRecordAdapter mTreasureUserRecordAdapter;
    /**
     * The single running countdown; getCountDownTime only starts one while this is null, and
     * onFinish clears it again.
     */
    private CountDownTimer timer;
    /**
     * Last detail received, which may be null; read by the purchase checks, allPrivilege and
     * onDestroy.
     */
    private TreasureDetailBean mCurrentBean;
    private RecyclerView mImageBanner;
    private ImageBannerAdapter mImageBannerAdapter;

    /**
     * Goods number from the intent, never null after initBundle because a missing extra becomes an
     * empty string.
     */
    private String goodsNo;


    private LoadService loadService;
    /**
     * Shared progress dialog, shown while a ready or buy request is pending and cancelled by each
     * pay callback.
     */
    private Dialog mLoadingDialog;
    /** 是否要刷新夺宝列表 */
    private boolean isRefreshList;
    /** 条目位置 */
    private int itemPosition = -1;
    /** 充值金额 */
    private String totalRechargeStr;
    /** 用户当前成长值 */
    private String userGrowthValue;
    /** 升级VIP还需要多少成长值 */
    private String growthValue;
    /** 用户当前VIP等级 */
    private int currentVipLevel;
    /** 当期已经购买的数量 */
    private int currentTermBuyNum = -1;
    /** 图片列表 */
    private ArrayList<String> bigImageUrlList;
    /** 是否开启实名认证 */
    private boolean mAuthenSwitch;
    /** 用户是否实名认证 */
    private boolean isAuthen;

    @Override
    public String getClassName() { return getString(R.string.bm_take_treasure_detail);}

    @Override
    public int layoutId() {
        return R.layout.take_treasure_detail_activity_layout;
    }

    /**
     * A null code shows the fallback text, and confirming does nothing more. A non-null code is
     * shown as the message, and confirming reloads the detail. An empty code shows the fallback
     * text but still reloads, because only null disables the reload. The loading dialog is
     * cancelled after the dialog is shown.
     */
    @Override
    public void onPayError(String code) {
        boolean isAutoRefresh = code == null;
        String msg = ObjectUtils.isNotEmpty(code) ? code : "获取数据失败";
        BMDialogUtils.getDialogOneBtn(this, "夺宝失败", msg + "", getString(R.string.confirm), (dialog, which) -> {
            if (!isAutoRefresh) {
                http();
            }
        }).show();
        mLoadingDialog.cancel();

    }

    @Override
    public void getPayInfoError(String msg) {
        mLoadingDialog.cancel();
        BMToast.showSingleToast(this, ObjectUtils.isNotEmpty(msg) ? msg : "获取数据失败");
    }

    @Override
    public void onError(String s) {
        mRefreshLayout.finishRefresh(false);
        if (!TextUtils.isEmpty(s)) {
            BMToast.showSingleToast(this, s);
        }
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onNetError() {
        mRefreshLayout.finishRefresh(false);
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void getTreasureDetail(TreasureDetailBean bean) {
        this.mCurrentBean = bean;
        if (bean != null) {
            setBanner(mCurrentBean);
            setStatusAndTitleAndTreasureDesc(mCurrentBean);
            setAccountInfoAndGameInfo(mCurrentBean);
            setTreasureInfo(mCurrentBean);
            setUserTreasureRecord(mCurrentBean);
            setLuckyNumberRulesPopUpWindow(mCurrentBean);
            // verifyType 1 requests the user's VIP privileges; the reply in allPrivilege sets
            // currentVipLevel, which the buy checks read.
            if (mCurrentBean.getVerifyType() == 1) {
                final Map<String, String> param = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
                mPresenter.allPrivilege(param);
            }
            // verifyType 2 requests the real-name switch and status for the treasure module code.
            if (mCurrentBean.getVerifyType() == 2) {
                Map<String, Object> param = MD5Util.getPublicParams(this);
                param.put("token", SystemUserCache.getSystemUserCache().token);
                param.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
                param.put("moduleCode", "treasure_real_name_type");
                moduleRealNamePresenter.moduleUserAuthentication(param);
            }
            // Success ends the refresh and replaces the loading or error layer with the content.
            mRefreshLayout.finishRefresh(true);
            loadService.showSuccess();
        } else {
            // A null bean is handled like a failed load.
            mRefreshLayout.finishRefresh(false);
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void paymentResult(String number) {
        BmCommonDialog dialog = BMDialogUtils.getDialogOneBtn(this, getString(R.string.str_treasure_success), "", getString(R.string.confirm), null);
        dialog.setContentHtml(getString(R.string.str_buy_treasure_number_dialog_content, number));
        dialog.show();
        currentTermBuyNum += 1;
        http();
        mLoadingDialog.cancel();
    }

    @Override
    public void getTreasureBuyInfo(TreasureBuyBean bean) {
        mLoadingDialog.cancel();
        if (bean.getBuyNum() > 0) {
            currentTermBuyNum = bean.getLimitNum() - bean.getBuyNum();
            mBuyTreasureCodeDialog.setBuyTreasureInfo(bean);
            mBuyTreasureCodeDialog.show();
        } else {
            BMToast.showSingleToast(this, "该账号购买的夺宝码已达到上限,无法购买");
        }
    }

    @Override
    public void allPrivilege(VipPricilegeBean bean) {
        if (bean.isRequestSuccess()) {
            int vipValue = 0;
            DecimalFormat df = new DecimalFormat("#.##");
            if (bean.getUserExtend() != null) {
                vipValue = bean.getUserExtend().getVipValue();
                userGrowthValue = df.format(BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN));
                totalRechargeStr = bean.getUserExtend().getTotalRechargeStr();
            }
            // Still computed when getUserExtend() is null; vipValue then stays 0, which gives
            // level 0 unless some level needs 0 or less.
            currentVipLevel = getCurrentVipLevel(vipValue, bean.getUserVipLevels());
            // Takes the entry at list index currentVipLevel as the next threshold. For a list
            // [level 1 at 1000, level 2 at 5000] and vipValue 3000, the level is 1, the entry at
            // index 1 needs 5000, and the result is 50.00 minus 30.00, shown as 20. Past the end
            // of the list, growthValue keeps its previous value.
            if (bean.getUserVipLevels() != null && currentVipLevel < bean.getUserVipLevels().size()) {
                int growthValue = bean.getUserVipLevels().get(currentVipLevel).getNeededAmount();
                BigDecimal currentOriginalValue = BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
                BigDecimal needOriginalvalue = BigDecimal.valueOf(growthValue).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
                BigDecimal needValue = needOriginalvalue.subtract(currentOriginalValue);
                this.growthValue = df.format(needValue);
            }
            // This runs after setTreasureInfo has labelled the button, so it overrides that label.
            // A user below VIP1 on a running verifyType 1 draw sees the new label, and
            // buyTreasureCodeDialog sends the tap to upgradeVip.
            if (currentVipLevel == 0) {
                if (mCurrentBean != null && mCurrentBean.getVerifyType() == 1
                        && mCurrentBean.getTreasureStatus() == STATUS_WAITING_AWARD) {
                    mBtnTreasure.setText("立即成为VIP1");
                }
            }
        }
    }

    /**
     * Returns the highest level whose neededAmount the value reaches, regardless of list order. It
     * returns 0 for a null or empty list, or when no threshold is met. For example, a value of
     * 3000 with level 1 at 1000 and level 2 at 5000 gives 1.
     */
    private int getCurrentVipLevel(int currentVipValue, List<VipPricilegeBean.UserVipLevelsEntity> levelsEntities) {
        int currentVipLevel = 0;
        if (levelsEntities !=null ) {
            for (VipPricilegeBean.UserVipLevelsEntity entity : levelsEntities) {
                if (currentVipValue >= entity.getNeededAmount() && currentVipLevel < entity.getLevel()) {
                    currentVipLevel = entity.getLevel();
                }
            }
        }

        return currentVipLevel;
    }

    private void setBanner(TreasureDetailBean bean) {
        // The URL list is created once and cleared on each load, then rebuilt from the adapter's
        // data so its order matches the banner positions.
        mImageBannerAdapter.setNewInstance(bean.getGoodsScreenshotsList());
        if (bigImageUrlList == null) {
            bigImageUrlList = new ArrayList<>();
        }
        bigImageUrlList.clear();
        for (int i = 0; i < mImageBannerAdapter.getData().size(); i++) {
            ImageBean imageBean = mImageBannerAdapter.getData().get(i);
            bigImageUrlList.add(imageBean.getImage_url());
        }
    }

    private void setStatusAndTitleAndTreasureDesc(TreasureDetailBean bean) {
        // The VIP marker is shown only for verifyType 1.
        tvIsVipPrivate.setVisibility(bean.getVerifyType() == 1 ? View.VISIBLE : View.GONE);
        tvGoodNum.setText(String.format("商品编号%s", bean.getGoodsNo()));
        // Default label for every status except waiting; the waiting case overwrites it, while the
        // open and closed cases keep it.
        tvStatus.setText("已结束");
        switch (bean.getTreasureStatus()) {
            case STATUS_WAITING_AWARD:
                tvStatus.setText("进行中");
                tvStatus.setChecked(true);
                tvStatusBigTitle.setText("夺宝进行中");
                break;
            case STATUS_OPEN_AWARD:
                tvStatus.setChecked(false);
                tvStatusBigTitle.setText("夺宝已开奖");
                break;
            case STATUS_CLOSE:
                tvStatus.setChecked(false);
                tvStatusBigTitle.setText("夺宝已关闭");
                break;
        }
        tvTitle.setText(bean.getTradeTitle());
        tvTreasureSpecificDesc.setText(bean.getProductDesc());
        // isCanExpanded decides whether the expand toggle appears; INVISIBLE keeps the toggle's
        // layout space.
        if (tvTreasureSpecificDesc.isCanExpanded()) {
            tvShowAll.setVisibility(View.VISIBLE);
        } else {
            tvShowAll.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("DefaultLocale")
    private void setAccountInfoAndGameInfo(TreasureDetailBean bean) {
        tvArea.setText(Html.fromHtml(getString(R.string.str_treasure_detail_area, bean.getGameServiceInfo())));
        tvSmallAccount.setText(Html.fromHtml(getString(R.string.str_treasure_detail_child_account, bean.getChildUserName())));
        tvAccountCreateTime.setText(Html.fromHtml(getString(R.string.str_treasure_detail_create_time, bean.getChildUserCreateDays())));
        tvCumulativeRecharge.setText(Html.fromHtml(getString(R.string.str_treasure_detail_total_recharge, bean.getTotalRechargeStr())));
        if (bean.getAppInfo() !=null && bean.getAppInfo().getApp() != null) {
            tvBelongGame.setText(bean.getAppInfo().getApp().getName());
            BmImageLoader.displayImage(this, bean.getAppInfo().getApp().getIcon(), iconBelongGame);
            // The listener checks app info again at click time and opens the app detail route with
            // the app id as a string.
            tvBtnBelongGameDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getAppInfo() != null && bean.getAppInfo().getApp() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", bean.getAppInfo().getApp().getId() + "");
                        ARouter.getInstance().build("/app/BmAppDetailActivity").with(bundle).navigation();
                    }
                }
            });
        }

    }

    private void setTreasureInfo(TreasureDetailBean bean) {
        // Only a waiting draw updates the progress, counts and countdown and re-enables the
        // button. Other statuses first hide the countdown, info, winner and close-reason views,
        // and the later branches show the parts that apply.
        if (bean.getTreasureStatus() == STATUS_WAITING_AWARD) {
            // 进度与倒计时
            awardProgress.setProgress(bean.getProgress());
            mBtnTreasure.setText("立即夺宝");
            mBtnTreasure.setEnabled(true);
            mBtnTreasure.setClickable(true);
            // 需开奖数,剩余数
            tvNumberTotal.setText(getString(R.string.str_treasure_detail_total_number, bean.getTreasureNumber()));
            String remainText = getString(R.string.str_treasure_detail_remaining_number, bean.getRemainNum());
            tvRemainingNumber.setText(Html.fromHtml(remainText));
            // Starts the countdown only if none is running; see getCountDownTime.
            getCountDownTime(bean.getCountdown());
        } else {
            layoutWinCountDown.setVisibility(View.GONE);
            layoutTreasureInfo.setVisibility(View.GONE);
            layoutWinnerInfo.setVisibility(View.GONE);
            tvCloseInformation.setVisibility(View.GONE);

        }
        // Any purchased codes switch this section from the not-joined text to the code list. The
        // win label is set only for open draws with a known winning status; for every other status
        // it is hidden.
        if (bean.getBuyTreasureNum() > 0) {
            // 参与
            tvJoinInformation.setVisibility(View.GONE);
            layoutTreasureCode.setVisibility(View.VISIBLE);
            tvTreasureNum.setText(Html.fromHtml(getString(R.string.str_treasure_have_buy_num, bean.getBuyTreasureNum())));
            tvTreasureCode.setText(getString(R.string.str_buy_treasure_code, bean.getBuyTreasureList()));
            if (bean.getTreasureStatus() == STATUS_OPEN_AWARD) {
                if (bean.getWinningStatus() == WINNER_STATUS_NO) {
                    tvUserWinStatus.setText("未中奖");
                    tvUserWinStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FF3B30));
                } else if (bean.getWinningStatus() == WINNER_STATUS_YES) {
                    tvUserWinStatus.setText("已中奖");
                    tvUserWinStatus.setTextColor(ContextCompat.getColor(this, R.color.color_22A658));
                }
            } else {
                tvUserWinStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            // 未参与
            tvJoinInformation.setVisibility(View.VISIBLE);
            layoutTreasureCode.setVisibility(View.GONE);
            tvJoinInformation.setText("您还未参与本商品夺宝");
        }

        // 已开奖数据
        if (bean.getTreasureStatus() == STATUS_OPEN_AWARD) {
            layoutWinnerInfo.setVisibility(View.VISIBLE);
            setWinnerInfo(bean);
            mBtnTreasure.setText("已开奖");
            mBtnTreasure.setTextColor(ContextCompat.getColor(this, R.color.color_505050));
            mBtnTreasure.setEnabled(false);
            mBtnTreasure.setClickable(false);
        } else if (bean.getTreasureStatus() == STATUS_CLOSE) {
            tvCloseInformation.setVisibility(View.VISIBLE);
            tvCloseInformation.setText(getString(R.string.str_treasure_close_reason, bean.getCloseReason()));
            mBtnTreasure.setText("已关闭");
            mBtnTreasure.setTextColor(ContextCompat.getColor(this, R.color.color_505050));
            mBtnTreasure.setEnabled(false);
            mBtnTreasure.setClickable(false);
        } else {
            layoutWinnerInfo.setVisibility(View.GONE);
            tvCloseInformation.setVisibility(View.GONE);
        }
    }


    private void setWinnerInfo(TreasureDetailBean bean) {
        // Each winner row is an HTML string resource filled with one bean value; the avatar is
        // loaded as a circle.
        BmImageLoader.displayCircleImage(this, bean.getAvatar(), imgWinnerHeader);
        tvWinnerName.setText(Html.fromHtml(getString(R.string.str_treasure_winner_name, bean.getAwardWinner())));
        tvWinnerTreasureNum.setText(Html.fromHtml(getString(R.string.str_treasure_winner_buy_num, bean.getWinBuyTreasureNum())));
        tvWinnerGoodsNumber.setText(Html.fromHtml(getString(R.string.str_treasure_win_goods_number, bean.getGoodsNo())));
        tvAwardTime.setText(Html.fromHtml(getString(R.string.str_treasure_award_time, bean.getTimeToWin())));
        tvLuckNumber.setText(Html.fromHtml(getString(R.string.str_treasure_luck_number, bean.getLuckyCode())));
    }

    private void setUserTreasureRecord(TreasureDetailBean bean) {
        mTreasureUserRecordAdapter.setNewInstance(bean.getUserTreasureRecordList());
    }

    private void setLuckyNumberRulesPopUpWindow(TreasureDetailBean bean) {
        // The formula dialog gets its numbers only for an open draw. getGoodsNo must parse as a
        // long here, or Long.parseLong throws NumberFormatException.
        if (mLuckyNumberFormulaDialog != null && bean.getTreasureStatus() == STATUS_OPEN_AWARD) {
            mLuckyNumberFormulaDialog.setLuckInfo(bean.getNumberA(), bean.getNumberB(), Long.parseLong(bean.getGoodsNo()));
        }
    }

    /**
     * 购买夺宝码弹出框
     */
    private void buyTreasureCodeDialog() {
        // The gates run in order, and each one returns early: no detail yet; not logged in (opens
        // login); a verifyType 1 draw at level 0 (opens the upgrade dialog); a real-name draw with
        // the switch on and the user unverified; no bound phone. Only when all pass is the ready
        // request sent and the loading dialog shown.
        if (mCurrentBean == null) {
            return;
        }
        if (!SystemUserCache.getSystemUserCache().loginStatus) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return;
        }
        // currentVipLevel starts at 0, so before allPrivilege replies, a tap on a verifyType 1
        // draw leads to upgradeVip.
        if (currentVipLevel == 0 && mCurrentBean.getVerifyType() == 1) {
            upgradeVip();
            return;
        }
        // mAuthenSwitch and isAuthen stay false until getModuleUserAuthentication reports
        // otherwise, so this gate blocks only after the real-name query has replied.
        if (mCurrentBean.getVerifyType() == 2 && mAuthenSwitch && !isAuthen) {
            String mag = getString(R.string.str_treasure_real_name_content);
            StringBuilder builder = new StringBuilder(mag);
            // Adds the extra sentence only when the cached common real-name status equals 1.
            if (1 == SystemUserCache.getCommonRealNameStatus()) builder.append(getString(R.string.str_treasure_common_real_name));
            BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(this, "夺宝提示", "",
                    "取消夺宝", "前往认证", (dialog1, which) -> {
                        // Only a callback with which equal to 3 opens the real-name page with the
                        // treasure module code; other values do nothing here.
                        if (which == 3) {
                            ARouter.getInstance()
                                    .build("/app/RealNameActivity")
                                    .withString("moduleCode", "treasure_real_name_type")
                                    .navigation();
                        }
                    });
            dialog.setContentHtml(builder);
            dialog.show();

            return;
        }
        if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            BMDialogUtils.getDialogTwoBtn(this, "购买夺宝码需要绑定手机号,以便在交易出现问题时核实信息。", "取消", "立即绑定", (dialog, which) -> {
                // With which equal to 3, an IntentMainBus event carrying AtConstants.COMMON_ONE is
                // posted on EventBus instead of a page being opened directly.
                if (which == 3) {
                    EventBus.getDefault().post(new IntentMainBus(AtConstants.COMMON_ONE));
                }
            }).show();
            return;
        }
        requestReadyBuyTreasure();
        mLoadingDialog.show();
    }

    /**
     * 购买夺宝码的次数
     */
    private void buyTreasureNumber(final int buyNum) {
        // Sends the chosen count together with the goods number; the result comes back in
        // paymentResult or onPayError.
        if (mPresenter != null) {
            Map<String, Object> param = MD5Util.getPublicParams(this);
            param.put("goodsNo", goodsNo);
            param.put("buyNum", buyNum);
            mPresenter.buyTreasure(param);
        }
    }

    /** 在链接后拼接公共参数 */
    public static String setParameterSplicing(final Context context, final String desUrl) {
        // Returns null or empty input unchanged. Otherwise it picks the separator by whether a ?
        // is already present: page becomes page?platformId=1&productId=4&..., and page?a=1 becomes
        // page?a=1&platformId=1&....
        String url = desUrl;
        if(!TextUtils.isEmpty(url)){
            final StringBuilder parameterURL = new StringBuilder(url);
            // 已经有 ? 参数了
            if (url.contains("?")) {
                parameterURL.append("&platformId=");
                setParamsSplicing(context, parameterURL);
            } else {
                parameterURL.append("?platformId=");
                setParamsSplicing(context, parameterURL);
            }
            url = parameterURL.toString();
        }
        return url;
    }

    private static void setParamsSplicing(final Context context, final StringBuilder parameterURL) {
        // Appends the platformId value first, because the caller has already written that key,
        // then the remaining pairs in a fixed order.
        parameterURL.append(1);
        parameterURL.append("&productId=");
        parameterURL.append(4);
        parameterURL.append("&statisticsNo=");
        parameterURL.append(AppChannelUtils.getStatisticsNo(context));
        parameterURL.append("&terminal=");
        parameterURL.append("android");
        parameterURL.append("&AccessToken=");
        String token;
        // The token prefers BmConstants.ACCESSTOKEN and falls back to the cached user token, with
        // a null token written as an empty value.
        if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) {
            token = SystemUserCache.getSystemUserCache().token;
            token = token==null?"":token;
        } else {
            token = BmConstants.ACCESSTOKEN;
        }
        parameterURL.append(token);
        parameterURL.append("&AccessId=");
        parameterURL.append(Provider.getProperty("ACCESS_ID"));
        parameterURL.append("&userId=");
        parameterURL.append(SystemUserCache.getSystemUserCache().id);

    }


    private void upgradeVip() {
        // The recharge and growth texts come from the fields set in allPrivilege; the user name
        // and icon come from the cached user.
        if(SystemUserCache.getSystemUserCache().loginStatus){
            UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(this);
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            builder.setUserIcon(systemUserCache.headUrl)
                    .setUserName(systemUserCache.nikeName)
                    .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge),totalRechargeStr,userGrowthValue)))
                    .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip),growthValue))
                    .setBuyCardListener((di, i) -> {
                        di.dismiss();
                        Bundle bundle = new Bundle();
                        // Opens the monthly-card page in the web view, with the common parameters
                        // appended by setParameterSplicing.
                        bundle.putString("url", setParameterSplicing(this, BmConstants.PURCHASE_MONTHLY_CARD));
                        ARouter.getInstance().build("/app/BmWebViewActivity").with(bundle).navigation();
                    })
                    .setRechargeListener((di, i) -> {
                        di.dismiss();
                        // The recharge page receives growthValue, the remaining amount computed in
                        // allPrivilege.
                        ARouter.getInstance().build("/app/BmRechargeActivity").withString("growthValue",growthValue).navigation();
                    })
                    .setCancelRechargeListener((di,i) -> di.dismiss())
                    .create()
                    .show();

        } else {
            // When not logged in, shows a toast and then opens the login route.
            BMToast.showSingleToast(this,getString(R.string.not_logged_in));
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
    }

    /**
     * 准备购买夺宝
     */
    private void requestReadyBuyTreasure() {
        // Sends the goods number under the key id; the reply is handled in getTreasureBuyInfo or
        // getPayInfoError.
        if (mPresenter != null) {
            Map<String, Object> param = MD5Util.getPublicParams(this);
            param.put("id", goodsNo);
            mPresenter.readyToBuyTreasure(param);
        }
    }


    private void getCountDownTime(long countDownTime) {
        // Starts a countdown with one-second ticks only when none is running, so a reload during a
        // countdown keeps the first duration and ignores the new one. Math.abs turns a negative
        // countdown into a positive duration.
        if (timer == null) {
            timer = new CountDownTimer(Math.abs(countDownTime), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into h:mm:ss, zero-padding only the
                    // minutes and seconds. For example, 3723000 ms gives hour 1, minute 2 and
                    // second 3, shown as 1:02:03.
                    long parametric = millisUntilFinished;
                    long hour = parametric / (60 * 60 * 1000);
                    long hourNum = parametric - hour * (60 * 60 * 1000);
                    long minute = hourNum / (60 * 1000);
                    String m = minute < 10 ? ("0" + minute) : String.valueOf(minute);
                    long minuteNum = hourNum - minute * (60 * 1000);
                    long second = minuteNum / 1000;
                    String s = second < 10 ? ("0" + second) : String.valueOf(second);
                    tvTreasureCountDown.setText(hour + ":" + m + ":" + s);
                }

                @Override
                public void onFinish() {
                    // Clears the field before reloading, so a load that is still in the waiting
                    // state can start a fresh timer.
                    timer = null;
                    http();
                }
            }.start();
        }
    }


    private void http() {
        // Reloads from pull-to-refresh, the LoadSir retry, onResume, the countdown's end,
        // paymentResult and the onPayError confirm all end here. The goods number is sent under
        // the GOOD_ID key.
        if (mPresenter != null) {
            final Map<String, Object> param = MD5Util.getPublicParams(this);
            param.put(GOOD_ID, goodsNo);
            mPresenter.getTreasureDetail(param);
        }
    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh reloads the detail; the refresh is finished in getTreasureDetail,
        // onError or onNetError.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> http());

        mImageBanner = findViewById(R.id.mImgBanner);
        mImageBanner.setNestedScrollingEnabled(false);
        mImageBanner.setHasFixedSize(true);
        mImageBanner.setFocusable(false);

        tvIsVipPrivate = findViewById(R.id.tv_vip_private);
        tvStatus = findViewById(R.id.tv_status);
        tvTitle = findViewById(R.id.tv_title);

        tvArea = findViewById(R.id.tv_Area);
        tvSmallAccount = findViewById(R.id.tv_small_account);
        tvAccountCreateTime = findViewById(R.id.tv_small_account_time);
        tvCumulativeRecharge = findViewById(R.id.tv_cumulative_recharge);

        tvBelongGame = findViewById(R.id.tv_belong_game);
        iconBelongGame = findViewById(R.id.icon_belong_game);
        tvBtnBelongGameDetail = findViewById(R.id.tv_btn_belong_game_detail);

        tvTreasureSpecificDesc = findViewById(R.id.tv_detail_description);
        tvStatusBigTitle = findViewById(R.id.tv_status_title);
        tvTreasureCountDown = findViewById(R.id.tv_take_treasure_count_down);

        tvGoodNum = findViewById(R.id.tv_goods_number);
        tvBtnTreasureRules = findViewById(R.id.tv_treasure_calculation_rules);


        tvNumberTotal = findViewById(R.id.open_award_need_num);
        tvRemainingNumber = findViewById(R.id.tv_remaining_number);
        tvCloseInformation = findViewById(R.id.tv_close_reason);
        tvJoinInformation = findViewById(R.id.tv_join_info);
        awardProgress = findViewById(R.id.open_award_process);

        layoutWinCountDown = findViewById(R.id.layout_treasure_count_down);
        layoutTreasureInfo = findViewById(R.id.layout_treasure_info);
        layoutWinnerInfo = findViewById(R.id.layout_winner_info);
        mBtnTreasure = findViewById(R.id.btn_treasure);
        tvShowAll = findViewById(R.id.tv_show_all);

        layoutTreasureCode = findViewById(R.id.layout_treasure_code);
        tvTreasureNum = findViewById(R.id.tv_buy_treasure_num);
        tvTreasureCode = findViewById(R.id.tv_treasure_code);
        tvUserWinStatus = findViewById(R.id.tv_user_win_status);
        tvCalculationRules = findViewById(R.id.tv_calculation_rules);


        initWinnerBarView();

        // The banner adapter must exist before onClick, which attaches its item listener.
        mImageBannerAdapter = new ImageBannerAdapter();
        mImageBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initDialog();
        mImageBanner.setAdapter(mImageBannerAdapter);
        // Registers with LoadSir only once; tapping the error or timeout layer shows the loading
        // layer again and reloads.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(this, v -> {
                loadService.showCallback(LoadingCallback.class);
                http();
            });
        }

        // The page starts in the loading state until the first detail reply arrives.
        loadService.showCallback(LoadingCallback.class);
        initUserRecordRecycleView();
        initActionBar();
        onClick();
        initBundle();

        // Presenters are created last; http() checks mPresenter for null, so any call made before
        // this line sends nothing.
        mPresenter = new TreasureDetailPresenter(this);
        moduleRealNamePresenter = new ModuleRealNamePresenter(this, this);
    }

    private void initDialog() {
        // Each dialog is created only once. The buy dialog reports the chosen count back through
        // onBuyTreasure on this activity.
        if (mLuckyNumberFormulaDialog == null) {
            mLuckyNumberFormulaDialog = new LuckyNumberFormulaDialog(this);
        }
        if (mBuyTreasureCodeDialog == null) {
            mBuyTreasureCodeDialog = new BuyTreasureCodeDialog(this, this);
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = BMDialogUtils.createProgressDialog(this, "请稍等").create();
        }

    }

    private void initActionBar() {
        mActionBar = findViewById(R.id.mActionBar);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setMiddleTitle(getString(R.string.bm_take_treasure_detail));
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    private void initUserRecordRecycleView() {
        // Nested scrolling stays on for the record list but is turned off for the banner.
        rvTreasureUserRecord = findViewById(R.id.rv_treasure_user_record);
        mTreasureUserRecordAdapter = new TreasureUserRecordAdapter();
        rvTreasureUserRecord.setLayoutManager(new LinearLayoutManager(this));
        rvTreasureUserRecord.setAdapter(mTreasureUserRecordAdapter);
        rvTreasureUserRecord.setNestedScrollingEnabled(true);
    }

    private void initWinnerBarView() {
        imgWinnerHeader = findViewById(R.id.img_winner_header);
        tvWinnerName = findViewById(R.id.tv_winner_name);
        tvWinnerTreasureNum = findViewById(R.id.tv_winner_buy_treasure_num);
        tvWinnerGoodsNumber = findViewById(R.id.tv_treasure_good_num);
        tvAwardTime = findViewById(R.id.tv_treasure_award_time);
        tvLuckNumber = findViewById(R.id.tv_treasure_luck_number);
    }

    private void initBundle() {
        // Missing extras give position -1, no list refresh and an empty goods number.
        itemPosition = getIntent().getIntExtra(ITEM_POS, -1);
        isRefreshList = getIntent().getBooleanExtra(IS_REFRESH, false);
        String tmp  = getIntent().getStringExtra(GOOD_ID);
        if(tmp==null)
            goodsNo = "";
        else
            goodsNo = tmp;
    }

    @SuppressLint("CheckResult")
    private void onClick() {

        // The show-all text toggles the shrinkable description; the listener below keeps its label
        // in step with the expanded state.
        RxView.clicks(tvShowAll)
                .throttleFirst(AtConstants.COMMON_ZERO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    tvTreasureSpecificDesc.toggle();
                });
        tvTreasureSpecificDesc.setShrinkTextListener(isExpanded -> {
            // 设置点击文本状态
            if (isExpanded) {
                tvShowAll.setText("收起");
            } else {
                tvShowAll.setText("展开");
            }
        });

        // Buy taps are throttled by AtConstants.COMMON_TWO seconds. Emulator or cloud-phone
        // devices get a notice and stop here. A true tokenIsFail also stops the tap before
        // buyTreasureCodeDialog runs its gates.
        RxView.clicks(mBtnTreasure)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            if (EmulatorCheckUtil.getSingleInstance().readSysProperty(TakeTreasureDetailActivity.this, null)) {
                BMDialogUtils.getDialogOneBtn(this, "夺宝提示", "防止恶意注册多个小号参与夺宝，维护夺宝的公平公正，模拟器、云手机设备不能参与夺宝", null).show();
                return;
            }
            if (SystemUserCache.tokenIsFail()) return;
            buyTreasureCodeDialog();
        });
        // Both rules links open the same formula dialog, which receives numbers only after an open
        // draw has loaded.
        RxView.clicks(tvBtnTreasureRules).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> mLuckyNumberFormulaDialog.show());
        RxView.clicks(tvCalculationRules).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> mLuckyNumberFormulaDialog.show());
        RxView.clicks(tvTreasureCountDown)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> BMToast.showSingleToast(this, "若倒计时结束后，未满足开奖所需人次，本商品将立即进行开奖"));
        // Finds the tapped image's position in bigImageUrlList by URL. indexOf returns the first
        // match, so a duplicate URL opens at its first copy, and a URL not in the list opens
        // nothing.
        mImageBannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ImageBean imageBean = mImageBannerAdapter.getData().get(position);
                int index = bigImageUrlList.indexOf(imageBean.getImage_url());
                if (index >= 0) {
                    Bundle bundle = new Bundle();
                    // The start index goes under code and the URL list under imageuri.
                    bundle.putInt("selet", 2);
                    bundle.putInt("code", index);
                    bundle.putStringArrayList("imageuri", bigImageUrlList);
                    Intent intent = new Intent(TakeTreasureDetailActivity.this, ViewBigImageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void onBuyTreasure(final int buyNum) {
        mLoadingDialog.show();
        buyTreasureNumber(buyNum);
    }

    @Override
    protected void onDestroy() {
        mBuyTreasureCodeDialog.cancel();
        mLuckyNumberFormulaDialog.cancel();
        mLoadingDialog.cancel();
        super.onDestroy();
        // 倒计时
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mCurrentBean != null && isRefreshList) {
            TreasureEvent event = new TreasureEvent(1);
            event.setCurrentTermBuyNum(currentTermBuyNum);
            event.setItemPosition(itemPosition);
            event.setDetailBean(mCurrentBean);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onResume() {
        // Reloads each time the page returns to the foreground, so the state is refreshed after
        // the login, real-name or recharge pages.
        super.onResume();
        http();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void getModuleUserAuthentication(ModuleUserAuthenBean moduleUserAuthenBean, String rule) {
        if (!ObjectUtils.isEmpty(moduleUserAuthenBean)) {
            if ("on".equals(moduleUserAuthenBean.getRealNameSwitch())) {
                mAuthenSwitch = true;
                isAuthen = moduleUserAuthenBean.getStatus() == 1;
            } else {
                mAuthenSwitch = false;
            }
        }
    }
}
