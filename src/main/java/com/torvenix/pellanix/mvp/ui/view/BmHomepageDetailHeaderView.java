/*
 * Header for an app detail page: it inflates one layout, caches its child views, and exposes
 * setters that a caller uses to fill the icon, name, size, download count or version, discount,
 * tags or keywords, rebate button, heat, score and share status. Tags and keywords share one slot,
 * and each inflate method shows its own container and hides the other. The flag field is written
 * by setShareStatus and read by setAppComment, so setShareStatus must run first for a publisher's
 * own game to hide the score. Click handlers open web pages through PageJumpUtil, start
 * RebateActivity or post a sticky RebateEvent.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TargetStatistics;
import com.torvenix.pellanix.data.eventbus.RebateEvent;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import listener.NoDoubleClickListener;
import com.torvenix.pellanix.basecommons.utils.ViewUtilsKt;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.torvenix.gamevideo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BmHomepageDetailHeaderView extends RelativeLayout {
    private TextView downCount;
    private BmRoundCardImageView appIcon;
    private TextView appName;
    private TextView appSize;
    private TextView myShareGameUpdate;
    private boolean flag;//当前用户是该分享游戏的发布者时为true
    private TextView appDiscount;
    private FlowLineLayout mKeyWord;
    /**
     * Same object that super() stores and getContext() returns; it is used to start activities and
     * open web pages.
     */
    private Context context;
    private FlowLineNewLinLayout mFlTags;
    private TextView view_apply_reback;//申请返利
    private TextView tv_auto_reback;//自动返利
    private TextView appCrackComment;//评分
    private TextView appCrackTextComment;//评分
    private TextView mAppointmentOfficial;//云手机预约
    private TextView mTvDegreeHeat;//热度
    private TextView appShareStatus;//应用审核状态
    /**
     * setApplyReback compares its cashBackCount with these three values, and any value other than
     * 0 or 1 takes the NO_REBATE branch and hides both buttons.
     */
    public static final int RECHARGE_REBATE = 0;//充值、申请返利
    public static final int AUTO_REBATE = 1;//自动返利
    public static final int NO_REBATE = 2;//不展示返利按钮
    /**
     * Each constructor stores the context and then calls initViews, so every cached child view
     * exists before any setter runs.
     */
    public BmHomepageDetailHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private TextView createGameTag(Context context, String label, int drawable) {
        TextView tv = new TextView(context);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.topMargin = DensityUtils.dp2px(context, 4f);
        marginLayoutParams.rightMargin = DensityUtils.dp2px(context, 12f);
        tv.setLayoutParams(marginLayoutParams);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        tv.setText(label);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        // This padding between icon and text is 1 raw pixel, not dp.
        tv.setCompoundDrawablePadding(1);
        return tv;
    }


    @SuppressLint("CheckResult")
    private void initViews() {
        // inflate attaches the layout to this view, so the findViewById lookups below search the
        // header's own children.
        inflate(getContext(), com.zhangkongapp.joke.pellanix.R.layout.bm_view_homepage_detail_head_title, this);
        appIcon = findViewById(com.zhangkongapp.joke.pellanix.R.id.id_iv_homepageDetail_headerView_icon);
        appName = findViewById(com.zhangkongapp.joke.pellanix.R.id.id_iv_homepageDetail_headerView_appName);
        downCount = findViewById(com.zhangkongapp.joke.pellanix.R.id.id_iv_homepageDetail_headerView_downCount);
        appSize = findViewById(com.zhangkongapp.joke.pellanix.R.id.id_iv_homepageDetail_headerView_appSize);
        myShareGameUpdate = findViewById(com.zhangkongapp.joke.pellanix.R.id.myShare_game_update);
        appShareStatus = findViewById(com.zhangkongapp.joke.pellanix.R.id.txt_share_status);
        appDiscount = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_appDetail_discount);
        mKeyWord = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_appDetail_appkeyWord_rlt);
        mFlTags = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_appDetail_tags_rlt);
        view_apply_reback = findViewById(com.zhangkongapp.joke.pellanix.R.id.view_apply_reback);
        tv_auto_reback = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_auto_reback);
        appCrackComment = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_crackgame_mark);
        appCrackTextComment = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_crackgame_mark_hint);
        mAppointmentOfficial = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_appointment_official);
        mTvDegreeHeat = findViewById(com.zhangkongapp.joke.pellanix.R.id.tv_degree_heat);
        // The discount badge and the cloud-phone appointment view both open a web page through
        // PageJumpUtil with the same trailing arguments (1 and ""), and differ only in the URL
        // constant.
        appDiscount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Inside the anonymous class, the outer instance's context field must be qualified
                // with the class name.
                PageJumpUtil.INSTANCE.openWebView(BmHomepageDetailHeaderView.this.context, BmConstants.discountGameUrl, 1, "");
            }
        });
        mAppointmentOfficial.setOnClickListener(view -> PageJumpUtil.INSTANCE.openWebView(context, BmConstants.CLOUD_PHONE_APPOINTMENT, 1, ""));

    }

    public TextView getDownCount() {
        return downCount;
    }

    public TextView getMyShareGameUpdate() {
        return myShareGameUpdate;
    }

    public void hideAppDiscount() {
        if (appDiscount != null) appDiscount.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the tag row from scratch on every call: removeAllViews clears old tags so repeated
     * calls don't stack them, and the keyword row is hidden. Example: isSupportMod true, cloudType
     * COMMON_TWO and the rest false gives three tags, one MOD-start tag and both cloud-save tags.
     * A cloudType outside the three constants adds no cloud tag, and accelerateType adds a tag
     * only when it equals COMMON_ONE.
     */
    public void inflateGameTag(boolean isSupportMod, int cloudType, boolean isSupportGMServer, boolean isSupport64, int accelerateType) {
        mKeyWord.setVisibility(View.GONE);
        mFlTags.setVisibility(View.VISIBLE);
        mFlTags.removeAllViews();
        mFlTags.setNoMaxLines(true);
        if (isSupportMod) {
            mFlTags.addView(createGameTag(getContext(), "支持MOD启动", com.zhangkongapp.joke.pellanix.R.drawable.ic_support_mod_start));
        }
        if (cloudType == AtConstants.COMMON_ZERO) {
            mFlTags.addView(createGameTag(getContext(), "云存档：MOD", com.zhangkongapp.joke.pellanix.R.drawable.ic_support_cloud_storage));
        } else if (cloudType == AtConstants.COMMON_ONE) {
            mFlTags.addView(createGameTag(getContext(), "云存档：本地", com.zhangkongapp.joke.pellanix.R.drawable.ic_support_cloud_storage));
        } else if (cloudType == AtConstants.COMMON_TWO) {
            mFlTags.addView(createGameTag(getContext(), "云存档：MOD", com.zhangkongapp.joke.pellanix.R.drawable.ic_support_cloud_storage));
            mFlTags.addView(createGameTag(getContext(), "云存档：本地", com.zhangkongapp.joke.pellanix.R.drawable.ic_support_cloud_storage));
        }
        if (isSupportGMServer) {
            mFlTags.addView(createGameTag(getContext(), "需谷歌服务", com.zhangkongapp.joke.pellanix.R.drawable.ic_support_google));
        }
        if (isSupport64) {
            mFlTags.addView(createGameTag(getContext(), "64位游戏", com.zhangkongapp.joke.pellanix.R.drawable.ic_support_mod_64));
        }
        if (accelerateType == AtConstants.COMMON_ONE){
            mFlTags.addView(createGameTag(getContext(), "需加速器", com.zhangkongapp.joke.pellanix.R.drawable.ic_accelerate_identification));
        }

    }

    /**
     * Shows the keyword row and hides the tag row, then builds one styled label per keyword. The
     * list must be non-null because size() is called on it directly, and an empty list leaves the
     * row visible but with no children.
     */
    public void inflateKeyWord(List<AppKeywordsEntity> keywordsList) {
        mKeyWord.setVisibility(View.VISIBLE);
        mFlTags.setVisibility(View.GONE);
        mKeyWord.removeAllViews();
        for (int i = 0; i < keywordsList.size(); i++) {
            TextView tv = new TextView(getContext());
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.leftMargin = 0;
            // These margins are raw pixels, not dp.
            marginLayoutParams.bottomMargin = 5;
            marginLayoutParams.topMargin = 5;
            marginLayoutParams.rightMargin = 16;
            tv.setLayoutParams(marginLayoutParams);
            // Caps each label at about 7 ems wide, so longer keywords are cut with an ellipsis at
            // the end.
            tv.setMaxEms(7);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
            tv.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp6), getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2), getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp6), getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Each label gets its own GradientDrawable, so changing one background cannot affect
            // the others.
            GradientDrawable shape = new GradientDrawable();
            //设置矩形四个圆角的半径
            shape.setCornerRadius(getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp2));
            //设置填充色
            shape.setColor(Color.parseColor("#14ff4d4d"));
            //设置边框线的宽和色
            shape.setStroke(getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_0_5), Color.parseColor("#33ff3b30"));
            tv.setBackground(shape);
            tv.setText(keywordsList.get(i).getWord());
            // Ids start at 1, so the third keyword gets id 3.
            tv.setId(i + 1);
            mKeyWord.addView(tv);
        }
    }

    /**
     * Acts only when packageName equals this one fixed package and isShow is true: it shows the
     * appointment button with an orange state background and hides both rebate buttons. In every
     * other case nothing is changed or hidden, and a later setApplyReback call can show a rebate
     * button again.
     */
    public void isVisible(String packageName,boolean isShow){
        if (!TextUtils.isEmpty(packageName)&&TextUtils.equals("com.pkfun.boxcloud",packageName)) {
            if (isShow) {
                mAppointmentOfficial.setBackground(AtImageUtils.setStateBg(context, context.getResources().getColor(com.zhangkongapp.joke.pellanix.R.color.color_FF9800), 2));
                mAppointmentOfficial.setVisibility(View.VISIBLE);
                view_apply_reback.setVisibility(View.GONE);
                tv_auto_reback.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The score shows only when statistics exist, flag is false, releaseType is COMMON_TWO and the
     * publisher is not the cached current user. Fewer than 5 comments shows the hint text instead
     * of a number, so 4 comments shows the hint and 5 shows getAverageScore(). Any failed
     * condition hides both views.
     */
    public void setAppComment(int releaseType, long releaseUserId, TargetStatistics targetStatistics) {
        if (targetStatistics != null && !flag && releaseType == AtConstants.COMMON_TWO && releaseUserId != SystemUserCache.getSystemUserCache().id) {
            if (targetStatistics.getCommentCount() < 5) {
                appCrackTextComment.setVisibility(View.VISIBLE);
                appCrackTextComment.setText("评论较少");
            } else {
                appCrackComment.setVisibility(View.VISIBLE);
                appCrackComment.setText(targetStatistics.getAverageScore());
            }
        } else {
            appCrackComment.setVisibility(View.GONE);
            appCrackTextComment.setVisibility(View.GONE);
        }

    }

    /**
     * An empty discount leaves the badge as it was; hideAppDiscount is the way to hide it. "8.5"
     * is displayed as "8.5折".
     */
    @SuppressLint("SetTextI18n")
    public void setAppDiscount(String discount) {
        if (!TextUtils.isEmpty(discount)) {
            appDiscount.setVisibility(View.VISIBLE);
            appDiscount.setText(discount + "折");
        }
    }

    /**
     * An empty URL keeps the current icon, but the corner tags are still applied with whatever
     * list is passed.
     */
    public void setAppIcon(String url, List<AppCornerMarkEntity> tagImageUrls) {
        if (!TextUtils.isEmpty(url)) {
            appIcon.setIconCenterCrop(url);
        }
        appIcon.setTagImage(tagImageUrls);
    }

    /**
     * Names longer than 13 characters drop to 16sp so they fit: a 14-character name gets 16sp and
     * a 13-character one stays at 18sp. An empty name leaves the old text and size.
     */
    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 13) {
                appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            appName.setText(name);
        }
    }

    /**
     * An empty size keeps the previous text.
     */
    public void setAppSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        }
    }

    /**
     * Each call replaces the click listener on whichever button it shows. The money text "至0%"
     * switches that button to its empty background with no text. Any other string is shown as
     * given over the normal background.
     */
    public void setApplyReback(int cashBackCount, String cashBackMoney) {//按钮的出现地方
        if (cashBackCount == AUTO_REBATE) {//点击自动返利
            //自动返利 钱数为0时显示空背景;钱数不为零时显示钱数
            view_apply_reback.setVisibility(View.GONE);
            tv_auto_reback.setVisibility(View.VISIBLE);
            tv_auto_reback.setOnClickListener(v -> {
                TrackUtils.onEvent(getContext(), "应用详情-自动返利", appName.getText().toString());
                // postSticky keeps the event in EventBus, so a subscriber that registers after the
                // click still receives it.
                EventBus.getDefault().postSticky(new RebateEvent());
            });
            if (TextUtils.equals("至0%", cashBackMoney)) {
                tv_auto_reback.setText("");
                tv_auto_reback.setBackgroundResource(com.zhangkongapp.joke.pellanix.R.drawable.ic_auto_rebate_empty);
            } else {
                tv_auto_reback.setText(cashBackMoney);
                tv_auto_reback.setBackgroundResource(com.zhangkongapp.joke.pellanix.R.drawable.ic_auto_rebate);
            }
        } else if (cashBackCount == RECHARGE_REBATE) {
            //点击申请返利
            tv_auto_reback.setVisibility(View.GONE);
            view_apply_reback.setVisibility(View.VISIBLE);
            view_apply_reback.setOnClickListener(v -> {
                // Uses the stored context to start RebateActivity, then logs the tracking event
                // with the current app name.
                context.startActivity(new Intent(getContext(), RebateActivity.class));
                TrackUtils.onEvent(getContext(), "应用详情-申请返利", appName.getText().toString());
            });
            if (TextUtils.equals("至0%", cashBackMoney)) {
                view_apply_reback.setText("");
                view_apply_reback.setBackgroundResource(com.zhangkongapp.joke.pellanix.R.drawable.apply_reback_empty);
            } else {
                view_apply_reback.setText(cashBackMoney);
                view_apply_reback.setBackgroundResource(com.zhangkongapp.joke.pellanix.R.drawable.apply_reback);
            }

        } else {//不展示状态
            view_apply_reback.setVisibility(View.GONE);
            tv_auto_reback.setVisibility(View.GONE);
        }

    }

    @SuppressLint("SetTextI18n")
    public void setDegreeHeat(int degreeHeat){
        // Zero or negative heat hides the view. For example, 36 shows "36℃", with icon and color
        // chosen by setTemperatureStyle.
        if (degreeHeat > 0){
            ViewUtilsKt.setTemperatureStyle(mTvDegreeHeat, degreeHeat);
            mTvDegreeHeat.setText(degreeHeat + "℃");
            mTvDegreeHeat.setVisibility(View.VISIBLE);
        } else {
            mTvDegreeHeat.setVisibility(View.GONE);
        }
    }

    /**
     * The downCount parameter shadows the field, hence the this. prefix. For releaseType 0, only
     * accountType COMMON_TWO shows the version, so "1.2.0" becomes "v1.2.0", and every other
     * account type hides the view. For any other releaseType, a non-empty count is shown and an
     * empty one leaves the view unchanged.
     */
    @SuppressLint("SetTextI18n")
    public void setDownCount(String downCount, int releaseType, String apkVersionName, int accountType) {
        if (releaseType == 0) {
            if (accountType == AtConstants.COMMON_TWO) {
                this.downCount.setText("v" + apkVersionName);
                this.downCount.setVisibility(VISIBLE);
            } else {
                this.downCount.setVisibility(GONE);
            }
        } else {
            if (!TextUtils.isEmpty(downCount)) {
                this.downCount.setText(downCount);
                this.downCount.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * releaseType 1, 3 or 4 shows statusTxt only when isCanShare is true. For releaseType 2,
     * shareStatus 2 hides the status and, for the publisher, sets flag and shows the update
     * button, while shareStatus 3 shows a fixed label. All other combinations leave the views as
     * they were.
     */
    public void setShareStatus(int releaseType,String statusTxt,int shareStatus,long releaseUserId, boolean isCanShare) {
        if (releaseType == 1) {
            if (isCanShare) {
                appShareStatus.setText(statusTxt);
                appShareStatus.setVisibility(VISIBLE);
            }
        } else if (releaseType == 2) {
            if (shareStatus == 2) {
                appShareStatus.setVisibility(GONE);
                if (SystemUserCache.getSystemUserCache().id == releaseUserId) { //判断是否为应用的创建者，如果是应用创建者则显示更新按钮
                    // flag is never cleared in this class, and once set it makes setAppComment
                    // hide the score for the rest of this view's life.
                    flag = true;
                    myShareGameUpdate.setVisibility(VISIBLE);
                }
            } else if (shareStatus == 3) {
                appShareStatus.setText("已下架");
                appShareStatus.setVisibility(VISIBLE);
            }
        } else if (releaseType == 3 || releaseType == 4) {
            if (isCanShare) {
                appShareStatus.setText(statusTxt);
                appShareStatus.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Delegates to the round card view, so callers can reach the inner ImageView, for example to
     * load an image into it.
     */
    public ImageView getIconImageView() {
        return appIcon.getIconImageView();
    }
}
