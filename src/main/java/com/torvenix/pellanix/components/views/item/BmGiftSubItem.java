/*
 * A gift row view that inflates its own layout and exposes setters for the gift's name,
 * description and redeem code, plus a click listener for the claim button. Setting a non-empty
 * code reveals the code container and its second divider and wires the copy button, so a tap puts
 * the shown code on the clipboard and shows a toast. setDivider shows or removes the separator
 * line; its logs tie the hidden case to the final row. Each text setter ignores null or empty
 * input, so a reused row keeps whatever it showed before.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

public class BmGiftSubItem extends RelativeLayout {
    private Context context;

    private TextView        giftName;
    private TextView        giftInfo;
    private TextView        getGiftBtn;

    private TextView        getGiftValueBtn; //礼品码
    private TextView        giftValue;
    private RelativeLayout  giftValueContainer;

    private View giftDivider;
    private View giftDivider1;

    public BmGiftSubItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BmGiftSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BmGiftSubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews (){
        // Inflating with this as root attaches the layout to the row, and must come before the
        // findViewById calls; every constructor runs this, so the view fields are set once
        // construction ends.
        inflate(getContext(), R.layout.bm_item_gift_subitem,this);
        giftName = (TextView) findViewById(R.id.id_iv_gift_giftName);
        giftInfo = (TextView) findViewById(R.id.id_iv_gift_giftInfo);
        getGiftBtn = (TextView) findViewById(R.id.id_btn_gift_getGift);
        getGiftValueBtn = (TextView) findViewById(R.id.id_btn_gift_getValue);
        giftValue = (TextView) findViewById(R.id.id_tv_gift_giftValue);
        giftValueContainer = (RelativeLayout) findViewById(R.id.id_rl_gift_giftValueContainer);

        giftDivider = findViewById(R.id.id_v_gift_giftDivider);
        giftDivider1 = findViewById(R.id.id_v_gift_giftDivider1);
    }

    /**
     * A null listener is ignored, so this cannot remove a listener that was set earlier.
     */
    public void setGetGiftBtnOnClickListener(OnClickListener listener) {
        if (listener != null) {
            getGiftBtn.setOnClickListener(listener);
        }
    }

    /**
     * 设置礼包兑换码
     * @param code
     */
    public void setGiftValue(String code){
        // TextUtils.isEmpty counts both null and "" as empty, so either leaves the container,
        // divider1 and copy button as they were.
        if (!TextUtils.isEmpty(code)) {
            giftValueContainer.setVisibility(VISIBLE);
            giftDivider1.setVisibility(VISIBLE);
            giftValue.setText(code);
            if (giftValue.getText() != null && !TextUtils.isEmpty(giftValue.getText().toString())) {
                getGiftValueBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text is read from giftValue when the button is tapped, not
                        // from the code argument, so a later setGiftValue call changes what gets
                        // copied; "syvimex" is only the clip's label.
                        ClipData textCd = ClipData.newPlainText("syvimex",giftValue.getText().toString());
                        clipboard.setPrimaryClip(textCd);
                        Toast.makeText(getContext(), "内容已经复制到剪切板", Toast.LENGTH_LONG).show();
                    }
                });
            }else{
                getGiftValueBtn.setEnabled(false);
                getGiftValueBtn.setOnClickListener(null);
            }
        }
    }

    /**
     * 设置礼包名
     * @param name
     */
    public void setGiftName(String name) {
        // An empty name keeps the earlier text rather than clearing it.
        if (!TextUtils.isEmpty(name)) {
            giftName.setText(name);
        }
    }

    /**
     * 设置礼包说明
     * @param info
     */
    public void setGiftInfo(String info) {
        // An empty description is skipped the same way, so old text stays.
        if (!TextUtils.isEmpty(info)) {
            giftInfo.setText(info);
        }
    }


    /**
     * True makes the separator VISIBLE; false sets it GONE, so it takes up no space at all rather
     * than leaving a blank gap.
     */
    public void setDivider(boolean b) {
        if (b) {
            LogUtil.e("gl","需要画线");
            giftDivider.setVisibility(VISIBLE);
        } else {
            LogUtil.e("gl","最后一个不需要画线");
            giftDivider.setVisibility(GONE);
        }
    }
}
