/*
 * Full-screen page that shows one of three note sets, purchase, recovery or transaction, chosen by
 * the int extra under KEY. initView finds the views, hides the dialog title bar and the agreement
 * checkbox, shows the action bar, and calls getJson, which appends one row per cached note with
 * its HTML text and a numbered image. It then fills the step labels and icon for the chosen type.
 * The back button and the bottom button both just finish the activity.
 */
package com.melvoto.weiget;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvoto.R;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.bean.CopyWriteBean;
import com.torvenix.accounttransaction.bean.NotesBean;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.bumptech.glide.Glide;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BmNotesActivity extends BmBaseActivity<ViewDataBinding> {

    /**
     * Intent extra key carrying one of PURCHASENOTES, RECOVERYNOTES or TRANSACTIONNOTES.
     */
    public static final String KEY = "type";
    //买家须知
    public static final int PURCHASENOTES = 1;
    //回收须知
    public static final int RECOVERYNOTES = 2;
    //交易细则
    public static final int TRANSACTIONNOTES = 3;

    /**
     * Replaced in initView by the intent extra, which defaults to PURCHASENOTES when the extra is
     * missing.
     */
    private int status = RECOVERYNOTES;
    RelativeLayout dialogBar;
    SyvimexActionBar syvimexActionBar;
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


    @Override
    public String getClassName() {
        return "用户协议须知";
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.dialog_show_tip;
    }

    @Override
    public void initView() {
        // status must be set before getJson and the switch below, since both choose their content
        // from it.
        status = getIntent().getIntExtra(KEY, PURCHASENOTES);
        dialogBar = findViewById(R.id.dialog_bar);
        dialogBar.setVisibility(View.GONE);
        syvimexActionBar = findViewById(R.id.action_bar);
        syvimexActionBar.setVisibility(View.VISIBLE);
        syvimexActionBar.setBackBtnResource(R.drawable.back_black);
        syvimexActionBar.getBackBtn().setOnClickListener(view -> finish());
        dialogIntro = findViewById(R.id.dialog_intro);
        dialogImg = findViewById(R.id.dialog_img);
        dialogTvOne = findViewById(R.id.dialog_tv_one);
        dialogTvTwo = findViewById(R.id.dialog_tv_two);
        dialogTvThree = findViewById(R.id.dialog_tv_three);
        dialogTvFour = findViewById(R.id.dialog_tv_four);
        dialogNotes = findViewById(R.id.dialog_notes);
        contentlayout = findViewById(R.id.contentlayout);
        dialogSelect = findViewById(R.id.dialog_select);
        dialogCheckTv = findViewById(R.id.dialog_check_tv);
        dialogBtn = findViewById(R.id.dialog_btn);
        checkboxLayout = findViewById(R.id.checkboxLayout);
        // No agreement is asked for on this page, so the checkbox row is hidden and the button is
        // enabled up front.
        checkboxLayout.setVisibility(View.GONE);
        dialogBtn.setText("我记住了");
        dialogBtn.setEnabled(true);
        dialogBtn.setOnClickListener(view -> finish());
        getJson();
        // A status outside 1..3 matches no case, leaving the layout's own texts and image, and
        // getJson adds no notes for it.
        switch (status) {
            case PURCHASENOTES:
                //买家须知
                syvimexActionBar.setMiddleTitle("买家须知");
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
                syvimexActionBar.setMiddleTitle("交易细则");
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
                syvimexActionBar.setMiddleTitle("回收须知");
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

    /**
     * 解析json显示需要的内容
     */
    private void getJson() {
        // Notes come from the JSON string cached under copyWrite, turned into a bean with the app
        // name; a null bean leaves the content area empty.
        String copyWrite = CacheUtils.getInstance(this).getString("copyWrite");
        CopyWriteBean copyWriteBean = CopyWriteBean.setDefaultData(copyWrite, ChannelUtils.getAppName(this));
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
        // Rows are added in list order and row i loads image i+1; for example, the second note
        // loads transactionImagesUrl + 2.png, so note order and image numbering must line up.
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.dialog_notes, null);
            TextView notes_tv = view.findViewById(R.id.notes_tv);
            notes_tv.setText(Html.fromHtml(content.get(i).getContent()));
            ImageView imageView = view.findViewById(R.id.notes_img);
            Glide.with(this).load(BmConstants.transactionImagesUrl + (i + 1) + ".png").into(imageView);
            contentlayout.addView(view);
        }


    }
}
