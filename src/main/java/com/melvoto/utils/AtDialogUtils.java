/*
 * Shows two kinds of list popup built on a RecyclerView and reports the tapped row as its adapter
 * position. Each method inflates a popup layout, gives the list a vertical LinearLayoutManager and
 * an adapter, makes the window focusable and outside-touchable, shows it, and then wires an item
 * click listener. That listener calls the optional result listener with the position and dismisses
 * the window.
 */
package com.melvoto.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.HomePopupAdapter;
import com.melvoto.mvp.adapter.MenuItemAdapter;
import com.melvoto.mvp.bean.MenuItem;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AtDialogUtils {

    /**
     * Content-sized menu placed at the top-right of parentView's window, 3dp in from the right
     * edge and 68dp down, with dp converted by AutoSizeUtils.
     */
    public static void showMenuPopup(View parentView, Context context, List<MenuItem> list, OnClickResultlistener<Integer> listener) {
        View view = View.inflate(context, R.layout.menu_popup_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.popup_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        MenuItemAdapter adapter = new MenuItemAdapter();
        adapter.setNewInstance(list);
        recyclerView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fully transparent background; together with outside touch and focus, a tap outside or a
        // back press closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT, AutoSizeUtils.dp2px(context, 3), AutoSizeUtils.dp2px(context, 68));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A null listener is allowed and the tap then only dismisses; position 0 is the
                // first MenuItem in list.
                if (listener != null) {
                    listener.onResult(position);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Full-width dropdown anchored 3dp below view; checkedIndex goes to HomePopupAdapter along
     * with the strings, and the reported position indexes into list.
     */
    public static void showpopup(View view, Context context, String[] list,int checkedIndex, OnClickResultlistener<Integer> listener) {
        View popupView = View.inflate(context, R.layout.popup_list, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.popup_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        MultiItemTypeAdapter<String> adapter = new HomePopupAdapter(context, Arrays.asList(list),checkedIndex);
        recyclerView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(view, 0, DensityUtil.dp2px(3));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listener != null) {
                    listener.onResult(position);
                }
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed and leave the popup open.
                return false;
            }
        });

    }


}
