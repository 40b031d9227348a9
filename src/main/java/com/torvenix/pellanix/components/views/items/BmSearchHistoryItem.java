/*
 * A search-history row that inflates item_search_history into this LinearLayout, resolves its one
 * TextView at construction and shows a caller-supplied string in it.
 */
package com.torvenix.pellanix.components.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class BmSearchHistoryItem extends LinearLayout {

    private Context context;
    private TextView contentView;

    public BmSearchHistoryItem(Context context) {
        super(context);
        initView(context);
    }

    public BmSearchHistoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmSearchHistoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context){
        this.context = context;
        inflate(context, R.layout.item_search_history, this);
        contentView = (TextView) findViewById(R.id.id_tv_searchhistory_content);
    }

    /**
     * contentView is set only in initView and is not null-checked here. The layout must therefore
     * contain id_tv_searchhistory_content, or this call throws.
     */
    public void setContent(String content){
        contentView.setText(content);
    }
}
