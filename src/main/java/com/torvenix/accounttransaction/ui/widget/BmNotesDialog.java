/*
 * Shows a notice dialog for one of three flows (purchase, recycling, or account transaction). It
 * fills fixed labels and step texts for that flow, and appends one row per note taken from the
 * cached "copyWrite" JSON. A checkbox row toggles the confirm button on and off, and confirming
 * dismisses the dialog. For recycling and transaction, confirming also records the current system
 * user's id through the nested Util. Util keeps a JSON map in preferences from flow key to the ids
 * of users who confirmed. Its isRecyclingNoticeDue and isTransactionNoticeDue let callers decide
 * whether to show the dialog again.
 */
package com.torvenix.accounttransaction.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.torvenix.accounttransaction.bean.CopyWriteBean;
import com.torvenix.accounttransaction.bean.NotesBean;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.ChannelUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.torvenix.pellanix.basecommons.utils.GsonUtils;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.utils.BmGsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmNotesDialog extends Dialog {
    public static final int TYPE_PURCHASE = 1;//购买
    public static final int TYPE_RECYCLING = 2;//回收
    public static final int TYPE_TRANSACTION = 3;//交易
    /**
     * One of the TYPE_ constants. It selects the labels, the note list and the confirm behaviour.
     */
    public int type;
    /**
     * Tracks the checkbox state. Each tap on checkboxLayout flips it, and it starts false for
     * every new dialog.
     */
    public boolean checked;
    public TextView titleView;
    public TextView introView;
    public ImageView imageView;
    public TextView tvOne;
    public TextView tvTwo;
    public TextView tvThree;
    public TextView tvFour;
    public TextView notesView;
    public LinearLayout contentLayout;
    public ImageView selectImage;
    public TextView checkText;
    public Button confirmButton;
    public LinearLayout checkboxLayout;
    public Context context;

    public View contentView;
    public Resources resources;

    /**
     * The order matters: initView needs the inflated content view, and type must be assigned
     * before setData and setListener because both switch on it. A type other than the three
     * constants leaves the layout's own texts in place and adds no note rows.
     */
    public BmNotesDialog(Context context, int type) {
        super(context, R.style.Theme_AppCompat_Dialog);
        this.checked = false;
        this.context = context;
        resources = context.getResources();
        contentView = View.inflate(context, R.layout.dialog_show_tip, null);
        setContentView(contentView);
        initView();
        this.type = type;
        setCancelable(true);
        // Back press and cancel are allowed, but touches outside the dialog are ignored, so the
        // user must use the button or go back.
        setCanceledOnTouchOutside(false);
        setData();
        setListener();
    }

    private void initView() {
        titleView = contentView.findViewById(R.id.dialog_title);
        introView = contentView.findViewById(R.id.dialog_intro);
        imageView = contentView.findViewById(R.id.dialog_img);
        tvOne = contentView.findViewById(R.id.dialog_tv_one);
        tvTwo = contentView.findViewById(R.id.dialog_tv_two);
        tvThree = contentView.findViewById(R.id.dialog_tv_three);
        tvFour = contentView.findViewById(R.id.dialog_tv_four);
        notesView = contentView.findViewById(R.id.dialog_notes);
        contentLayout = contentView.findViewById(R.id.contentlayout);
        selectImage = contentView.findViewById(R.id.dialog_select);
        checkText = contentView.findViewById(R.id.dialog_check_tv);
        confirmButton = contentView.findViewById(R.id.dialog_btn);
        checkboxLayout = contentView.findViewById(R.id.checkboxLayout);
    }

    /**
     * loadNotes runs first and appends the note rows. The switch then sets the title, the four
     * step labels and the checkbox text for the chosen type, and only the button text is set for
     * an unknown type.
     */
    private void setData() {
        confirmButton.setText("我记住了");
        loadNotes();
        switch (type) {
            case TYPE_PURCHASE: {
                titleView.setText("买家须知");
                introView.setText("购买流程");
                imageView.setImageResource(R.drawable.icon_buy_notes);
                tvOne.setText("选择商品");
                tvTwo.setText("购买商品");
                tvThree.setText("登录游戏");
                tvFour.setText("接收角色");
                notesView.setText("买家须知");
                checkText.setText("我已阅读买家须知");
                break;
            }
            case TYPE_RECYCLING: {
                titleView.setText("回收须知");
                introView.setText("回收流程");
                imageView.setImageResource(R.drawable.icon_re_notes);
                tvOne.setText("选择小号");
                tvTwo.setText("查看金额");
                tvThree.setText("申请回收");
                tvFour.setText("获得八门币");
                notesView.setText("回收须知");
                checkText.setText("我已阅读回收须知");
                break;
            }
            case TYPE_TRANSACTION: {
                titleView.setText("交易细则");
                introView.setText("出售流程");
                imageView.setImageResource(R.drawable.icon_account_notes);
                tvOne.setText("提交商品");
                tvTwo.setText("审核冻结");
                tvThree.setText("买家购买");
                tvFour.setText("获得八门币");
                notesView.setText("卖家须知");
                checkText.setText("我已阅读交易细则");
                break;
            }
        }
    }

    /**
     * Each tap on the checkbox row both enables or disables the confirm button and swaps the tick
     * icon, so the two always match checked.
     */
    private void setListener() {
        checkboxLayout.setOnClickListener(v -> {
            checked = !checked;
            if (checked) {
                confirmButton.setEnabled(true);
                selectImage.setImageResource(R.drawable.icon_pay_select);
            } else {
                confirmButton.setEnabled(false);
                selectImage.setImageResource(R.drawable.icon_pay_unselect);
            }
        });
        // Only the recycling and transaction notices are recorded. Confirming the purchase notice
        // just dismisses the dialog, so nothing remembers it was shown.
        confirmButton.setOnClickListener(v -> {
            switch (type) {
                case TYPE_RECYCLING: {
                    Util.markShown(Util.RECYCLING_KEY);
                    break;
                }
                case TYPE_TRANSACTION: {
                    Util.markShown(Util.TRANSACTION_KEY);
                    break;
                }
            }
            dismiss();
        });
    }

    /**
     * After the normal back handling dismisses the dialog, the host screen is also finished, so
     * backing out of the notice leaves that screen. The context passed in must be an Activity for
     * this cast.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (context != null) {
            ((Activity) context).finish();
        }
    }

    /**
     * Reads the cached copy-write JSON and lets CopyWriteBean.setDefaultData build the bean with
     * the app name. When that yields null, no rows are added and the dialog shows only the fixed
     * labels.
     */
    private void loadNotes() {
        String copyWriteJson = CacheUtils.getInstance(context).getString("copyWrite");
        CopyWriteBean copyWriteBean = CopyWriteBean.setDefaultData(copyWriteJson, ChannelUtils.getAppName(context));
        if (copyWriteBean == null) return;
        List<NotesBean> notes = new ArrayList<>();
        switch (type) {
            case TYPE_PURCHASE: {
                notes.addAll(copyWriteBean.getPurchaseNotes());
                break;
            }
            case TYPE_TRANSACTION: {
                notes.addAll(copyWriteBean.getTransactionNotes());
                break;
            }
            case TYPE_RECYCLING: {
                notes.addAll(copyWriteBean.getRecoveryNotes());
                break;
            }
        }

        View view;
        // Each row's image is chosen by position, not by the note: note 0 loads
        // transactionImagesUrl + "1.png", note 1 loads "2.png", and so on.
        for (int i = 0, size = notes.size(); i < size; i++) {
            view = View.inflate(context, R.layout.dialog_notes, null);
            ((TextView) view.findViewById(R.id.notes_tv)).setText(Html.fromHtml(notes.get(i).getContent()));
            Glide.with(context).load(BmConstants.transactionImagesUrl + (i + 1) + ".png").into((ImageView) view.findViewById(R.id.notes_img));
            contentLayout.addView(view);
        }
    }

    /**
     * 显示回收须知
     * 显示交易细则
     * 用于判断是否应该显示交易细则和回收须知
     */
    public static class Util {
        /**
         * These keys index the stored map and are also the values passed to markShown.
         */
        public static final String RECYCLING_KEY = "recycling";
        public static final String TRANSACTION_KEY = "transaction";

        /**
         * 标记为已显示交易细则或回收须知
         */
        public static void markShown(String key) {
            // Loads the whole map, appends the current user's id to the list for this key and
            // writes the whole map back as JSON. The id is appended again on each confirm, even if
            // it is already present.
            Map<String, List<String>> map = loadRecords();
            List<String> idList = loadRecords().get(key);
            idList.add(String.valueOf(SystemUserCache.getSystemUserCache().id));
            map.put(key, idList);
            DataPreferencesUtil.INSTANCE.putString("is_show_recycling_transaction_description", GsonUtils.toJson(map));
        }

        /**
         * 回收须知是否需要显示
         */
        public static boolean isRecyclingNoticeDue() {
            // The notice is due when the current user's id is not yet in the recycling list, so a
            // new user sees it once until they confirm.
            return !(loadRecords().get(RECYCLING_KEY)).contains(String.valueOf(SystemUserCache.getSystemUserCache().id));
        }

        /**
         * 交易细则是否需要显示
         */
        public static boolean isTransactionNoticeDue() {
            // Same check as isRecyclingNoticeDue, but against the transaction list.
            return !(loadRecords().get(TRANSACTION_KEY)).contains(String.valueOf(SystemUserCache.getSystemUserCache().id));
        }

        //加载记录
        public static Map<String, List<String>> loadRecords() {
            Map<String, List<String>> map;
            // A missing or empty preference yields a fresh map with both keys mapped to empty
            // lists, so lookups by either key find a list on first use.
            String recordsMapStr = DataPreferencesUtil.getStringOrEmpty("is_show_recycling_transaction_description");
            if (TextUtils.isEmpty(recordsMapStr)) {
                map = new HashMap<>();
                map.put(RECYCLING_KEY, new ArrayList<>());
                map.put(TRANSACTION_KEY, new ArrayList<>());
            } else {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // map of string lists instead of raw objects.
                Type listType = new TypeToken<Map<String, List<String>>>() {
                }.getType();
                map = BmGsonUtils.fromJson(recordsMapStr, listType);
            }
            return map;
        }
    }
}
