/*
 * Shows a bottom PopupWindow listing strings in a RecyclerView and reports the tapped row's
 * position to a callback. The window is returned so the caller can dismiss it.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.mvp.view.adapter.ReleasePopAdapter;

import java.util.List;

public class GVDialogUtils {


    public static PopupWindow showPopupList(View view, Context mContext, List<String> dataList, OnClickResultlistener<Integer> mListener) {
        View                            popView       = View.inflate(mContext, R.layout.popup_list, null);
        RecyclerView                    recyclerView  = popView.findViewById(R.id.popup_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        ReleasePopAdapter               adapter       = new ReleasePopAdapter(dataList);
        // Only clicks on the gv_popup_prent child view are delivered to the child click listener
        // below.
        adapter.addChildClickViewIds(R.id.gv_popup_prent);
        recyclerView.setAdapter(adapter);
        final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside the window dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Full-width popup pinned to the bottom of the window that holds view.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Any child click dismisses the popup before the position is reported, and a null
                // listener just closes it.
                popupWindow.dismiss();
                if (view.getId() == R.id.gv_popup_prent) if (mListener != null) mListener.onResult(position);
            }
        });
        return popupWindow;
    }

}
