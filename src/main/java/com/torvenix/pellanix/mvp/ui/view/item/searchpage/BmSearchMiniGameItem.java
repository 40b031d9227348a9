/*
 * Inflates the mini-game search entry. When BmConstants.PlayOfMiniGameURL is non-empty at
 * construction, a tap on the whole row opens that URL through PageJumpUtil.jumpToPage, with
 * jumpType 4 and a fixed name and title in the bundle. Every constructor goes through initView, so
 * each instance decides its click behaviour once.
 */
package com.torvenix.pellanix.mvp.ui.view.item.searchpage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.zhangkongapp.joke.pellanix.R;

public class BmSearchMiniGameItem extends RelativeLayout {

    public BmSearchMiniGameItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchMiniGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchMiniGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.adapter_mini_game_item, this);

        // If the URL is empty when the view is built, no listener is attached, and setting the URL
        // later will not make this row clickable.
        if(!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)){
            setOnClickListener(view -> {
                // The URL is read again at tap time, so if it has been cleared since construction
                // the tap does nothing.
                if(!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("jumpType", 4);
                    bundle.putString("name", "小游戏");
                    bundle.putString("title", "小游戏");
                    PageJumpUtil.jumpToPage(getContext(), BmConstants.PlayOfMiniGameURL, bundle);
                }
            });
        }
    }
}
