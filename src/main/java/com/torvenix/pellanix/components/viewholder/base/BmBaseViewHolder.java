/*
 * Base holder for home page sections whose content arrives as a JSON string inside a
 * SyvimexIndexCategory; bindData parses that string with Gson into the held list, while
 * refreshView and containUrl have empty bodies here.
 */
package com.torvenix.pellanix.components.viewholder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;

import java.lang.reflect.Type;
import java.util.List;

public class BmBaseViewHolder<T> extends RecyclerView.ViewHolder {

    /** 只能存放List或者实体 */
    private List<T> data;

    private SyvimexIndexCategory syvimexIndexCategory;

    /**
     * 刷新布局
     */
    public void refreshView() {

    }

    /**
     * 将Json转化为实体或集合
     * @param  syvimexIndexCategory 从服务器的到的数据
     */
    public void bindData(SyvimexIndexCategory syvimexIndexCategory) {
        Gson gson = new Gson();
        java.lang.reflect.Type gsonType = new TypeToken<List<T>>() {}.getType();
        // A null syvimexIndexCategory throws NullPointerException on getDatas; each call replaces
        // the previously held list with the newly parsed one.
        data = gson.fromJson(syvimexIndexCategory.getDatas(), gsonType);
    }

    /**
     * 判断该ViewHolder是否包含Url
     * @param url
     */
    public void containUrl(String url) {

    }

    public BmBaseViewHolder(View itemView) {
        super(itemView);

    }
}
