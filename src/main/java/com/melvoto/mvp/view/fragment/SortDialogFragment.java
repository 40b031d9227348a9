package com.melvoto.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvoto.R;

/**
 * 账号交易列表的排序弹窗：一种排序一行，打开时标出当前的一行；点一行即回报它的 id 与名称并关闭。
 */
public class SortDialogFragment extends DialogFragment {

    /** 综合排序（不带排序字段） */
    public static final int ITEM_NOT_SORT = 1;
    /** 好评优先 */
    public static final int ITEM_SET_SORT_ONE = 2;
    /** 价格低到高 */
    public static final int ITEM_SET_SORT_THREE = 3;
    /** 价格高到低 */
    public static final int ITEM_SET_SORT_FOUR = 4;
    /** 弹窗中没有这一行；列表页对它保持原排序 */
    public static final int ITEM_SET_SORT_TWO = 5;

    private static final String KEY_SELECT = "select";

    public interface OnItemClickListener {
        void onItemClick(View view, int id, String name);
    }

    private OnItemClickListener listener;

    /** @param select 当前排序的 id，它的一行显示为选中 */
    public static SortDialogFragment newInstance(int select) {
        SortDialogFragment fragment = new SortDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SELECT, select);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.at_dialog_sort, container, false);
        int select = requireArguments().getInt(KEY_SELECT, ITEM_NOT_SORT);
        bindItem(view.findViewById(R.id.tv_sort_general), ITEM_NOT_SORT, select);
        bindItem(view.findViewById(R.id.tv_sort_praise), ITEM_SET_SORT_ONE, select);
        bindItem(view.findViewById(R.id.tv_sort_price_asc), ITEM_SET_SORT_THREE, select);
        bindItem(view.findViewById(R.id.tv_sort_price_desc), ITEM_SET_SORT_FOUR, select);
        return view;
    }

    private void bindItem(TextView item, int id, int select) {
        item.setSelected(id == select);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, id, item.getText().toString());
            }
            dismiss();
        });
    }
}
