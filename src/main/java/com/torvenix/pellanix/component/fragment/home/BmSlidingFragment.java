/*
 * Drives the account panel of the home screen: it switches between logged-in and logged-out
 * content, fills balance, coupon and VIP labels from event-bus messages, and opens a different
 * screen for each tapped entry. A sticky LoginComplete sets loggedIn and draws the login state.
 * After that, each onResume with a live session sends two requests, and the SyvimexPeas and
 * SwitchMineBean handlers update labels and store bmCardStatus and rechargeBmb, which later clicks
 * pass on as intent extras. A tap on the recharge icon sends a channel-switch request, and the
 * List<ChannelBean> handler chooses between the recharge screen, a bind-phone dialog and a toast.
 * View fields are filled and later nulled by BmSlidingFragment$$ViewBinder.
 */
package com.torvenix.pellanix.component.fragment.home;

import app.config.AppConfig;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.utils.ForumTracker;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity;
import com.torvenix.pellanix.appcenter.ui.activity.MyGameActivity;
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.component.activity.BmCollectionActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity;
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity;
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity;
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity;
import com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.SlidingPageListener;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.forum.bean.UpdateInfo;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BmSlidingFragment extends InjectFragment implements SlidingPageListener {
    /**
     * This layout must contain every id bound below, because the binder looks each one up as
     * required.
     */
    @Override
    public int getLayoutId() {return R.layout.bm_fragment_slidingpage;}

    /**
     * 返回按钮
     */
    @BindView(R.id.id_ib_fragment_slidingPage_back)
    ImageButton backIb;

    /**
     * 头像
     */
    @BindView(R.id.id_iv_fragment_slidingPage_icon)
    CircleImageView headIcon;

    /**
     * 未登录容器
     */
    @BindView(R.id.id_ll_fragment_slidingPage_unLoginContainer)
    LinearLayout unLoginContainer;

    /**
     * 已登录容器
     */
    @BindView(R.id.id_ll_fragment_slidingPage_loginContainer)
    LinearLayout loginContainer;

    /**
     * 登录按钮
     */
    @BindView(R.id.id_btn_fragment_slidingPage_login)
    Button loginBtn;

    /**
     * 用户昵称
     */
    @BindView(R.id.id_tv_fragment_slidingPage_userName)
    TextView userNameTv;

    /**
     * 八门豆规则
     */
    @BindView(R.id.id_tv_fragment_slidingPage_syvimexDouRule)
    TextView syvimexDouRuleTv;

    /**
     * 登录的手机号
     */
    @BindView(R.id.id_tv_fragment_slidingPage_phonenum)
    TextView phonenum;

    /**
     * 头像点
     */
    @BindView(R.id.id_iv_fragment_slidingPage_point)
    ImageView redPoint;

    /**
     * 我的资产
     */
    @BindView(R.id.id_tv_fragment_slidingPage_myAssets)
    TextView myAssetsTv;

    /**
     * 我的礼包
     */
    @BindView(R.id.id_tv_fragment_slidingPage_mygift)
    TextView myGift;

    /**
     * 收藏
     */
    @BindView(R.id.id_tv_fragment_slidingPage_collections)
    TextView collectionsTv;

    /**
     * 设置
     */
    @BindView(R.id.id_tv_fragment_slidingPage_setting)
    TextView settingTv;

    /**
     * Tapping it opens LoginActivity with loginFlag 2, while the login button opens it with no
     * flag.
     */
    @BindView(R.id.id_ib_fragment_slidingPage_changeAccount)
    ImageButton changeAccountView;

    @BindView(R.id.bm_app_bmcrad)
    LinearLayout bamencurrency;      // 八门币

    @BindView(R.id.bm_app_card)
    LinearLayout bamencard;        // 卡券包

    @BindView(R.id.bm_app_bean)
    LinearLayout bamenbean;        // 八门豆

    /**
     * Its visibility follows the rechargeBmb switch applied in myMine.
     */
    @BindView(R.id.bm_app_pay)
    ImageView bmapppay;           // 充值八门币

    @BindView(R.id.txt_bmdou)
    TextView txt_bmdou ;          // 八门豆 数量

    /**
     * Shows couponCount, which setSyvimexBeans builds from the voucher and card counts.
     */
    @BindView(R.id.txt_cardbage)
    TextView txt_cardbage ;       // 卡券的数量

    @BindView(R.id.txt_babean)
    TextView txt_babean ;       // 八门币数量

    /**
     * Set by updateVipIcon, which clears it for level 0 or below.
     */
    @BindView(R.id.iv_vipgrade)
    ImageView iv_vipgrade ;   //vip等级

    /**
     * Bound to my_pay_record_view, while the click is handled for the separate id my_pay_record.
     */
    @BindView(R.id.my_pay_record_view)
    View myPayRecord;   //账单
    @BindView(R.id.bm_app_home_vip_view)
    View bmAppHomeVip;           // VIP特权

    @BindView(R.id.bm_app_pay_show)
    View bmAppPayShow;

    /**
     * Set to true only by a LoginComplete event with complete set and never reset in this class;
     * onResume requires it together with the session's login status.
     */
    private boolean loggedIn ;

    /**
     * Null until myMine runs; forwarded as the rechargeBmb extra to BmAppMybmbActivity and
     * NewVipUserCenterActivity.
     */
    private String rechargeBmb;    // 是否展示八门币充值，1：展示
    /**
     * Recomputed from scratch on each successful SyvimexPeas event and only shown in txt_cardbage.
     */
    private int couponCount = 0;
    /**
     * Null until a SyvimexPeas event with a non-null switch object arrives. It is passed unchanged
     * to CouponPackageActivity.
     */
    private String bmCardStatus; //卡券包状态

    /**
     * A response that is not a success is ignored entirely, so earlier labels and cached points
     * stay as they were.
     */
    @Subscribe
    public void setSyvimexBeans(SyvimexPeas bamenpeas){ // 获取八门豆值
        if(bamenpeas.isRequestSuccess()){
            // Written before the view check, so the points cache is updated even after the views
            // are cleared; getPoints must hold decimal integer text, or Integer.parseInt throws.
            SystemUserCache.Companion.setPoints(Integer.parseInt(bamenpeas.getPoints()));
            if(syvimexDouRuleTv != null) {
                // Shows the raw points text, a space and the localized unit from
                // R.string.syvimex_bean; for example points "120" gives "120 " followed by that
                // unit.
                syvimexDouRuleTv.setText(bamenpeas.getPoints() + " " + getString(R.string.syvimex_bean));
                // TextUtils.isEmpty treats null and "" alike, so a missing amount shows "0" and
                // any other value is shown unchanged.
                txt_babean.setText(TextUtils.isEmpty(bamenpeas.getBmbAmountStr())?"0":bamenpeas.getBmbAmountStr());
                // Four cases: only vouchers, only cards, both summed, or neither giving 0; for
                // example voucher "2" and card "3" fail the first two tests and take the third,
                // giving 5. Each non-empty count must parse as an int.
                if(!TextUtils.isEmpty(bamenpeas.getVoucherNum()) && TextUtils.isEmpty(bamenpeas.getBmbCardNum())){
                    couponCount = Integer.parseInt(bamenpeas.getVoucherNum());
                }else if (TextUtils.isEmpty(bamenpeas.getVoucherNum()) && !TextUtils.isEmpty(bamenpeas.getBmbCardNum())){
                    couponCount = Integer.parseInt(bamenpeas.getBmbCardNum());
                }else if (!TextUtils.isEmpty(bamenpeas.getVoucherNum()) && !TextUtils.isEmpty(bamenpeas.getBmbCardNum())){
                    couponCount = Integer.parseInt(bamenpeas.getVoucherNum())+ Integer.parseInt(bamenpeas.getBmbCardNum());
                }else{
                    couponCount = 0;
                }
                txt_cardbage.setText(String.valueOf(couponCount));
                txt_bmdou.setText(TextUtils.isEmpty(String.valueOf(bamenpeas.getPoints()))?"0":String.valueOf(bamenpeas.getPoints())) ;
                // updateVipIcon shows an icon for levels 1 to 9 and clears it for 0 or below.
                updateVipIcon(bamenpeas.getVipLevel());
                // Without a switch object bmCardStatus keeps its previous value; it is not reset
                // to null.
                if (bamenpeas.getSwitchVo()!=null) {
                    bmCardStatus = bamenpeas.getSwitchVo().getBmbCard();
                }
            }
        }
    }

    /**
     * Requests go out only when both the fragment's own flag and the session report a login, so
     * nothing is fetched before the first LoginComplete event.
     */
    @Override
    public void onResume() {
        super.onResume();
        SystemUserCache session = SystemUserCache.getSystemUserCache();
        if (loggedIn && session.getLoginStatus()) {
            // This request's response comes back as the SyvimexPeas event handled by setSyvimexBeans.
            commonClient.getNewSyvimexPeas(session.id, session.userName, "1", session.token);
            Map<String , String> params = PublicParams.buildParams(activity, session);
            commonClient.myMine(session.token,params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onEventRefresh(SystemUserCache eventRefresh) {
        refreshLoginState();
    }

    /**
     * Reads only the session singleton and touches the views without null checks, so it must run
     * while the views are bound. The logged-in branch fills the name, phone prompt, points and
     * avatar; the logged-out branch resets the avatar and disables it so it can't be tapped.
     */
    private void refreshLoginState() {
        SystemUserCache session = SystemUserCache.getSystemUserCache();
        if (session.getLoginStatus()) { // 已登录
            unLoginContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);

            // An empty or null nickname falls back to R.string.nosetrickname.
            String nickName = TextUtils.isEmpty(session.getNickname())
                    ? getString(R.string.nosetrickname) : session.getNickname();
            userNameTv.setText(nickName);

            // With no bound phone the label becomes a prompt that opens BindTelActivity; with one,
            // the label is hidden. This listener is plain, not debounced, and the binder's unbind
            // does not remove it.
            if(TextUtils.isEmpty(session.tel)){
                phonenum.setVisibility(View.VISIBLE);
                phonenum.setText(R.string.notbindphonenum) ;
                phonenum.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), BindTelActivity.class) ;
                            startActivity(intent);
                    }
                });
            }else{
                phonenum.setVisibility(View.GONE);
            }

            // Shows only the number from the session, while setSyvimexBeans later writes the
            // number plus the unit into the same label.
            syvimexDouRuleTv.setText(String.valueOf(session.getPoints()));

            // The red dot uses the same test as the phone prompt: visible only while tel is empty.
            int height = TextUtils.isEmpty(session.tel) ? View.VISIBLE : View.GONE; // 未绑定手机时显示红点
            redPoint.setVisibility(height);
            headIcon.setEnabled(true);

            // Level defaults to 1 when empty or "0", so a level-0 user gets the level-1 avatar;
            // level "4" gives getLevelAvatar(4). A non-numeric level makes Integer.parseInt throw.
            int vipLevel = 1;
            if (!TextUtils.isEmpty(session.level) && !TextUtils.equals(session.level,"0")){
                vipLevel = Integer.parseInt(session.level);
            }
            // A head URL is loaded with the logged-out avatar as placeholder; without one the
            // built-in avatar for the level is used.
            if(!TextUtils.isEmpty(session.getHeadUrl())){//加载头像
                ImageLoader.loadImage(getActivity( ), session.getHeadUrl(), headIcon, R.drawable.weidenglu_touxiang);
            }else{
                headIcon.setImageResource(ImageLoader.getLevelAvatar(vipLevel));
            }

        } else { // 未登录
            unLoginContainer.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
            headIcon.setImageResource(R.drawable.weidenglu_touxiang);
            headIcon.setEnabled(false);
        }

    }

    /**
     * Sticky, so a LoginComplete posted before this fragment registered is still delivered when it
     * registers; an event with complete false changes nothing.
     */
    @Subscribe (sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        if (loginComplete.complete) {
            loggedIn = true;
            refreshLoginState();
        }
    }

    @Subscribe
    public void channel(List<ChannelBean> data){
        // A null or empty list does nothing, and only entries with code bmb_recharge act; each
        // matching entry acts on its own, so a repeated code repeats the action.
        if (data!=null &&data.size()>0){
            for (ChannelBean map : data) {
                if (TextUtils.equals("bmb_recharge",map.getCode())){
                    // Switch "1" means open: with a bound phone the recharge screen starts,
                    // otherwise ShowBindTelTipsDialog is shown with recharge flag 1; any other
                    // value, null included, shows a toast.
                    if (TextUtils.equals("1",map.getSwitchFlag())){

                        if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)){
                            startActivity(new Intent(activity, BmRechargeActivity.class));
                        }else{
                            ShowBindTelTipsDialog delDialog = new ShowBindTelTipsDialog(getActivity(),"",false) ;
                            delDialog.setRechargeFlag(1);
                            delDialog.show();
                        }

                    }else {
                        ToastUtils.show(getActivity(), "抱歉，充值暂未开放");
                    }
                }
            }
        }

    }
    /**
     * 获取充值八门币开关
     */
    @Subscribe
    public void myMine(SwitchMineBean data){
        // The null check covers a response arriving after unbind; rechargeBmb is stored regardless
        // so later clicks can forward it. Only the exact string "1" shows the icon.
        if (bmapppay != null) {
            bmapppay.setVisibility(TextUtils.equals("1",data.getRechargeBmb())?View.VISIBLE:View.GONE);
        }
        rechargeBmb=data.getRechargeBmb();
    }


    /**
     * One dispatcher for every id the binder gives a listener; this id list and the binder's
     * listeners must stay in step. The back id is listed but its case does nothing.
     */
    @OnClick({R.id.id_ib_fragment_slidingPage_back,
            R.id.id_iv_fragment_slidingPage_icon,R.id.id_btn_fragment_slidingPage_login,
            R.id.slidingpage_bamendou,
            R.id.bm_app_pay,R.id.bm_app_bmcrad,R.id.id_ib_fragment_slidingPage_changeAccount,
            R.id.id_tv_fragment_slidingPage_myAssets,
            R.id.bm_app_card,R.id.bm_app_bean, R.id.my_pay_record, R.id.bm_app_home_vip,
            R.id.id_tv_fragment_slidingPage_mycomment, R.id.id_tv_fragment_slidingPage_mygift, R.id.id_tv_fragment_slidingPage_collections, R.id.id_tv_fragment_forum_detail,
            R.id.id_tv_fragment_slidingPage_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ib_fragment_slidingPage_back: // 返回
                // Its host with the side menu to close, the component MainActivity, is out of the
                // build (a copy of the current shell).
                break;
            case R.id.bm_app_bmcrad:
                TCAgent.onEvent(activity,"我的页面条目","八门币");
                startActivity(new Intent(activity, BmAppMybmbActivity.class).putExtra("rechargeBmb",rechargeBmb));
                break;
            // Switching account reuses LoginActivity with loginFlag 2; the plain login case below
            // starts it with no extra.
            case R.id.id_ib_fragment_slidingPage_changeAccount: // 切换账号
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("loginFlag", 2);

                startActivity(intent);
                break;

            case R.id.id_iv_fragment_slidingPage_icon: // 头像
                TCAgent.onEvent(activity,"我的页面条目","头像");
                startActivity(new Intent(activity, UserInfoActivity.class));
                break;

            case R.id.slidingpage_bamendou:
                // Opens the page at AppConfig.syvimexDouUrl with the title from
                // R.string.syvimex_dou_shouming.
                Intent intent1 = new Intent(activity, WebViewActivity.class);
                intent1.putExtra("webUrl", AppConfig.syvimexDouUrl);
                intent1.putExtra("title", getString(R.string.syvimex_dou_shouming));
                startActivity(intent1);
                break;

            case R.id.id_btn_fragment_slidingPage_login: // 登录
                TCAgent.onEvent(activity,"我的页面条目","切换账号");
                startActivity(new Intent(activity, LoginActivity.class));
                break;

            case R.id.bm_app_pay: // 充值八门币
                TCAgent.onEvent(activity,"我的页面条目","充值八门币");
                // Returns early when offline, so no request is sent; when online this click only
                // sends the channel-switch request and opens no screen itself.
                if (!NetworkUtils.isConnected(getActivity())){
                    ToastUtils.show(getActivity(),R.string.network_err);
                    return;
                }
                SystemUserCache session = SystemUserCache.getSystemUserCache();
                Map<String , String> params = PublicParams.buildParams(activity, session);
                cashFlowClient.channelSwitch(session.token,params);
                break;
            case R.id.bm_app_card:
                TCAgent.onEvent(activity,"我的页面条目","卡券包");
                startActivity(new Intent(activity, CouponPackageActivity.class).putExtra("bmcardstatus",bmCardStatus));
                break;
            // bm_app_bean and the myAssets entry both open MyAssetsActivity and record the same
            // TCAgent label.
            case R.id.bm_app_bean:
                TCAgent.onEvent(activity,"我的页面条目","八门豆");
                startActivity(new Intent(activity, MyAssetsActivity.class));
                break ;

            case R.id.id_tv_fragment_slidingPage_myAssets: // 八门豆资产
                TCAgent.onEvent(activity,"我的页面条目","八门豆");
                startActivity(new Intent(activity, MyAssetsActivity.class));
                break;
            case R.id.my_pay_record:
                TCAgent.onEvent(activity,"我的页面条目","账单");
                startActivity(new Intent(activity, MyBillActivity.class));
                break;
            case R.id.bm_app_home_vip:
                TCAgent.onEvent(activity,"我的页面条目","VIP特权");
                startActivity(new Intent(activity, NewVipUserCenterActivity.class).putExtra("rechargeBmb",rechargeBmb));
                break;
            case R.id.id_tv_fragment_slidingPage_mycomment:
                TCAgent.onEvent(activity,"我的页面条目","我的评论");
                startActivity(new Intent(activity, MyGameActivity.class));
                break ;
            case R.id.id_tv_fragment_slidingPage_mygift:
                TCAgent.onEvent(activity,"我的页面条目","礼包");
                startActivity(new Intent(activity, MyGiftActivity.class));
                break;
            case R.id.id_tv_fragment_slidingPage_collections://我的收藏
                TCAgent.onEvent(activity,"我的页面条目","收藏");
                startActivity(new Intent(activity, BmCollectionActivity.class));
                break;

            case R.id.id_tv_fragment_forum_detail://我的论坛详情
                ForumTracker.trackMyDetail();
                startActivity(new Intent(activity, ForumUserActivity.class));
                break ;

            case R.id.id_tv_fragment_slidingPage_setting://设置
                TCAgent.onEvent(activity,"我的页面条目","设置");
                startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }


    /**
     * Maps level n to vipArr[n - 1]: level 1 gives vip1 and level 9 gives vip9. The table holds
     * nine entries, so callers must pass 9 or less; 0 or below clears the icon.
     */
    public void updateVipIcon(int vip_level){
        if (vip_level>0) {
            int[] vipArr = {R.drawable.vip1, R.drawable.vip2, R.drawable.vip3, R.drawable.vip4,R.drawable.vip5, R.drawable.vip6, R.drawable.vip7, R.drawable.vip8,R.drawable.vip9};
            iv_vipgrade.setImageDrawable(getResources().getDrawable(vipArr[vip_level-1]));
        }else {
            iv_vipgrade.setImageDrawable(null);
        }

    }

    @Subscribe
    public void updateUserInfo(UpdateInfo info) {
        refreshLoginState();
    }
}
