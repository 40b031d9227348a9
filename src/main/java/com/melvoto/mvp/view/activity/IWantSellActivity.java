/*
 * Puts a game child account up for sale, or, when started with an "id" extra, edits and resubmits
 * an existing listing. initView starts the parameter request; the initparameter callback caches
 * the fee proportion, minimum fee and upload switch, and only then, for an edit, asks for the
 * listing, so showTransaction fills the form with those values already set. Game and child account
 * choices arrive as EventBus events from the picker screens, and each one triggers presenter calls
 * whose callbacks fill in the account list and server name. Submitting validates the form, shows a
 * confirm dialog and, when enabled, a phone verify-code dialog; onRequest then sends the map, and
 * the transaction callback opens the details screen and closes this one.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.ImageBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.MenuItem;
import com.torvenix.accounttransaction.eventbus.SelectTrumpetBus;
import com.melvoto.mvp.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.contract.AccountTransactionVerifyContract;
import com.melvoto.mvp.contract.WantSellContract;
import com.melvoto.mvp.presenter.AccountTransactionVerifyPresenter;
import com.melvoto.mvp.presenter.WantSellPersenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtDialogUtils;
import com.melvoto.weiget.BmNotesActivity;
import com.melvoto.weiget.BmNotesDialog;
import com.melvoto.weiget.LastInputEditText;
import com.melvoto.weiget.TransactionVerifyCodeDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.forum.widget.photoSelector.widget.PhotoAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我要卖号
 */
