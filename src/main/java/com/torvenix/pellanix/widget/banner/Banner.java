package com.torvenix.pellanix.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每项一张图（由 ImageLoader 加载），点击交给 OnBannerListener，startAutoPlay 后每 3 秒换到下一张。
 * setImages 给的列表就是轮播的列表：update 清空它再放入新的各项，所以调用方手里的列表也随之更新。
 * start/releaseBanner 是另一版调用方（MOD 启动页）的开始与停止轮播。
 */
public class Banner extends FrameLayout {

    /** 把 setImages 的一项放进它那一页的 ImageView */
    public interface ImageLoaderInterface {
        void displayImage(Context context, Object path, ImageView imageView);
    }

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    @SuppressWarnings("rawtypes")
    private List images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private com.torvenix.pellanix.appcenter.widget.banner.OnBannerListener listener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new ImagesAdapter());
    }

    @SuppressWarnings("rawtypes")
    public Banner setImages(List list) {
        images = list != null ? list : new ArrayList<>();
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener::OnBannerClick;
        return this;
    }

    public Banner setOnBannerListener(com.torvenix.pellanix.appcenter.widget.banner.OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void update(List list) {
        List items = new ArrayList(list);
        images.clear();
        images.addAll(items);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    public void startAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, AUTO_PLAY_DELAY);
    }

    public Banner start() {
        startAutoPlay();
        return this;
    }

    public void releaseBanner() {
        removeCallbacks(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
