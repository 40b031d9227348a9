/*
 * A row for one unclaimed reward. Construction inflates the row layout and caches its views.
 * bindItem then fills the icon and the HTML content from an UnclaimedPeasInfo and sends taps on
 * the receive button to a WelfareActionListener.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.component.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.component.interfaces.WelfareActionListener;
import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

public class UnclaimedItem extends LinearLayout {
    private Context context;
    private WelFareCenterActivity activity;
    private TextView contentText;
    private ImageView iconImage;
    private ImageView redPointImage;
    private Button receiveButton;

    public UnclaimedItem(Context context) {
        super(context);
        initView(context);
    }

    public UnclaimedItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnclaimedItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        this.context = context;
        View view = inflate(getContext(), R.layout.unclaimeditem, this);
        contentText = (TextView)view.findViewById(R.id.unclaimeditem_content);
        iconImage = (ImageView)view.findViewById(R.id.unclaimeditem_icon);
        redPointImage = (ImageView)view.findViewById(R.id.unclaimeditem_red_point);
        receiveButton = (Button)view.findViewById(R.id.unclaimeditem_receive);
    }

    /**
     * Info and listener must not be null. Each call replaces the button's click handler, so a
     * reused row reports the position from its latest bind.
     */
    public void bindItem(final UnclaimedPeasInfo info , final WelfareActionListener listener, final int position){
        ImageLoader.load(getContext(), iconImage, info.getAppIcon());
        // Content is parsed as HTML; with empty content the text view keeps what it showed before.
        if (!TextUtils.isEmpty(info.getContent())) {
            contentText.setText(Html.fromHtml(info.getContent()));
        }
        receiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item's id and user id, the fixed action name "download", and the row
                // position to the listener.
                listener.onReceive(info.getId(),info.getUserId(),"download",position);
            }
        });

    }
}
