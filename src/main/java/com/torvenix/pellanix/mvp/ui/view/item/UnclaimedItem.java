/*
 * Shows one unclaimed reward entry with an icon, HTML-formatted content and a receive button. A
 * press on the button is forwarded to an OnTaskActionListener together with the entry's ids and
 * its list position.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.utils.ImageLoader;
import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;
import com.torvenix.pellanix.mvp.ui.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.OnTaskActionListener;
import com.zhangkongapp.joke.pellanix.R;

public class UnclaimedItem extends LinearLayout {

    private Context context;
    private TextView contentView;
    private ImageView iconView;
    private ImageView redPointView;
    private Button receiveButton;

    private WelFareCenterActivity activity;

    public UnclaimedItem(Context context) {
        super(context);
        initViews(context);
    }

    public UnclaimedItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates unclaimeditem into this view and keeps the context; every constructor calls it, so
     * the views exist before bindItem runs.
     */
    private void initViews(Context context) {
        this.context = context;
        View view = inflate(getContext(), R.layout.unclaimeditem, this);
        contentView = (TextView) view.findViewById(R.id.unclaimeditem_content);
        iconView = (ImageView) view.findViewById(R.id.unclaimeditem_icon);
        redPointView = (ImageView) view.findViewById(R.id.unclaimeditem_red_point);
        receiveButton = (Button) view.findViewById(R.id.unclaimeditem_receive);
    }


    public UnclaimedItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * info and listener must be non-null, because both are used without checks. Empty content
     * leaves the previous text in place on a reused view. The click handler captures info,
     * listener and position at bind time, so binding again replaces it with the new entry's
     * values; a press reports the action as "download".
     */
    public void bindItem(final UnclaimedPeasInfo info, final OnTaskActionListener listener, final int position){
         ImageLoader.displayImage(getContext(),iconView,info.getAppIcon());
        if(!TextUtils.isEmpty(info.getContent())){
            contentView.setText(Html.fromHtml(info.getContent()));
        }
        receiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTaskAction(info.getId(), info.getUserId(), "download", position);
            }
        });

    }
}
