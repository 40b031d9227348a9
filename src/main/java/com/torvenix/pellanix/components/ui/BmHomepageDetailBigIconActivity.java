package com.torvenix.pellanix.components.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The older detail page's screenshot, full screen: the "position"-th of the comma-separated "urls"; a tap goes
 * back.
 */
public class BmHomepageDetailBigIconActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(R.drawable.default_show_v);
        setContentView(image);
        String urls = getIntent().getStringExtra("urls");
        int position = getIntent().getIntExtra("position", 0);
        if (!TextUtils.isEmpty(urls)) {
            String[] list = urls.split(",");
            if (position >= 0 && position < list.length) {
                ImageLoader.getInstance().displayImage(list[position], image);
            }
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
