/*
 * Shows the details of one trade listing or order and lets the seller change its price or cancel
 * it. loadDetails reads a record id, an order number and a status code from the launching Intent
 * and asks TransactionDetailsPresenter for the matching record; the presenter answers through
 * showDetails, showReportReasons, showTransactionClosed or onPriceUpdated. showDetails keeps the
 * record in details and lays out the screen for the status code, while setAuditStatus styles the
 * audit badge and the bottom button. The cancel popup and the edit-price popup share one
 * popupWindow field. Their confirm handlers read cancelReason and editedPrice, which the reason
 * list click and the price text listener fill in first.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.ReportShareBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.melvoto.mvp.presenter.TransactionDetailsPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.DrawableUtils;
import com.melvoto.utils.PriceFormatter;
import com.pellanix.basecommonlib.adapter.recycler.CommonAdapter;
import com.pellanix.basecommonlib.adapter.recycler.CommonViewHolder;
import com.pellanix.basecommonlib.adapter.recycler.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.interfaces.ImagePattern;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.pellanix.basecommonlib.utils.ScreenUtils2;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.pellanix.forum.widget.PatternListView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.downframework.DialogBuilder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TransactionDetailsActivity extends AtBaseActivity implements TransactionDetailsContract.DetailsView {
    @BindView(R.id.ll_detailsTime)
    TextView detailsTime;
    @BindView(R.id.linear_level_cipher)
    LinearLayout linearLevelCipher;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_amountAccount)
    TextView tvAmountAccount;
    @BindView(R.id.transactionImgList)
    PatternListView transactionImgList;
    @BindView(R.id.cancelTransaction)
    TextView cancelTransaction;
    @BindView(R.id.edit_price)
    ImageView editPrice;
    @BindView(R.id.linear_btnStatus)
    LinearLayout linearBtnStatus;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_auditStatus)
    Button btnAuditStatus;
    @BindView(R.id.tv_creationTime)
    TextView tvCreationTime;
    @BindView(R.id.tv_informationState)
    TextView tvInformationState;
    @BindView(R.id.purchase_success)
    LinearLayout purchaseSuccess;
    @BindView(R.id.purchase_time)
    TextView purchaseTime;
    @BindView(R.id.purchase_order_no)
    TextView purchaseOrderNo;
    @BindView(R.id.purchase_amount)
    TextView purchaseAmount;
    @BindView(R.id.tv_shelfTime)
    TextView tvShelfTime;
    @BindView(R.id.successfulSale)
    LinearLayout successfulSale;
    @BindView(R.id.tv_sellingTime)
    TextView tvSellingTime;
    @BindView(R.id.details_rl2)
    LinearLayout linearDetails;
    @BindView(R.id.transactionClosed)
    LinearLayout transactionClosed;
    @BindView(R.id.iv_gameIcon)
    BmRoundCardImageView ivGameIcon;
    @BindView(R.id.tv_gameName)
    TextView tvGameName;
    @BindView(R.id.tv_gameDownload)
    TextView tvGameDownload;
    @BindView(R.id.tv_trumpetName)
    TextView tvTrumpetName;
    @BindView(R.id.tv_districtService)
    TextView tvDistrictService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_twoLevelCipher)
    TextView tvTwoLevelCipher;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_inSale)
    LinearLayout linearInSale;
    @BindView(R.id.view_recovery_amount)
    View viewRecoveryAmount;
    @BindView(R.id.tv_recovery_amount)
    TextView tvRecoveryAmount;
    @BindView(R.id.tv_serviceCharge)
    TextView tvServiceCharge;
    /**
     * LoadSir wrapper around the scroll view. It is registered in initView before the presenter is
     * built, because the presenter receives it. Each loadDetails switches it to the loading state
     * and showDetails switches it to content.
     */
    public LoadService service;
    /**
     * Intent extras, read again on every loadDetails. status is a code from "1" to "5" that picks
     * both the request and the layout; orderNo keys codes 1 and 4, and transactionId keys the
     * others.
     */
    private String transactionId;
    private String status;
    private String orderNo;
    /**
     * A value of "paySuccess" or "applySuccess" makes showDetails open a dialog once the record
     * has loaded; any other value shows none.
     */
    private String paySuccess;
    /**
     * Shared by the cancel and edit-price popups. Each show method replaces it, so the dismiss
     * calls act on whichever popup was built last.
     */
    private PopupWindow popupWindow;
    public RecyclerView recyclerView;
    /**
     * Fraction of the price taken as a fee, set from a whole percent by setServiceChargeText (for
     * example "5" becomes 0.05). At 0 the preview subtracts no fee.
     */
    private double serviceChargeRate;
    private CommonAdapter<ReportShareBean> reportAdapter;
    public EditText etPrice;
    public TextView tvEdit;
    public TextView tvPopPrice;
    public TextView tvPopServiceCharge;
    private Button btnEditInput;
    private Button btnSubmit;
    /**
     * Raw text of the last nonempty price input, shown in tvPrice after a successful update.
     */
    private String editedPriceText;
    /**
     * The same input parsed and multiplied by 100, so "50" gives 5000; this is the value sent as
     * price.
     */
    private long editedPrice;
    private TransactionDetailsPresenter presenter;
    public TextView tvComplete;
    /**
     * Reason text currently selected in the cancel popup. It is sent with the cancel request and
     * shown in the closed panel afterwards.
     */
    private String cancelReason;
    /**
     * Record from the last showDetails call; it stays null until then, which previewImage checks
     * for.
     */
    private TransactionDetailsBean details;
    /**
     * Set to true only when setAuditStatus sees audit status 3; it gates the re-edit button.
     */
    private boolean reEditAllowed;
    /**
     * With status "3", a nonempty value shows the record as closed instead of under audit and
     * keeps the cancel action hidden.
     */
    private String inAudit;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_details_activity;
    }

    @Override
    public void initView() {
        ScreenUtils2.setStatusBarColor(TransactionDetailsActivity.this, getResources().getColor(R.color.main_color), 0);
        // Registering the scroll view lets LoadSir lay loading or error views over it; the reload
        // listener repeats the whole request.
        service = LoadSir.getDefault().register(scrollView, (Callback.OnReloadListener) v -> {
            loadDetails();
        });
        // initListeners must run after register, because the presenter it creates is given
        // service. It must also run before loadDetails, which calls that presenter.
        initListeners();
        loadDetails();
    }

    /**
     * Puts the screen in the loading state, then sends one request chosen by status. No request is
     * sent when both id and orderNo are empty or status is not "1" to "5", and the loading view
     * then stays. Codes 2 and 3 also fetch cancel reasons so the cancel popup has a list, except
     * when inAudit marks a closed record.
     */
    public void loadDetails() {
        service.showCallback(LoadingCallback.class);
        transactionId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        orderNo = getIntent().getStringExtra("orderNo");
        paySuccess = getIntent().getStringExtra("paySuccess");
        inAudit = getIntent().getStringExtra("inAudit");
        if (!TextUtils.isEmpty(transactionId) || !TextUtils.isEmpty(orderNo)) {

            // platformId, productId and statisticsNo go with every request built here and in the
            // cancel and price handlers.
            Map<String, Object> params = new HashMap<>();
            params.put("platformId", 1);
            params.put("productId", 4);
            params.put("statisticsNo", ChannelUtils.getStatisticsNo(this));
            if (TextUtils.equals("1", status)) {
                params.put("orderNo", orderNo);
                presenter.getPurchasedDetails(params);
            } else if (TextUtils.equals("2", status)) {
                cancelTransaction.setVisibility(View.VISIBLE);
                presenter.getCancelReasons();
                params.put("id", transactionId);
                presenter.getOnSaleDetails(params);
            } else if (TextUtils.equals("3", status)) {
                if (TextUtils.isEmpty(inAudit)) {
                    cancelTransaction.setVisibility(View.VISIBLE);
                    presenter.getCancelReasons();
                }
                params.put("id", transactionId);
                presenter.getAuditDetails(params);
            } else if (TextUtils.equals("4", status)) {
                params.put("orderNo", orderNo);
                presenter.getSoldDetails(params);
            } else if (TextUtils.equals("5", status)) {
                params.put("id", transactionId);
                presenter.getOffShelfDetails(params);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void initListeners() {
        presenter = new TransactionDetailsPresenter(this, TransactionDetailsActivity.this, service);
        // Image taps arrive as a path and are matched back to the record's patterns in
        // previewImage.
        transactionImgList.setOnClickResultlistener(this::previewImage);
        // throttleFirst drops repeat taps within one second, so a double tap does not build two
        // popups.
        RxView.clicks(editPrice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onServiceChargeClick);
        RxView.clicks(cancelTransaction)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCancelClick);
    }

    /**
     * Finds the first pattern whose image_url occurs inside the tapped path. It opens the
     * full-screen viewer with the whole list and that entry as the start. A tap before the record
     * loads, or a path with no match, does nothing.
     */
    private void previewImage(String path) {
        if (details != null) {
            ArrayList<ImagePattern> patterns = details.getPatterns();
            if (patterns.size() > 0) {
                int size = patterns.size();
                for (int i = 0; i < size; i++) {
                    if (path.contains(patterns.get(i).getImage_url())) {
                        ImageBigActivity.start(this, patterns,patterns.get(i));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Passes the record's fee ratio string so the popup can show the fee and compute net amounts.
     */
    private void onServiceChargeClick(Object o) throws Exception {
        showEditPricePop(scrollView, details.getServiceChargeProportion());
    }

    private void onCancelClick(Object o) throws Exception {
        showCancelPop(scrollView);
    }

    /**
     * Stores the record and fills the section for the status code, then the fields shared by every
     * code: icon, game name, play count, sub-account, server, price, title, description, game info
     * and images. A null record only clears the loading state. Optional text blocks are made
     * visible only when their text is nonempty, so empty fields keep the layout's visibility.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showDetails(TransactionDetailsBean transactionDetails) {
        service.showSuccess();
        if (transactionDetails != null) {
            this.details = transactionDetails;
            // Code 1 is a purchase: the order number, the amount and a fixed audited badge are
            // shown.
            if (TextUtils.equals("1", status)) {
                purchaseSuccess.setVisibility(View.VISIBLE);
                detailsTime.setText(getString(R.string.upper_shelf));
                purchaseTime.setText(transactionDetails.getCreateTime());
                tvShelfTime.setText(transactionDetails.getShelvesTime());
                purchaseOrderNo.setText(transactionDetails.getOrderNo());
                purchaseAmount.setText(PriceFormatter.formatPrice(transactionDetails.getAmount()));
                tvInformationState.setText(R.string.information_audited);
                tvInformationState.setBackground(DrawableUtils.createBackground(this,
                        getResources().getColor(R.color.color_00b6ec), 8));
                tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_00b6ed),
                        String.valueOf(transactionDetails.getChildUserCreateDays()), PriceFormatter.formatPrice(transactionDetails.getTotalRecharge()))));
            } else if (TextUtils.equals("2", status)) {
                // Code 2 is on sale. The price edit icon and the standard recycle amount are
                // shown, and the badge is drawn as audit status 2, which also reveals the in-sale
                // block.
                editPrice.setVisibility(View.VISIBLE);
                viewRecoveryAmount.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setText(Html.fromHtml(String.format(getString(R.string.recovery_amount),
                        PriceFormatter.formatPrice(transactionDetails.getStandardRecycleAmount()))));
                detailsTime.setText(getString(R.string.at_submit));
                tvShelfTime.setText(transactionDetails.getCreateTime());
                tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_00b6ed),
                        String.valueOf(transactionDetails.getChildUserCreateDays()), PriceFormatter.formatPrice(transactionDetails.getTotalRecharge()))));
                setAuditStatus(2, getString(R.string.information_audited), "");
            } else if (TextUtils.equals("3", status)) {
                // Under code 3, a nonempty inAudit shows the closed panel with the user's cancel
                // time and reason. Otherwise the record's audit status and reason drive
                // setAuditStatus.
                if (!TextUtils.isEmpty(inAudit)) {
                    detailsTime.setText(getString(R.string.at_close));
                    linearDetails.setVisibility(View.GONE);
                    transactionClosed.setVisibility(View.VISIBLE);
                    tvShelfTime.setText(transactionDetails.getUserCancelCreateTime());
                    tvReason.setText("原因：" + transactionDetails.getUserCancelReason());
                } else {
                    detailsTime.setText(getString(R.string.at_submit));
                    tvShelfTime.setText(transactionDetails.getCreateTime());
                    setAuditStatus(transactionDetails.getAuditStatus(), transactionDetails.getAuditStatusName(),
                            transactionDetails.getAuditReason());
                }
            } else if (TextUtils.equals("4", status)) {
                detailsTime.setText(getString(R.string.upper_shelf));
                tvShelfTime.setText(transactionDetails.getShelvesTime());
                tvInformationState.setText(R.string.information_audited);
                tvInformationState.setBackground(DrawableUtils.createBackground(this,
                        getResources().getColor(R.color.color_00b6ec), 8));
                successfulSale.setVisibility(View.VISIBLE);
                tvSellingTime.setText(transactionDetails.getCreateTime());
                tvOrderNo.setText(transactionDetails.getOrderNo());
                // A fee of zero or less shows the no-fee label. Otherwise the formatted fee goes
                // into the label in front of the net amount.
                if (transactionDetails.getServiceCharge() <= 0) {
                    tvServiceCharge.setText("(无手续费)：");
                } else {
                    tvServiceCharge.setText("(手续费" + PriceFormatter.formatPrice(transactionDetails.getServiceCharge()) + ")：");
                }
                tvAmountAccount.setText(PriceFormatter.formatPrice(transactionDetails.getRealAmount()));
                tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_00b6ed),
                        String.valueOf(transactionDetails.getChildUserCreateDays()), PriceFormatter.formatPrice(transactionDetails.getTotalRecharge()))));
            } else if (TextUtils.equals("5", status)) {
                // Code 5 is off the shelf: the details block is swapped for the closed panel,
                // showing the removal time and reason.
                detailsTime.setText(getString(R.string.at_submit));
                tvShelfTime.setText(transactionDetails.getPullOffShelvesTime());
                transactionClosed.setVisibility(View.VISIBLE);
                linearDetails.setVisibility(View.GONE);
                tvReason.setText("原因：" + transactionDetails.getPullOffShelvesReason());
            }
            ivGameIcon.setIconImage(transactionDetails.getIcon());
            ivGameIcon.setTagImage(transactionDetails.getAppCornerMarks());
            tvGameName.setText(transactionDetails.getGameName());
            int downloadCount = transactionDetails.getDownloadCount();
            // Counts of 10000 or more are shown in units of ten thousand with integer division, so
            // 123456 shows as 12万. Smaller counts print as they are.
            if (downloadCount >= 1000 * 10) {
                tvGameDownload.setText(downloadCount / 10000 + "万人在玩 | " + transactionDetails.getSizeName());
            } else {
                tvGameDownload.setText(downloadCount + "人在玩 | " + transactionDetails.getSizeName());
            }
            tvTrumpetName.setText(transactionDetails.getChildName());
            // Server info is parsed as HTML so that any markup in it is rendered.
            tvDistrictService.setText(Html.fromHtml(transactionDetails.getGameServiceInfo()));
            tvPrice.setText(PriceFormatter.formatPrice(transactionDetails.getPrice()));
            if (!TextUtils.isEmpty(transactionDetails.getTradeTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(transactionDetails.getTradeTitle());
            }
            if (!TextUtils.isEmpty(transactionDetails.getProductDesc())) {
                tvIntroduction.setVisibility(View.VISIBLE);
                tvIntroduction.setText(transactionDetails.getProductDesc());
            }
            if (!TextUtils.isEmpty(transactionDetails.getGameInfo())) {
                linearLevelCipher.setVisibility(View.VISIBLE);
                tvTwoLevelCipher.setText(transactionDetails.getGameInfo());
            }
            transactionImgList.setImages(this, transactionDetails.getPatterns());
            // The paySuccess extra picks a dialog that appears after the details load.
            // applySuccess shows a notice that can't be cancelled, with the edit tips text.
            if (TextUtils.equals("paySuccess", paySuccess)) {
                DialogBuilder.create(this)
                        .show();
            } else if (TextUtils.equals("applySuccess", paySuccess)) {
                DialogBuilder.create(this)
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setContent(getString(R.string.edit_tips))
                        .setConfirmText("好的")
                        .show();
            }
        }
    }

    /**
     * Shows the bottom button bar and gives the scroll view a dp49 bottom margin so its end is not
     * covered by the bar. It then colors the badge by audit status: 0 awaiting audit, 1 under
     * audit, 2 passed, 3 rejected with the reason shown in red. Only 3 sets reEditAllowed, and 2
     * hides the button and shows the in-sale block. Other values keep the name text and the bar
     * with no color change.
     */
    @SuppressLint("SetTextI18n")
    public void setAuditStatus(int auditStatus, String statusName, String reason) {
        tvInformationState.setText(statusName);
        linearBtnStatus.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp49));
        scrollView.setLayoutParams(layoutParams);
        switch (auditStatus) {
            case 1:
                tvInformationState.setTextColor(getResources().getColor(R.color.color_FF9800));
                tvInformationState.setBackground(DrawableUtils.createBackground(this,
                        getResources().getColor(R.color.color_FF9800), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.official_audit));
                tvCreationTime.setText("审核中，请耐心等待");
                break;
            case 3:
                reEditAllowed = true;
                tvInformationState.setTextColor(getResources().getColor(R.color.color_E63946));
                tvInformationState.setBackground(DrawableUtils.createBackground(this,
                        getResources().getColor(R.color.color_E63946), 8));
                tvCreationTime.setText(reason);
                tvCreationTime.setTextColor(getResources().getColor(R.color.color_E63946));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.re_edit));
                break;
            case 2:
                tvInformationState.setTextColor(getResources().getColor(R.color.color_22A658));
                tvInformationState.setBackground(DrawableUtils.createBackground(this,
                        getResources().getColor(R.color.color_22A658), 8));
                btnAuditStatus.setVisibility(View.GONE);
                linearInSale.setVisibility(View.VISIBLE);
                break;
            case 0:
                tvInformationState.setTextColor(getResources().getColor(R.color.color_AB47BC));
                tvInformationState.setBackground(DrawableUtils.createBackground(this,
                        getResources().getColor(R.color.color_AB47BC), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.awaiting_audit));
                tvCreationTime.setText("请耐心等待审核");
                break;
        }
    }

    @Override
    public void showReportReasons(List<ReportShareBean> dataBeans) {
        // Builds the adapter only for a nonempty list. Otherwise reportAdapter stays null, the
        // cancel popup lists nothing, and onCancelConfirm shows a prompt because no reason was
        // ever picked.
        if (dataBeans != null && dataBeans.size() > 0) {
            reportAdapter = new CommonAdapter<ReportShareBean>(this,
                    R.layout.cancel_transaction_item,
                    dataBeans) {

                @Override
                protected void convert(CommonViewHolder holder, ReportShareBean report, int position) {
                    holder.setText(R.id.tv_reason, report.getReport());
                    CheckBox checkBox = holder.getView(R.id.cb_report);
                    // The checkbox follows the bean's flag, so the selection lives in the data and
                    // survives rebinding.
                    checkBox.setChecked(report.isFlag());
                }

            };
            reportAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Clearing every flag before setting the tapped one keeps a single choice. The
                    // chosen text is kept for the confirm step.
                    for (ReportShareBean reports : reportAdapter.getData()) {
                        reports.setFlag(false);
                    }
                    reportAdapter.getData().get(position).setFlag(true);
                    cancelReason = reportAdapter.getData().get(position).getReport();
                    reportAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Called after a cancel succeeds. It hides the edit, cancel, details and button bar views and
     * shows the closed panel with the chosen reason. It also removes the bottom margin that
     * setAuditStatus added and posts EditPriceBus so subscribers elsewhere can refresh.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showTransactionClosed() {
        transactionClosed.setVisibility(View.VISIBLE);
        editPrice.setVisibility(View.GONE);
        cancelTransaction.setVisibility(View.GONE);
        linearDetails.setVisibility(View.GONE);
        linearBtnStatus.setVisibility(View.GONE);
        tvReason.setText("原因：" + cancelReason);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
        EventBus.getDefault().post(new EditPriceBus());
    }

    @Override
    public void onPriceUpdated() {
        // Shows the typed text rather than a value from the server, so it depends on
        // editedPriceText from the last input event.
        tvPrice.setText(editedPriceText);
        EventBus.getDefault().post(new EditPriceBus());
        ToastUtils.show(this, "修改成功");
    }

    /**
     * The button acts only for a rejected listing; it opens the sell form with this record's id
     * passed as shopId.
     */
    @OnClick(R.id.btn_auditStatus)
    public void onViewClicked() {
        if (reEditAllowed)
            startActivity(new Intent(this, IWantSellActivity.class).putExtra("shopId", transactionId));
    }

    private void showCancelPop(View parent) {
        // measure(0, 0) sizes the content without limits for the constructor; commonPopupWindow
        // then sets full width and wrap height anyway.
        View Inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cancel_transaction_pop, null);
        Inflate.measure(0, 0);
        popupWindow = new PopupWindow(Inflate, Inflate.getMeasuredWidth(), Inflate.getMeasuredHeight(), false);
        tvComplete = Inflate.findViewById(R.id.tv_complete);
        recyclerView = Inflate.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each opening resets the choice to the first reason, so cancelReason always matches the
        // entry the list shows as checked.
        if (reportAdapter != null && reportAdapter.getData().size() > 0) {
            for (ReportShareBean reports : reportAdapter.getData()) {
                reports.setFlag(false);
            }
            reportAdapter.getData().get(0).setFlag(true);
            cancelReason = reportAdapter.getData().get(0).getReport();
        }
        recyclerView.setAdapter(reportAdapter);
        tvComplete.setOnClickListener(this::onCancelConfirm);
        commonPopupWindow(tvComplete);
    }

    /**
     * Shows a prompt if no reason is chosen. Otherwise it sends the cancel with the reason: code 2
     * cancels an on-sale listing and code 3 a listing under audit. For other codes the popup
     * closes and nothing is sent.
     */
    private void onCancelConfirm(View v) {
        if (TextUtils.isEmpty(cancelReason)) {
            ToastUtils.show(this, "请选择取消原因");
            return;
        }
        // The popup is dismissed before the request goes out, so it closes whatever the result.
        popupWindow.dismiss();
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", ChannelUtils.getStatisticsNo(this));
        params.put("terminal", "android");
        params.put("reason", cancelReason);
        if (TextUtils.equals("2", status)) {
            params.put("id", transactionId);
            presenter.cancelOnSale(params);
        } else if (TextUtils.equals("3", status)) {
            params.put("id", transactionId);
            presenter.cancelAudit(params);
        }
    }

    /**
     * Applies the shared bottom-sheet settings and shows the popup at the bottom of the window
     * that holds the given view. An empty ColorDrawable background is set so that outside touches
     * can dismiss it. Focusable lets the price field take keyboard input.
     */
    public void commonPopupWindow(View view) {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The fee text is set first because setServiceChargeText assigns serviceChargeRate, which the
     * text listener reads. RxTextView emits the current text on subscribe, so the preview runs
     * once at open with empty input. Each opening adds new subscriptions bound to that popup's
     * views.
     */
    @SuppressLint("CheckResult")
    private void showEditPricePop(View parent, String serviceChargeRatio) {
        View Inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.editing_price_pop, null);
        Inflate.measure(0, 0);
        popupWindow = new PopupWindow(Inflate, Inflate.getMeasuredWidth(), Inflate.getMeasuredHeight(), false);
        tvEdit = Inflate.findViewById(R.id.tv_edit);
        etPrice = Inflate.findViewById(R.id.et_price);
        tvPopPrice = Inflate.findViewById(R.id.tv_price);
        btnEditInput = Inflate.findViewById(R.id.btn_edit_input);
        tvPopServiceCharge = Inflate.findViewById(R.id.tv_service_charge);
        btnSubmit = Inflate.findViewById(R.id.btn_submit);
        setServiceChargeText(serviceChargeRatio, tvPopServiceCharge);
        commonPopupWindow(tvEdit);
        RxTextView.textChanges(etPrice)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPriceInputChanged);
        RxView.clicks(btnEditInput)
                .subscribe(this::onEditPriceCancel);
        RxView.clicks(btnSubmit)
                .subscribe(this::onEditPriceSubmit);
    }

    /**
     * Shows the net amount the seller would receive and records the input for submit. With a rate,
     * the fee is price times rate, cut to a whole number and raised to minServiceCharge when
     * smaller: input 100 at 0.05 gives fee 5 and net 95, or 100 minus the minimum if the minimum
     * is larger. Empty input clears the preview but leaves the last editedPrice; the submit check
     * on the field stops that case.
     */
    private void onPriceInputChanged(CharSequence o) throws Exception {
        String priceStr = o.toString();
        int price = NumberUtils.parseInt(o.toString(), 0);
        if (!TextUtils.isEmpty(priceStr)) {
            if (serviceChargeRate == 0) {
                tvPopPrice.setText(String.valueOf(price));
                editedPriceText = priceStr;
                editedPrice = Long.parseLong(priceStr) * 100;
            } else {
                int serviceCharge = (int) (price * serviceChargeRate);
                if (serviceCharge < UserInfoUtils.getInstance().minServiceCharge) {
                    tvPopPrice.setText(String.valueOf(price - UserInfoUtils.getInstance().minServiceCharge));
                    editedPriceText = priceStr;
                    editedPrice = Long.parseLong(priceStr) * 100;
                } else {
                    tvPopPrice.setText(String.valueOf(price - serviceCharge));
                    editedPriceText = priceStr;
                    editedPrice = Long.parseLong(priceStr) * 100;
                }
            }
        } else {
            tvPopPrice.setText("");
        }
    }

    private void onEditPriceCancel(Object view) throws Exception {
        popupWindow.dismiss();
    }

    /**
     * Checks the text field itself, not editedPrice, then sends editedPrice, which already holds
     * the input times 100 from the text listener.
     */
    private void onEditPriceSubmit(Object view) throws Exception {
        if (TextUtils.isEmpty(etPrice.getText())) {
            ToastUtils.show(this, "请输入价格");
            return;
        }
        popupWindow.dismiss();
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", ChannelUtils.getStatisticsNo(this));
        params.put("terminal", "android");
        params.put("id", transactionId);
        params.put("price", editedPrice);
        presenter.modifyPrice(params);
    }

    @OnClick(R.id.title_bar_back)
    public void onclick(View view) {
        finish();
    }

    /**
     * Reads the ratio as a whole percent: "5" sets the rate to 0.05 and the label to 5%. A value
     * that does not parse, or parses to 0, shows the no-fee label.
     */
    private void setServiceChargeText(String serviceChargeRatio, TextView view) {
        if (NumberUtils.parseInt(serviceChargeRatio, 0) != 0) {
            int ratio = NumberUtils.parseInt(serviceChargeRatio, 0);
            serviceChargeRate = ratio * 1.0 / 100;
            if (ratio == 0) {
                view.setText("(无手续费)");
                return;
            }
            view.setText("(手续费" + serviceChargeRatio + "%)");
        } else {
            view.setText("(无手续费)");
        }
    }

    /**
     * Works out the fee for a price at a whole-percent ratio, rounded down to a multiple of 100 by
     * the integer divisions and never below serviceChargeMin. For price 12345 at ratio 5: 61725,
     * /100 gives 617, /100 gives 6, and *100 gives 600; with a minimum of 1000 it returns 1000.
     * Ratio 0 returns 0 without applying the minimum.
     */
    private long calculateServiceCharge(long price, short serviceChargeRatio, long serviceChargeMin) {
        if (serviceChargeRatio == 0) return 0;
        long ret = price * serviceChargeRatio / 100 / 100 * 100;
        if (ret <= serviceChargeMin) {
            ret = serviceChargeMin;
        }
        return ret;
    }
}
