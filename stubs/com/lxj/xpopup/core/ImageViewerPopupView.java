// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: popups shown in a
// dialog window (image viewer, attach list, centred custom popup). Written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of pictures, opened at a position. Each page is loaded through the caller's
 * XPopupImageLoader; turning the page reports the new position to the OnSrcViewUpdateListener; a
 * tap closes the viewer, a long press goes to the long-press listener.
 */
public class ImageViewerPopupView extends BasePopupView {

    private final List<Object> urls = new ArrayList<>();
    private int position;
    private int bgColor = 0xff000000;
    private ImageView srcView;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private XPopupImageLoader imageLoader;
    private OnImageViewerLongPressListener longPressListener;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    /** The view in the caller's page that shows the current picture. */
    public ImageViewerPopupView updateSrcView(ImageView srcView) {
        this.srcView = srcView;
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        setBackgroundColor(bgColor);
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (imageLoader != null) {
                    imageLoader.loadImage(pos, urls.get(pos), page);
                }
                page.setOnClickListener(v -> dismiss());
                page.setOnLongClickListener(v -> {
                    if (longPressListener == null) {
                        return false;
                    }
                    longPressListener.onLongPressed(ImageViewerPopupView.this, pos);
                    return true;
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                position = pos;
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, pos);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(position, false);
    }
}
