/*
 * Builds a row of tappable category entries: addSubItem turns each SyvimexTypeChild into a
 * BmHeader1SubItem showing its icon and type name and adds it to the inflated container. Every
 * constructor runs initViews first, so the container exists before addSubItem can be called. Each
 * tap looks up its target class by name at that moment and starts it.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.components.fragment.BmHomeFragment;
import com.torvenix.pellanix.data.homepage.SyvimexTypeChild;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * A row of category entries built from a list of SyvimexTypeChild. Tapping an entry opens the
 * activity named by that entry's type value, with the entry passed under the key "SyvimexTypeChild".
 */
public class BmHomepageHeader1Item extends LinearLayout {

    private LinearLayout container;
    /**
     * Context passed to the constructor; the tap handler builds and starts its intent with it
     * rather than with getContext().
     */
    private Context context;

    public BmHomepageHeader1Item(Context context) {
        super(context);
        initViews(context);
    }

    public BmHomepageHeader1Item(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmHomepageHeader1Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {

        this.context = context;

        inflate(getContext(), R.layout.bm_item_homepage_header1, this);

        container = (LinearLayout) findViewById(R.id.id_ll_homepage_header_container);
    }

    public void addSubItem(final List<SyvimexTypeChild> data) {
        // Clears before the null check, so addSubItem(null) empties the row instead of keeping the
        // old entries.
        container.removeAllViews();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final SyvimexTypeChild entity = data.get(i);
                final BmHeader1SubItem subItem = new BmHeader1SubItem(getContext());
                subItem.setClassifyIcon(data.get(i).getIcon());
                subItem.setClassifyName(data.get(i).getTypeName());
                // Weight 1 on every entry shares the row's spare width equally.
                subItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 1));
                container.addView(subItem);
                // The handler reads data.get(loc) when tapped, so if the caller's list changes
                // afterwards the class name comes from the current element at that index while the
                // extra still carries the captured entity.
                final int loc = i;
                subItem.setClassifyContainerOnClickLisenter(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String clzName = data.get(loc).getTypeValue();
                            // A null or empty type value makes the tap do nothing.
                            if (!TextUtils.isEmpty(clzName)) {
                                Class<?> clazz = Class.forName(clzName);
                                Intent activityIntent = new Intent(context, clazz);
                                activityIntent.putExtra("SyvimexTypeChild", entity);
                                context.startActivity(activityIntent);
                            }
                        } catch (ClassNotFoundException e) {
                            // Only a class that cannot be found is caught here; the failure is
                            // logged under the BmHomeFragment tag.
                            LogUtil.e(BmHomeFragment.class, "" + e);
                        }
                    }
                });
            }
        }
    }
}