public class IWantSellActivity extends AtBaseActivity
        implements EasyPermissions.PermissionCallbacks, WantSellContract.View, TransactionVerifyCodeDialog.OnTransactionVerifyCodeDialogListener,AccountTransactionVerifyContract.View {

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.input_service_number)
    LastInputEditText inputServiceNumber;
    @BindView(R.id.choice_game)
    TextView choiceGame;
    @BindView(R.id.choice_gameminnumber)
    TextView choiceGameminnumber;
    @BindView(R.id.nine_img)
    MultiPickResultView nineImg;
    @BindView(R.id.input_price)
    LastInputEditText inputPrice;
    @BindView(R.id.poundage_input)
    TextView poundageInput;
    @BindView(R.id.poundage_layout)
    LinearLayout poundageLayout;
    @BindView(R.id.poundage_tv)
    TextView poundageTv;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.twopwd)
    EditText twopwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Presenter for every sale request; its results come back through the WantSellContract.View
     * methods in this class.
     */
    WantSellPersenter mPersenter;
    /**
     * Registered only in edit mode, where it is handed to the listing request and its reload
     * retries the parameter request.
     */
    LoadService loadService;

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.x_layout)
    RadioGroup xlayout;
    @BindView(R.id.kefu_hint)
    TextView kefuHint;
    @BindView(R.id.btn_kefuimg)
    RadioButton btnKefuimg;
    @BindView(R.id.btn_myimg)
    RadioButton btnMyimg;
    @BindView(R.id.iwantsell_parent)
    NestedScrollView mIwantsellparent;
    /**
     * Snapshots of the form taken by onSubmit and read later by onRequest, plus id_2, the listing
     * id from the intent (empty for a new sale).
     */
    private String sellPrice, getAllPrice, mStrTitle, shopDec, strTwoPwd, gameService, id_2;
    /**
     * gameId and minNumberId stay 0 until a game and a child account are chosen, and onSubmit
     * treats 0 as "not chosen"; min_numer_acoount is the minimum fee as a whole amount, i.e. the
     * server value divided by 100.
     */
    private int gameId, minNumberId, min_numer_acoount, inputMaxPrice = 100000, inputMinPrice = 6;
    /**
     * Child accounts of the current game, forwarded to the selector screen so it can show them
     * without fetching again; reset to null when the game changes.
     */
    private List<TrumpetEntity> mDatas;
    /**
     * Fee ratio applied to the price, e.g. 0.05 takes 5 off a price of 100; 0 means no fee and the
     * net amount equals the price.
     */
    private double pricePoundage;
    /**
     * True in edit mode, set in initView from whether the "id" extra is present.
     */
    private boolean isRestart;
    /**
     * uploadServiceImage true means the seller uploads screenshots (sent as screenshotsEntrust
     * "no"); uploadbtnShow true means the picker is shown directly and the choice radio group is
     * hidden.
     */
    private boolean uploadServiceImage = false, uploadbtnShow = false;
    /*出售小号校验*/
    private TransactionVerifyCodeDialog mPhoneNumberCheckDialog;
    /**
     * Created in initView; the shown code makes no calls on it.
     */
    private AccountTransactionVerifyPresenter mAccountTransactionVerifyPresenter;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker is handed the result too, so photos picked in another screen reach it.
        super.onActivityResult(requestCode, resultCode, data);
        nineImg.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Screenshot paths currently shown in the picker, server URLs for existing images and local
     * paths for new ones; delPosition and the picker callbacks keep it in step with the picker.
     */
    private ArrayList<String> mSaveImages;
    /*已存在的Imag*/
    private List<ImageBean> mExistImages;
    /*删除过的图片id*/
    List<Integer> mDeletId = new ArrayList<>();

    private List<String> getCheckedPhotoPathList() {
        // Read straight from the picker, so it is the list that onRequest sends as "screenshots".
        List<String> photoList = nineImg.getPhotos();
        return photoList;
    }

    /**
     * Listing being edited, set by showTransaction; transaction reads its id when the response
     * carries no new id.
     */
    TransactionDetailsBean mDetails;

    @Override
    public void showTransaction(TransactionDetailsBean bean) {
        if(bean != null) {
            mDetails = bean;
            choiceGame.setText(bean.getGameName());
            choiceGame.setEnabled(false);
            choiceGameminnumber.setEnabled(false);
            choiceGameminnumber.setText(TextUtils.isEmpty(bean.getChildName()) ? "小号*" : bean.getChildName());
            inputServiceNumber.setText(mDetails.getGameServiceInfo());
            // The stored price is 100 times the displayed amount, e.g. 15000 shows as 150; the
            // cast drops any remainder.
            int price = (int)(mDetails.getPrice()/100);
            initUploadAndPoundage(String.valueOf(CommonUtils.getStringToInt(bean.getServiceChargeProportion(), 0) / 100), min_numer_acoount);
            // The service charge proportion here is divided by 10000 to get a ratio, e.g. "500"
            // gives 0.05. The label call above receives the same value divided by 100, i.e. the
            // percent "5".
            pricePoundage = (CommonUtils.getStringToInt(bean.getServiceChargeProportion(), 0)*1.0 / 10000);

            // The net amount is set here too, because the debounced price listener only updates it
            // half a second after the text changes.
            inputPrice.setText(String.valueOf(price));
            if (pricePoundage == 0) {
                poundageInput.setText(String.valueOf(price));
            }else{
                int tempPrice = (int) (price * pricePoundage); //获取扣除的额度
                // The fee never goes below the minimum: with ratio 0.05 and minimum 2, a price of
                // 20 gives a fee of 1, so 2 is taken and 18 shown; a price of 1 would go negative
                // and is clamped to 0.
                if(tempPrice < min_numer_acoount){
                    int num = (price - min_numer_acoount);
                    if(num < 0){
                        num = 0;
                    }
                    poundageInput.setText(String.valueOf(num));
                }else{
                    poundageInput.setText(String.valueOf(price-tempPrice));
                }

            }
            title.setText(mDetails.getTradeTitle());
            content.setText(mDetails.getProductDesc());
            twopwd.setText(mDetails.getGameInfo());
            // Same visibility switch as in initUploadAndPoundage, repeated so the edit form ends
            // in the mode set by the latest parameters.
            if(uploadbtnShow){
                xlayout.setVisibility(View.GONE);
                kefuHint.setVisibility(View.GONE);
                nineImg.setVisibility(View.VISIBLE);
                uploadServiceImage = true;
            }else{
                nineImg.setVisibility(View.GONE);
                xlayout.setVisibility(View.VISIBLE);
                uploadServiceImage = false;
            }
            // setChecked fires the radio group listener, which sets uploadServiceImage and the
            // picker's visibility; the listener's isPressed check keeps this programmatic change
            // from scrolling the page.
            if ("yes".equals(mDetails.getScreenshotsEntrust())) {
                btnKefuimg.setChecked(true);
            } else {
                btnMyimg.setChecked(true);
            }

            // Existing screenshots are kept in mExistImages so that deleting one can look up its
            // id; an empty URL still takes a slot so positions stay aligned with that list.
            if (mDetails.getGoodsScreenshotsList() != null && mDetails.getGoodsScreenshotsList().size()!=0) {
                mExistImages = new ArrayList<>();
                mSaveImages =new ArrayList();
                mExistImages.addAll(mDetails.getGoodsScreenshotsList()) ;
                for (int i = 0, z = mDetails.getGoodsScreenshotsList().size(); i < z; i++) {
                    if(TextUtils.isEmpty(mDetails.getGoodsScreenshotsList().get(i).getUrl())){
                        mSaveImages.add("");
                    }else{
                        mSaveImages.add(mDetails.getGoodsScreenshotsList().get(i).getUrl());
                    }

                }
                nineImg.showPics(mSaveImages);
            }


        }

    }

    @Override
    public void initparameter(InitParametersBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getChargeMinAmount())) {
                // The server gives the minimum fee at 100 times the display unit, e.g. "200"
                // becomes 2, and the value is cached for the price listener, which reads it from
                // SystemUserCache.
                min_numer_acoount = CommonUtils.getStringToInt(bean.getChargeMinAmount(), 0) / 100;
                SystemUserCache.putMinimum_sum(min_numer_acoount);
            }
            SystemUserCache.putChargeProportion(bean.getChargeProportion());
            if (bean.getSwitchVo() != null) {
                SystemUserCache.putAccountRecycle(bean.getSwitchVo().getAccountRecycle());
                SystemUserCache.putInsteadOfUpload(bean.getSwitchVo().getInsteadOfUpload());
                // A switch value of 0 turns on direct upload: the picker is shown and the radio
                // choice hidden.
                uploadbtnShow = bean.getSwitchVo().getInsteadOfUpload() == 0;
            }
            initUploadAndPoundage(bean.getChargeProportion(), min_numer_acoount);

        }
        // Only in edit mode are the listing details fetched, and only after the parameters above
        // are stored.
        if (isRestart) {
            mPersenter.showTransaction(id_2, loadService);
        }

    }

    /**
     * Shows either the picker or the upload choice, depending on uploadbtnShow, and sets the fee
     * label; proportion is a percent string, so "5" gives a ratio of 0.05 and the label
     * "(手续费5%，最低2八门币)" when the minimum is 2.
     */
    private void initUploadAndPoundage(String proportion, int min_numer_acoount) {
        if(uploadbtnShow){
            uploadServiceImage = true;
            kefuHint.setVisibility(View.GONE);
            nineImg.setVisibility(View.VISIBLE);
            xlayout.setVisibility(View.GONE);
        }else{
            nineImg.setVisibility(View.GONE);
            xlayout.setVisibility(View.VISIBLE);
            uploadServiceImage = false;
        }
        // A missing or non-numeric proportion parses to 0 and is shown as no fee, leaving
        // pricePoundage as it was.
        if(CommonUtils.getStringToInt(proportion, 0) != 0){
            pricePoundage = (CommonUtils.getStringToInt(proportion, 0)*1.0 / 100);
            int stringToInt = CommonUtils.getStringToInt(proportion, 0);
            if (stringToInt == 0) {
                poundageTv.setText("(无手续费)");
            } else if(min_numer_acoount > 0 ){
                poundageTv.setText("(手续费" + proportion +"%" + "，最低"+min_numer_acoount+"八门币" + ")");
            } else{
                poundageTv.setText("(手续费" + proportion +"%" + ")");
            }
        }else {
            poundageTv.setText("(无手续费)");
        }


    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> list) {
        if (list != null && list.size() != 0) {
            mDatas = list;
            if (mDatas.size() == 1) {
                // An account with source type 3 is rejected with a toast and not selected.
                if (mDatas.get(0).getSourceType() == 3) {
                    BMToast.show(IWantSellActivity.this, "夺宝获得的小号不可交易，可进行回收，如有疑问可联系客服处理！");
                    return;
                }
                // Only an account with availableness 1 is selected; its support check then leads
                // on to filling in the server name.
                if (mDatas.get(0).getAvailableness() == 1) {
                    choiceGameminnumber.setText(list.get(0).getName());
                    minNumberId = list.get(0).getChildUserId();
                    mPersenter.childCheckSupport(String.valueOf(minNumberId));
                }else {
                    BMToast.show(IWantSellActivity.this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易");
                }
            }

        }

    }

    @Subscribe
    public void setSelectTrump(SelectTrumpetBus trump) {
        if (choiceGameminnumber != null) {
            choiceGameminnumber.setText(trump.name);
            minNumberId = trump.childUserId;
            mPersenter.childCheckSupport(String.valueOf(minNumberId));
        }
    }

    @Subscribe
    public void setGameName(AddGameBus bus) {
        if (choiceGame != null) {
            choiceGame.setText(bus.gameName);
            if (gameId != bus.gameId) {
                choiceGameminnumber.setText("");
                gameId = bus.gameId;
                minNumberId = 0;
                mDatas = null;
                mPersenter.selectTrumpet(String.valueOf(gameId));
            }
        }
    }

    @Subscribe
    public void delPosition(PhotoPosition position) {
        // The size check ignores positions beyond the list, e.g. a removal when no saved list
        // exists.
        if (mSaveImages != null && mSaveImages.size() > position.position) {
            if (mSaveImages.get(position.position).contains("account-transaction")) {
                for (int j = 0; j < mExistImages.size(); j++) {
                    if (mSaveImages.get(position.position).equals(mExistImages.get(j).getImage_url())) {
                        mDeletId.add(mExistImages.get(j).getId());
                    }
                }
            }
            mSaveImages.remove(position.position);
            nineImg.showPics(mSaveImages);
        }

    }
    private boolean isEnableTransactionVerify = false;
    @Override
    public void enableAccountTransactionVerifyResult(boolean isEnableTransactionVerify) {
        this.isEnableTransactionVerify = isEnableTransactionVerify;
        DataPreferencesUtil.putBoolean("account_transaction_verify_enable_status", isEnableTransactionVerify);
    }

    /*设置出售小号开关*/
    @Subscribe
    public void setAccountTransactionVerifyEnable(AccountTransactionVerifyBean verify) {
        if (verify != null) {
            // Only a recycle switch of 1 enables the verify-code step on submit.
            this.isEnableTransactionVerify = verify.getRecycleSwitch() == 1;
        }
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        RxView.clicks(choiceGame)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(new Intent(IWantSellActivity.this, AddGameActivity.class).putExtra("addGame", true));
                    }
                });
        RxView.clicks(choiceGameminnumber)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A child account can be chosen only after a game, because the selector
                        // needs gameId; the server field is cleared since it belongs to the
                        // previous account.
                        if (gameId != 0) {
                            if (inputServiceNumber != null) {
                                inputServiceNumber.setText("");
                            }
                            Intent intent = new Intent(IWantSellActivity.this, SelectTrumpetActivity.class);
                            if (mDatas != null) {
                                intent.putExtra("gameArry", (Serializable) mDatas);
                            }
                            intent.putExtra("gameId", String.valueOf(gameId));
                            intent.putExtra("selectTrumpet", true);
                            if (minNumberId != 0) {
                                intent.putExtra("childId", String.valueOf(minNumberId));
                            }
                            startActivity(intent);
                        } else {
                            BMToast.show(mContext, "请先添加游戏");
                        }
                    }
                });
        RxView.clicks(btnSubmit)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Without a network the form is not even validated; only an error toast is
                        // shown.
                        if (BmNetWorkUtils.isNetworkAvailable()) {
                            onSubmit();
                        } else {
                            BMToast.showNetworkErrToastWithImage(mContext, getString(R.string.network_err));
                        }
                    }
                });
        /*uploadImage监听*/
        xlayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing self upload shows the picker; choosing service upload hides it and
                // sends screenshotsEntrust "yes".
                if (i == R.id.btn_myimg) {
                    TrackUtils.onEvent(IWantSellActivity.this, "我要卖号", "截图-自己上传");
                    uploadServiceImage = true;
                    nineImg.setVisibility(View.VISIBLE);
                    //仅用户点击时滚动到底部
                    if (!btnMyimg.isPressed()) {
                        return;
                    }
                    // The scroll is posted so it runs after the picker, just made visible, has
                    // been laid out; scrolling at once would stop short of the new bottom.
                    new Handler().post(new Runnable(){
                        public void run() {
                            mIwantsellparent.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else if (i == R.id.btn_kefuimg) {
                    TrackUtils.onEvent(IWantSellActivity.this, "我要卖号", "截图-客服代传");
                    uploadServiceImage = false;
                    nineImg.setVisibility(View.GONE);
                }
            }
        });
        /*输入金额监听*/
        RxTextView.textChanges(inputPrice)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence o) throws Exception {
                        if (!TextUtils.isEmpty(inputPrice.getText())) {
                            String price = inputPrice.getText().toString();
                            // Non-numeric or overflowing text parses to 0, which gives a net
                            // amount of 0.
                            int priceInt = CommonUtils.getStringToInt(price, 0);

                            if (pricePoundage == 0) {
                                poundageInput.setText(String.valueOf(priceInt));
                            }else{
                                int tempPrice = (int) (priceInt * pricePoundage); //获取扣除的额度
                                // Same fee rule as in showTransaction, but with the minimum read
                                // from SystemUserCache, which initparameter keeps up to date.
                                if(tempPrice < SystemUserCache.getSystemUserCache().minimum_sum){
                                    int num = (priceInt - SystemUserCache.getSystemUserCache().minimum_sum);
                                    if(num < 0){
                                        num = 0;
                                    }
                                    poundageInput.setText(String.valueOf(num));
                                }else{
                                    poundageInput.setText(String.valueOf(priceInt-tempPrice));
                                }
                            }
                        } else {
                            poundageInput.setText("");
                        }
                    }
                });
    }

    @Override
    public void transaction(String status) {
        if (!TextUtils.isEmpty(status)) {
            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("id", status);
            intent.putExtra("status", "3");
            intent.putExtra("paySuccess","applySuccess");//申请进入交易 成功
            intent.putExtra("transactionIn",true);//申请进入交易 成功
            startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("id", String.valueOf(mDetails.getId()));
            intent.putExtra("status", "3");
            intent.putExtra("paySuccess","applySuccess");//申请进入交易 成功
            intent.putExtra("transactionIn",true);//申请进入交易 成功
            startActivity(intent);
            EventBus.getDefault().post(new EditPriceBus());
        }
        finish();

    }

    /**
     * Builds the request from the values onSubmit stored; "id" identifies a listing being edited,
     * while "childUserId" identifies the account for a new one.
     */
    private void onRequest() {
        Map<String, Object> map = new HashMap<>();
        if (isRestart) {
            map.put("id", mDetails.getId());
            if (!uploadServiceImage) {
                map.put("screenshotsEntrust", "yes");
            } else {
                // This stricter rule of at least three screenshots is checked only here, after the
                // confirm and verify dialogs, and a failure returns before any request is sent.
                if (getCheckedPhotoPathList().size() < 3) {
                    BMToast.show(mContext, "请至少上传三张以上的图片");
                    return;
                } else {
                    map.put("screenshotsEntrust", "no");
                    /*图片有更改*/
                    if (mExistImages != null && mExistImages.size() > 0) {
                        map.put("screenshots", getCheckedPhotoPathList());
                        map.put("deleteScreenshotsIds", mDeletId);
                    } else {
                        map.put("screenshots", getCheckedPhotoPathList());
                    }
                }

            }
        } else {
            map.put("childUserId", minNumberId);
            if (!uploadServiceImage) {
                map.put("screenshotsEntrust", "yes");
            } else {
                map.put("screenshotsEntrust", "no");
                if (getCheckedPhotoPathList().size() < 3) {
                    BMToast.show(mContext, "请至少上传三张以上的图片");
                    return;
                } else {
                    map.put("screenshots", getCheckedPhotoPathList());
                }
            }

        }
        map.put("gameInfo", strTwoPwd);
        map.put("gameServiceInfo", gameService);
        // The price is sent at 100 times the entered amount, e.g. "150" becomes 15000; a value
        // that parses to 0, such as "0", is sent as text with "00" appended.
        long price = CommonUtils.getStringToLong(sellPrice, 0);
        if (price == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(sellPrice + "00");
            map.put("price", sb.toString());
        } else {
            map.put("price", price * 100);
        }
        map.put("tradeTitle", mStrTitle);
        map.put("productDesc", shopDec);
        // The progress dialog is shown just before the presenter call.
        showProgressDialog("正在提交申请中");
        if (isRestart) {
            mPersenter.restartTransaction(map);
        } else {
            mPersenter.applyTransaction(map);
        }
    }


    private void onSubmit() {
        // Game and child account checks are skipped in edit mode, where showTransaction locks
        // those choices and the request sends the listing id instead.
        if (gameId == 0 && !isRestart) {
            BMToast.show(IWantSellActivity.this, R.string.please_addgame);
            return;
        }
        if (minNumberId == 0 && !isRestart) {
            BMToast.show(IWantSellActivity.this, R.string.please_minnumber);
            return;
        }
        gameService = inputServiceNumber.getText().toString();
        if (TextUtils.isEmpty(gameService)) {
            BMToast.show(IWantSellActivity.this, R.string.please_input_minnumber);
            return;
        }
        //选择区服-表情存在
        if (emoji.matcher(gameService).find()) {
            BMToast.show(IWantSellActivity.this, "游戏区服不支持表情");
            return;
        }
        //游戏区服字数-2到20个字
        if (gameService.length() < 2 || gameService.length() > 20) {
            BMToast.show(IWantSellActivity.this, "游戏区服字数超过限制，需2-20字");
            inputServiceNumber.requestFocus();
            return;
        }
        sellPrice = inputPrice.getText().toString();
        if (TextUtils.isEmpty(sellPrice)) {
            BMToast.show(IWantSellActivity.this, R.string.please_sellprice);
            return;
        }
        // The net amount is captured here but is not added to the request map.
        getAllPrice = poundageInput.getText().toString();

        mStrTitle = title.getText().toString();
        if (TextUtils.isEmpty(mStrTitle)) {
            BMToast.show(IWantSellActivity.this, R.string.please_title);
            return;
        }
        //交易标题-表情存在
        if (emoji.matcher(mStrTitle).find()) {
            BMToast.show(IWantSellActivity.this, "交易标题不支持表情");
            return;
        }
        //交易标题字数-至少5个字
        if (mStrTitle.length() < 5) {
            BMToast.show(IWantSellActivity.this, R.string.pleas_title_size);
            return;
        }
        shopDec = content.getText().toString();
        // The description is optional, but once filled it must have at least 10 characters and no
        // emoji.
        if (!TextUtils.isEmpty(shopDec)) {
            //商品描述-选填；字数-至少10个字
            if (shopDec.length() < 10) {
                BMToast.show(IWantSellActivity.this, R.string.please_shopdec_size);
                content.requestFocus();
                return;
            }
            //商品描述-表情存在
            if (emoji.matcher(shopDec).find()) {
                BMToast.show(IWantSellActivity.this, "商品描述不支持表情");
                return;
            }
        }
        strTwoPwd = twopwd.getText().toString();
        if (!TextUtils.isEmpty(strTwoPwd)) {
            //二密-表情存在
            if (emoji.matcher(strTwoPwd).find()) {
                BMToast.show(IWantSellActivity.this, "二级密码不支持表情");
                return;
            }
        }
        // With self upload, at least one screenshot must be in the picker before the confirm dialog opens.
        if (uploadServiceImage && (nineImg.getPhotos() == null || nineImg.getPhotos().size() == 0)) {
            BMToast.show(IWantSellActivity.this, "未添加商品截图");
            return;
        }
        // Confirming goes on only when the agreement box is checked; with phone verification
        // enabled the verify-code dialog is shown and its success callback sends the request,
        // otherwise the request is sent at once.
        BmCommonDialog dialog = BmCommonDialog.createNewDialog(this, 10)
                .setTitleText("申请交易")
                .setContent(Html.fromHtml(CopyWriteBean.setDefaultData(CacheUtils.getInstance(mContext).getString("copyWrite"), ChannelUtils.getAppName(this)).getApplyTransaction()))
                .setConfirm(getString(R.string.submit_transaction))
                .setCancel(getString(R.string.cancel))
                .setCheckStr("")
                .setClickTextJump(Html.fromHtml(getString(R.string.str_check_protocol, "小号交易须知")))
                .setOnClickListener((dialog1, index) -> {
                    // Index 3 is the confirm button and index 5 the agreement link, which opens
                    // the notes screen of type 3.
                    switch (index) {
                        case 3:
                            if (!dialog1.isChecked()) {
                                BMToast.showSingleToast(this, "请勾选并同意小号交易须知");
                                return;
                            }
                            if (isEnableTransactionVerify) {
                                showVerifyCodeDialog();
                            }else{
                               onVerifySuccess();
                            }
                            dialog1.dismiss();
                            break;
                        case 5:
                            Intent intent = new Intent(this, BmNotesActivity.class);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                });
        dialog.setConfirmDissom(true);
        dialog.show();
    }

    @Override
    public int layoutId() {
        return R.layout.iwant_sell_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.iwant_sell);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mPersenter = new WantSellPersenter(this, this);
        mAccountTransactionVerifyPresenter  = new AccountTransactionVerifyPresenter(this);
        id_2 = getIntent().getStringExtra("id");
        isEnableTransactionVerify = DataPreferencesUtil.getBoolean("account_transaction_verify_enable_status");
        mPersenter.initparameter();


        mSaveImages = new ArrayList<>();
        // Edit mode depends only on whether an "id" extra was passed.
        if (TextUtils.isEmpty(id_2)) {
            isRestart = false;
        } else {
            isRestart = true;
            loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    mPersenter.initparameter();
                }
            });
        }
        onClick();
        initActionBar();
        initViewData();
        // The transaction notes dialog opens on entry only when its helper says it should.
        if (BmNotesDialog.Util.isShowTransactionNote()) {

            new BmNotesDialog(this, 3).show();
        }

    }

    /**
     * Applies the cached upload switch, minimum fee and fee proportion at once, so the form has
     * valid values before the parameter request returns and refreshes them.
     */
    private void initViewData() {
        uploadbtnShow = SystemUserCache.getSystemUserCache().insteadOfUpload == 0;
        // Only digits are accepted. The amount logic parses the text as an integer.
        inputPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        initPhotoPicker();
        min_numer_acoount = SystemUserCache.getSystemUserCache().minimum_sum;
        initUploadAndPoundage(SystemUserCache.getSystemUserCache().chargeProportion, min_numer_acoount);
    }

    private void initPhotoPicker() {
        // Both picker callbacks keep mSaveImages aligned with the picker's contents.
        nineImg.initW(IWantSellActivity.this, 1, null, 9);
        nineImg.setPhotoCallBack(new PhotoAdapter.PhotoAdapterCallBack() {
            @Override
            public void setClickPhotoItem(int position) {
                // Clicking an existing server image queues its id for deletion and drops it from
                // mSaveImages; local images are left to the picker.
                if (mSaveImages != null && mSaveImages.size() > 0 && position < mSaveImages.size()) {
                    if (mSaveImages.get(position).contains("account-transaction")) {
                        for (int j = 0; j < mExistImages.size(); j++) {
                            if (mSaveImages.get(position).equals(mExistImages.get(j).getImage_url())) {
                                mDeletId.add(mExistImages.get(j).getId());
                            }
                        }
                        mSaveImages.remove(position);
                    }
                }

            }

            @Override
            public void setSelcetPhotots(ArrayList<String> photos) {
                // The picker's new list replaces mSaveImages, which is assigned in initView and so
                // is not null by the time the user can pick photos.
                if (mSaveImages != null) {
                    mSaveImages = photos;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The presenter is destroyed before EventBus is unregistered.
        if (null != mPersenter) {
            mPersenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initActionBar() {
        // The menu list is rebuilt on each tap, so its label always reflects the current verify
        // switch.
        final List<MenuItem> menuItems = new ArrayList<>(1);
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setRightBtnResource(R.drawable.icon_mod_more);
        final List<String> list = SystemUserCache.getNewFunctionReadPoint();
        // The "new" marker on the menu button shows until the menu is opened once; opening it
        // records "sell_phone_check" in the cached read list, so later starts skip the marker.
        if (!list.contains("sell_phone_check")) {
            actionBar.setHasDownload(true);
        }
        actionBar.getRightBtn().setOnClickListener(view -> {
            if (!list.contains("sell_phone_check")) {
                actionBar.setHasDownload(false);
                list.add("sell_phone_check");
                SystemUserCache.putNewFunctionReadPoint(list);
            }
            //更新手机号校验的菜单内容
            menuItems.clear();
            menuItems.add(new MenuItem(R.drawable.ic_menu_phone_number_check
                    ,isEnableTransactionVerify ? "关闭手机验证" : "开启手机验证"
            ));

            AtDialogUtils.showMenuPopup(view, this, menuItems, (integer) -> {
                // The menu has one item; selecting it opens the account and security screen
                // through the router, where the verify switch is changed.
                switch (integer) {
                    case 0:
                        ARouter.getInstance().build("/app/AccountAndSafeActivity").navigation();
                        break;
                    default:
                        break;
                }

            });
        });
        actionBar.setMiddleTitle(getString(R.string.iwant_sell));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //授予权限后重试
        nineImg.getPhotoAdapter().reTry();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions,
            @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //匹配表情符号
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public void getUploadInfo(UploadInfo info) {

    }

    //有效性检验成功
    @Override
    public void childCheckSupport(AtDataObject info) {
        if (info != null) {
            if (info.getStatus() == 1) {
                if (mPersenter != null) {
                    Map<String, Object> map = MD5Util.getPublicParams(this);
                    map.put("gameId", gameId);
                    map.put("childUserId", minNumberId);
                    mPersenter.childServiceName(map);
                }

            } else {
                BMToast.show(mContext, info.getMsg());
            }

        }


    }

    //获取区服名
    @Override
    public void childServiceName(ServiceNameBean nameBean) {
        // A missing or empty name clears the field, so a server name from a previously chosen
        // account never stays.
        if (nameBean != null && !TextUtils.isEmpty(nameBean.getServiceName())) {
            inputServiceNumber.setText(nameBean.getServiceName());
        } else {
            inputServiceNumber.setText("");

        }
    }

    /*点击出售小号的弹框*/
    private void showVerifyCodeDialog() {
        if (mPhoneNumberCheckDialog == null) {
            mPhoneNumberCheckDialog = new TransactionVerifyCodeDialog(this);
            WindowManager.LayoutParams attributes = mPhoneNumberCheckDialog.getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mPhoneNumberCheckDialog.getWindow().setAttributes(attributes);
            mPhoneNumberCheckDialog.getWindow().setBackgroundDrawable(null);
            mPhoneNumberCheckDialog.setTransactionVerifyCodeDialog(this);
        }
        mPhoneNumberCheckDialog.setTitle("出售小号")
                .setContent(String.format("【%s】%s", choiceGame.getText().toString(), choiceGameminnumber.getText().toString()))
                .show();
    }
    /*验证手机号成功的回调*/
    @Override
    public void onVerifySuccess() {
        onRequest();
    }
}
