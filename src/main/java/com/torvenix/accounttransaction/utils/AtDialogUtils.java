/*
 * Builds and shows three list popups, each a RecyclerView inside a focusable PopupWindow that
 * closes on outside touches. The caller passes the items and an OnClickResultlistener. A row tap
 * reports the row position through onResult and then dismisses the window. The two string pickers
 * use HomePopupAdapter with a starting index and drop below the anchor at full width. The menu
 * variant wraps its content and is placed at the top right of the window. Each call creates a new
 * window and keeps no state.
 */
package com.torvenix.accounttransaction.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.bean.MenuItem;
import com.torvenix.accounttransaction.ui.rvadapter.HomePopupAdapter;
import com.torvenix.accounttransaction.ui.rvadapter.MenuItemAdapter;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AtDialogUtils {

    /**
     * Same flow as showSelectPopup, except that the anchor gets a different background while the
     * popup is open and no vertical offset is used.
     */
    public static void showAtSelectPopup(View view, Context context, String[] menuArray, int selectedIndex, final OnClickResultlistener<Integer> listener){
        final View dialogView = View.inflate(context, R.layout.at_popup_list, null);
        final RecyclerView rv = dialogView.findViewById(R.id.popup_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setHasFixedSize(false);
        final HomePopupAdapter adapter = new HomePopupAdapter(context, Arrays.asList(menuArray),selectedIndex);
        // Clears highlightSelected before the adapter is attached; showSelectPopup leaves this
        // flag as the adapter sets it.
        adapter.highlightSelected = false;
        rv.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can close the popup along with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Runs on every close, whether from a row tap or an outside touch, so the anchor always
        // gets add_game_search_bg back.
        popupWindow.setOnDismissListener(() -> view.setBackgroundResource(R.drawable.add_game_search_bg));
        view.getLayoutParams();

        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view,0,0);

        // Set only after the popup is shown; the dismiss listener above swaps it back.
        view.setBackgroundResource(R.drawable.at_add_game_anchor_pop_show_bg);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The listener may be null; the popup is still dismissed.
                if (listener != null) listener.onResult(position);
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
    /**
     *  显示参数选择框
     * @param view              锚点
     * @param context           上下文
     * @param menuArray         参数数组
     * @param selectedIndex     选中项下标
     * @param listener          选择监听器
     */
    public static void showSelectPopup(View view, Context context, String[] menuArray, int selectedIndex, final OnClickResultlistener<Integer> listener){
        final   View dialogView = View.inflate(context, R.layout.popup_list, null);
        final RecyclerView rv = dialogView.findViewById(R.id.popup_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setHasFixedSize(false);
        final MultiItemTypeAdapter<String> adapter = new HomePopupAdapter(context, Arrays.asList(menuArray),selectedIndex);
        rv.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The 3 dp gap is converted to pixels for the screen density, e.g. 9 px at density 3.0.
        popupWindow.showAsDropDown(view, 0, ConvertUtils.INSTANCE.dpToPxInt(context,3f));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listener != null){
                    listener.onResult(position);
                }
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * The window wraps its content and is placed relative to the whole window with showAtLocation,
     * not under the anchor.
     */
    public static void showMenuPopup(View view, Context context, List<MenuItem> menuArray, final OnClickResultlistener<Integer> listener) {
        final View dialogView = View.inflate(context, R.layout.menu_popup_list, null);
        final RecyclerView rv = dialogView.findViewById(R.id.popup_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setHasFixedSize(false);
        MenuItemAdapter adapter = new MenuItemAdapter();
        adapter.setNewInstance(menuArray);
        rv.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(dialogView,  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With RIGHT gravity, x counts in from the right edge: 3 dp from the right and 68 dp down
        // from the top.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT,AutoSizeUtils.dp2px(context,3f), AutoSizeUtils.dp2px(context,68f));

        // Named adapter1 and view1 so they do not clash with the outer adapter and view.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (listener != null){
                listener.onResult(position);
            }
            popupWindow.dismiss();
        });
    }

}
