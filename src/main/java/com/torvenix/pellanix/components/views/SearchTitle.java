/*
 * Builds a search bar from the view_search_title layout: a back button, an input field, a clear
 * button that empties the field, and a search button. Callers attach their own click listeners
 * with back and search, and a TextWatcher with setEditTextChanged. The clear button's visibility
 * changes only when a caller passes a text length to clearStatus.
 */
package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhangkongapp.joke.pellanix.R;

public class SearchTitle extends RelativeLayout {

    private Context context;

    private ImageView backView;
    private EditText editText;
    private ImageView clearView;
    private ImageView searchView;

    public SearchTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    public SearchTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchTitle(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        this.context = context;

        // 初始化搜索标题栏
        inflate(context, R.layout.view_search_title,this);
        backView = (ImageView) findViewById(R.id.id_iv_search_title_back);
        clearView = (ImageView) findViewById(R.id.id_iv_search_title_clear);
        searchView = (ImageView) findViewById(R.id.id_iv_search_title_search);
        editText = (EditText) findViewById(R.id.id_et_search_title_edit);

        // 清除输入框内的文字
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.getText().clear();
            }
        });
    }

    /**
     * 设置输入框内容改变的监听器
     */
    public void setEditTextChanged(TextWatcher watcher){
        // Each call adds another watcher; earlier ones stay attached.
        editText.addTextChangedListener(watcher);
    }

    /**
     * 设置搜索框中的文字
     */
    public void setEditText(String content){
        editText.setText(content);
    }

    /**
     * 根据输入框中的文本长度来显示清除按钮
     */
    public void clearStatus(int count){
        // A count of 0 or less hides the clear button; any positive count shows it.
        if(count <= 0){
            clearView.setVisibility(GONE);
        }else {
            clearView.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces any click listener already set on the back button; search does the same for the
     * search button.
     */
    public void back(OnClickListener l){
        backView.setOnClickListener(l);
    }

    public void search(OnClickListener l){
        searchView.setOnClickListener(l);
    }
}
