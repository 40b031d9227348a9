/*
 * Dialog form of the notes page: shows the steps and cached note rows for one of three note types,
 * with a checkbox row that toggles whether the bottom button is enabled. The constructor inflates
 * and sets the layout, looks up views, stores status, then fills the content and wires clicks, in
 * that order. Confirming a recovery or transaction note records the current user's id through the
 * nested Util class. Util keeps a JSON map from note type to user id lists in preferences, so
 * callers can ask whether a user still needs to see that note.
 */
package com.melvoto.weiget;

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

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.NotesBean;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.forum.utils.BmGsonUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmNotesDialog extends Dialog {

    //买家须知
    public static final int PURCHASENOTES = 1;
    //回收须知
    public static final int RECOVERYNOTES = 2;
    //交易细则
    public static final int TRANSACTIONNOTES = 3;

    private int status = PURCHASENOTES;

    protected Context mContext;

    protected View contentView;
    protected Resources mResource;


    TextView dialogTitle;
    TextView dialogIntro;
    ImageView dialogImg;
    TextView dialogTvOne;
    TextView dialogTvTwo;
    TextView dialogTvThree;
    TextView dialogTvFour;
    TextView dialogNotes;
    LinearLayout contentlayout;
    ImageView dialogSelect;
    TextView dialogCheckTv;
    Button dialogBtn;
    LinearLayout checkboxLayout;

    private boolean isChecked = false;



    public BmNotesDialog(@NonNull Context context, int status) {
        super(context, R.style.Theme_AppCompat_Dialog);
        mContext = context;
        mResource = context.getResources();
        contentView = View.inflate(context, R.layout.dialog_show_tip, null);
        setContentView(contentView);
        init();
        // Assigned after init but before initView and onClick, which both read it; assigning later
        // would show the default PURCHASENOTES content.
        this.status = status;
        // Back cancels the dialog, but touches outside it are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initView();
        onClick();
    }

    private void init() {
        dialogTitle = contentView.findViewById(R.id.dialog_title);
        dialogIntro = contentView.findViewById(R.id.dialog_intro);
        dialogImg = contentView.findViewById(R.id.dialog_img);
        dialogTvOne = contentView.findViewById(R.id.dialog_tv_one);
        dialogTvTwo = contentView.findViewById(R.id.dialog_tv_two);
        dialogTvThree = contentView.findViewById(R.id.dialog_tv_three);
        dialogTvFour = contentView.findViewById(R.id.dialog_tv_four);
        dialogNotes = contentView.findViewById(R.id.dialog_notes);
        contentlayout = contentView.findViewById(R.id.contentlayout);
        dialogSelect = contentView.findViewById(R.id.dialog_select);
        dialogCheckTv = contentView.findViewById(R.id.dialog_check_tv);
        dialogBtn = contentView.findViewById(R.id.dialog_btn);
        checkboxLayout = contentView.findViewById(R.id.checkboxLayout);


    }

    private void initView() {
        dialogBtn.setText("我记住了");

        getJson();
        switch (status) {
            case PURCHASENOTES:
                //买家须知
                dialogTitle.setText("买家须知");
                dialogIntro.setText("购买流程");
                dialogImg.setImageResource(R.drawable.icon_buy_notes);
                dialogTvOne.setText("选择商品");
                dialogTvTwo.setText("购买商品");
                dialogTvThree.setText("登录游戏");
                dialogTvFour.setText("接收角色");
                dialogNotes.setText("买家须知");
                dialogCheckTv.setText("我已阅读买家须知");
                break;
            case TRANSACTIONNOTES:
                //出售流程
                dialogTitle.setText("交易细则");
                dialogIntro.setText("出售流程");
                dialogImg.setImageResource(R.drawable.icon_account_notes);
                dialogTvOne.setText("提交商品");
                dialogTvTwo.setText("审核冻结");
                dialogTvThree.setText("买家购买");
                dialogTvFour.setText("获得八门币");
                dialogNotes.setText("卖家须知");
                dialogCheckTv.setText("我已阅读交易细则");
                break;
            case RECOVERYNOTES:
                //回收流程
                dialogTitle.setText("回收须知");
                dialogIntro.setText("回收流程");
                dialogImg.setImageResource(R.drawable.icon_re_notes);
                dialogTvOne.setText("选择小号");
                dialogTvTwo.setText("查看金额");
                dialogTvThree.setText("申请回收");
                dialogTvFour.setText("获得八门币");
                dialogNotes.setText("回收须知");
                dialogCheckTv.setText("我已阅读回收须知");
                break;
        }
    }

    private void onClick() {
        checkboxLayout.setOnClickListener(view -> {
            // Each tap flips isChecked; checked enables the button with the selected icon,
            // unchecked disables it with the unselected icon.
            isChecked = !isChecked;
            if (isChecked){
                dialogBtn.setEnabled(true);
                dialogSelect.setImageResource(R.drawable.icon_pay_select);
            }else {
                dialogBtn.setEnabled(false);
                dialogSelect.setImageResource(R.drawable.icon_pay_unselect);
            }

        });
        dialogBtn.setOnClickListener(view -> {
            // Only recovery and transaction confirmations are recorded; purchase notes fall to
            // default and nothing is stored per user for them.
            switch (status){
                case RECOVERYNOTES:
                    Util.addCurrentUserHasShowNote(Util.RECYCLING);
                    break;
                case TRANSACTIONNOTES:
                    Util.addCurrentUserHasShowNote(Util.TRANSACTION);
                    break;
                default:break;
            }
            dismiss();
        });
    }

    /**
     * 解析json显示需要的内容
     */
    private void getJson() {
        String copyWrite = CacheUtils.getInstance(mContext).getString("copyWrite");
        // Same lookup as in BmNotesActivity: cached copyWrite JSON parsed with the app name, and a
        // null bean means no note rows.
        CopyWriteBean copyWriteBean = CopyWriteBean.setDefaultData(copyWrite, ChannelUtils.getAppName(mContext));
        if (copyWriteBean == null) {
            return;
        }
        List<NotesBean> content = new ArrayList<>();
        switch (status) {
            case PURCHASENOTES:
                //买家须知
                content.addAll(copyWriteBean.getPurchaseNotes());
                break;
            case RECOVERYNOTES:
                //回收须知
                content.addAll(copyWriteBean.getRecoveryNotes());
                break;
            case TRANSACTIONNOTES:
                //卖家须知
                content.addAll(copyWriteBean.getTransactionNotes());
                break;
        }
        int size = content.size();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(mContext, R.layout.dialog_notes, null);
            TextView notes_tv = view.findViewById(R.id.notes_tv);
            notes_tv.setText(Html.fromHtml(content.get(i).getContent()));
            ImageView imageView = view.findViewById(R.id.notes_img);
            // Image URL is BmConstants.TRANSACTION_DETAILS plus the 1-based row number and .png,
            // whichever note type is shown.
            Glide.with(mContext).load(BmConstants.TRANSACTION_DETAILS + (i + 1) + ".png").into(imageView);
            contentlayout.addView(view);
        }


    }


    @Override
    public void onBackPressed() {
        // super cancels the dialog; the host is then finished as well, which needs the dialog's
        // context to be an Activity for the cast to succeed.
        super.onBackPressed();
        if (mContext != null) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Per-user record of who has confirmed the recycling and transaction notes, saved as JSON
     * under is_show_recycling_transaction_description, e.g. {"recycling":["12"],"transaction":[]}.
     */
    public static class Util{
        public static final String RECYCLING = "recycling";
        public static final String TRANSACTION = "transaction";

        /**
         * Reads the map, appends the current user's id as a string to the list for type, and
         * writes the whole map back; confirming twice appends the id twice, which the contains
         * checks tolerate.
         */
        static void addCurrentUserHasShowNote(String type){
            Map<String, List<String>> rtMap = getRTMap();
            List<String> list = getRTMap().get(type);
            list.add(String.valueOf(SystemUserCache.getSystemUserCache().id));
            rtMap.put(type,list);
            DataPreferencesUtil.putString("is_show_recycling_transaction_description", BmGsonUtils.toJson(rtMap));
        }

        private static Map<String, List<String>> getRTMap(){
            String isShowRecyclingTransaction = DataPreferencesUtil.getString("is_show_recycling_transaction_description");
            // With nothing stored yet, both types start with empty lists, so every user is shown
            // both notes.
            if(TextUtils.isEmpty(isShowRecyclingTransaction)) {
                Map<String, List<String>> map = new HashMap<>();
                map.put(RECYCLING, new ArrayList<>());
                map.put(TRANSACTION, new ArrayList<>());
                return map;
            }
            return BmGsonUtils.fromJson(isShowRecyclingTransaction, new TypeToken<Map<String, List<String>>>(){}.getType());
        }

        public static boolean isShowRecycleNote(){
            // True while the current user's id is not in the recycling list, meaning that user has
            // not yet confirmed the recovery note.
            return !getRTMap().get(RECYCLING).contains(String.valueOf(SystemUserCache.getSystemUserCache().id));
        }
        public static boolean isShowTransactionNote(){
            // Same check against the transaction list.
            return !getRTMap().get(TRANSACTION).contains(String.valueOf(SystemUserCache.getSystemUserCache().id));
        }
    }
}
