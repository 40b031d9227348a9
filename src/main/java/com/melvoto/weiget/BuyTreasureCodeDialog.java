/*
 * A modal dialog for picking how many treasure codes to buy, paid from the user's balance.
 * setBuyTreasureInfo loads the item, price, balance and the two caps. After that, the plus and
 * minus buttons and typed input all go through setBuyNumber, which rewrites the quantity field,
 * recomputes the total and enables the buy button only when the balance covers it. The TextWatcher
 * callbacks clamp typed values to the smaller cap and replace input read as 0, or as the -1
 * fallback, with 1. Pressing buy passes the quantity to BuyTreasureClickListener and closes the
 * dialog.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.downframework.base.SyvimexAbsDialog;
import com.lxj.xpopup.util.KeyboardUtils;

public class BuyTreasureCodeDialog extends SyvimexAbsDialog implements View.OnClickListener , TextWatcher {

    private ImageView close;
    private TextView tvTitle;
    private TextView tvPriceDesc;
    private TextView tvCodeRemainingAmount;
    private TextView tvBuyNumDesc;
    private TextView tvBtnAdd;
    private TextView tvBtnReduce;
    private TextView tvSum;
    private TextView tvUserRemainingBamendou;
    private TextView tvJoinInfo;
    private Button btnBuy;
    private EditText edtBuyNum;
    private ImageView imgGood;
    private BuyTreasureClickListener listener;
    private Context mContext;
    /**
     * User's balance; setBuyNumber disables buying when it is 0 or below the total.
     */
    private int bmdAmount = 0;
    /**
     * Holds 99 only until setBuyTreasureInfo assigns the real cap.
     */
    private int CAN_BUY_MAX = 99;
    /**
     * Codes still available for the item, the second cap checked by handlerAdd and
     * afterTextChanged.
     */
    private int remainNum = 1;
    private int mBuyCount;

    /**
     * Price per code, multiplied by the quantity into sum.
     */
    private int price = 0;
    private int sum = 0;

    public BuyTreasureCodeDialog(@NonNull Context context, BuyTreasureClickListener clickListener) {
        super(context);
        this.mContext = context;
        // requestWindowFeature has to run before setContentView, and initView's findViewById calls
        // need the content view, so these steps keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.buy_treasure_code_dialog);
        initView();
        onClick();
        listener = clickListener;
    }

    private void initView() {
        close = findViewById(R.id.btn_close);
        tvTitle = findViewById(R.id.tv_title);
        tvPriceDesc = findViewById(R.id.tv_price_desc);
        tvCodeRemainingAmount = findViewById(R.id.tv_code_remaining_amount);
        tvBuyNumDesc = findViewById(R.id.tv_buy_num_desc);
        tvBtnAdd = findViewById(R.id.tv_btn_add);
        tvBtnReduce = findViewById(R.id.tv_btn_reduce);
        tvSum = findViewById(R.id.tv_sum);
        tvUserRemainingBamendou = findViewById(R.id.tv_user_remaining_bamendou);
        edtBuyNum = findViewById(R.id.edt_buy_num);
        imgGood = findViewById(R.id.img_goods);
        tvJoinInfo = findViewById(R.id.tv_join_info);
        // Shows 0 until the first setBuyNumber call computes a real total.
        tvSum.setText(String.valueOf(sum));
        btnBuy = findViewById(R.id.btn_buy);
    }

    private void onClick() {
        close.setOnClickListener(this);
        tvBtnAdd.setOnClickListener(this);
        tvBtnReduce.setOnClickListener(this);
        edtBuyNum.addTextChangedListener(this);
        btnBuy.setOnClickListener(this);
        // Losing focus, including through the clearFocus call in dismiss, hides the soft keyboard.
        edtBuyNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(v);
                }
            }
        });
    }

    /**
     * Until this runs, totals and limits use price 0, balance 0 and a cap of 99.
     */
    public void setBuyTreasureInfo(TreasureBuyBean buyBean) {
        remainNum = buyBean.getRemainNum();
        BmImageLoader.displayImage(mContext, buyBean.getThumbnail(), imgGood);
        tvPriceDesc.setText(mResource.getString(R.string.str_bamendou_treasure_code_ratio, buyBean.getPriceStr()));
        tvCodeRemainingAmount.setText(mResource.getString(R.string.str_treasure_code_remaining_number, buyBean.getRemainNum()));
        String info = mResource.getString(R.string.str_buy_treasure_info, buyBean.getVipLevel(), buyBean.getLimitNum() - buyBean.getBuyNum(), buyBean.getLimitNum());
        tvJoinInfo.setText(Html.fromHtml(info));
        tvUserRemainingBamendou.setText(mResource.getString(R.string.str_bamendou_remaining_number, buyBean.getBmdAmount()));
        // The per-order cap is what the user may still buy (limit minus bought). handlerAdd and
        // afterTextChanged both clamp against it together with remainNum.
        CAN_BUY_MAX = buyBean.getLimitNum() - buyBean.getBuyNum();
        // Price and balance are stored before setBuyNumber so the total and button state reflect
        // this item; setBuyNumber's setText also fires the TextWatcher, which clamps the current
        // quantity to the new caps.
        price = buyBean.getPriceStr();
        int initNum = StringUtils.toInt(edtBuyNum.getText());
        bmdAmount = buyBean.getBmdAmount();
        setBuyNumber(initNum);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_add) {
            handlerAdd();
        } else if (v.getId() == R.id.tv_btn_reduce) {
            handlerReduce();
        } else if (v.getId() == R.id.btn_close) {
            this.dismiss();
        } else if (v.getId() == R.id.btn_buy) {
            handlerBuyTreasureCode();
        }
    }

    /**
     * Returns 1 for an empty field, otherwise the parsed value with 1 passed as the fallback.
     */
    private int getNumberContent() {
        if (edtBuyNum != null && !TextUtils.isEmpty(edtBuyNum.getText())) {
            return StringUtils.toInt(edtBuyNum.getText().toString(), 1);
        }
        return 1;
    }

    private void setBuyNumber(int number) {
        // Setting the text fires the TextWatcher while it is attached; afterTextChanged detaches
        // it before calling back here, so the nesting stops after one level.
        edtBuyNum.setText(String.valueOf(number));
        sum = number * price;
        tvSum.setText(String.valueOf(sum));
        // Buying is allowed only when the balance is nonzero and at least the total; for example 3
        // codes at price 10 give sum 30, so a balance of 25 disables the button and shows the
        // disabled-state text.
        if(!(bmdAmount < sum || bmdAmount == 0)){
            btnBuy.setText("立即购买");
            btnBuy.setEnabled(true);
        }else{
            btnBuy.setText("八门豆不足");
            btnBuy.setEnabled(false);
        }

    }

    private void handlerAdd() {
        mBuyCount = getNumberContent();
        // Remaining stock is checked before the per-user cap, so the toast names whichever bound
        // is hit first; with remainNum 5, cap 3 and quantity 3 the second branch fires and reports
        // 3.
        if (mBuyCount >= remainNum) {
            BMToast.showSingleToast(getContext(), String.format("当前仅可购买%s个夺宝码", remainNum));
        } else if (mBuyCount >= CAN_BUY_MAX) {
            BMToast.showSingleToast(getContext(), String.format("当前仅可购买%s个夺宝码", CAN_BUY_MAX));
        } else {
            mBuyCount++;
            setBuyNumber(mBuyCount);
        }
    }

    private void handlerReduce() {
        mBuyCount = getNumberContent();
        if (mBuyCount <= 1) { // 购买数量不大于1时，-号点击无效
            return;
        }
        mBuyCount--;
        setBuyNumber(mBuyCount);
    }

    private void handlerBuyTreasureCode() {
        int num = StringUtils.toInt(edtBuyNum.getText());
        // The dialog closes even when the quantity is not positive or no listener is set, and then
        // nothing is bought.
        if (listener != null && num > 0) {
            listener.onBuyTreasure(num);
        }
        this.dismiss();
    }

    public interface BuyTreasureClickListener {
        void onBuyTreasure(int number);
    }

    @Override
    public void dismiss() {
        // Clearing focus first lets the focus listener hide the keyboard before the window goes
        // away.
        edtBuyNum.clearFocus();
        super.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int small = 0;
        // A value read as 0, with 0 passed as the fallback, is replaced with "1".
        if (StringUtils.toInt(s.toString(), 0) == small) {
            edtBuyNum.setText(String.valueOf(1));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached so that editing s here and the setText inside setBuyNumber do not call back
        // into this method; it is reattached at the end.
        edtBuyNum.removeTextChangedListener(this);
        int input = StringUtils.toInt(s.toString(), -1);
        // With cap 10 and remainNum 4, maxLimit is 4, so typing 7 is replaced with 4 and a toast
        // shows the limit.
        int maxLimit = Math.min(CAN_BUY_MAX, remainNum);
        if (input > maxLimit) {
            s.clear();
            s.append(String.valueOf(maxLimit));
            BMToast.showSingleToast(getContext(), String.format("当前最多可购买%s个夺宝码", maxLimit));
        }
        // -1 is the parse fallback, and in that case a 1 is appended to the text.
        if (input == -1) {
            s.append(String.valueOf(1));
        }
        setBuyNumber(getNumberContent());
        edtBuyNum.addTextChangedListener(this);
        // Puts the cursor back at the end after the rewrites above.
        edtBuyNum.setSelection(edtBuyNum.getText().length());
    }
}
