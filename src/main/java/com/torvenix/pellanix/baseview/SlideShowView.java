/*
 * Shows a banner carousel: a ViewPager of 10 pages with a row of dots, whose pictures come through
 * the shared ImageLoader from the URLs in imageList. setImageList rebuilds the views and restarts
 * a single-thread timer that advances currentItem and posts to handler, which moves the pager on
 * the thread that built the view. Page selection updates currentItem and the highlighted dot, and
 * a long press reports the picture index to an OnItemClickedListener. stopPlay stops the timer and
 * detaches the drawables' callbacks.
 */
package com.torvenix.pellanix.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("ClickableViewAccessibility")
public class SlideShowView extends FrameLayout {
	//使用universal-image-loader插件读取网络图片
	ImageLoader imageLoader = ImageLoader.getInstance();

	//轮播图图片数量
	private final static int IMAGE_COUNT = 5;
	//自动轮播的时间间隔
	private final static int TIME_INTERVAL = 5;
	//自动轮播启用开关
	private final static boolean isAutoPlay = true;
	private Context context;
	//轮播的所有图片
	private ArrayList<ViewFlowEntity> imageList = new ArrayList<ViewFlowEntity>();
	//放圆点的View的list
	List<View> dotViewsList;
	
	ViewPager viewPager;
	//	当前轮播页
	int currentItem  = 0;
	
	OnItemClickedListener listener;
	//	定时任务
    private ScheduledExecutorService scheduledExecutorService;
    
    List<ImageView> imageViewsList;

	/**
	 * 切换到当前轮播页
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
		
	};
	
	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Every constructor reconfigures the process-wide ImageLoader singleton before any picture is
	 * loaded.
	 */
	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initImageLoader(context);
	}
	
	/**
	 * 回收图片
	 */
	private void destoryBitmaps() {   
		
		if(imageViewsList!=null){
			for (int i = 0; i < imageViewsList.size(); i++) {   
				Drawable drawable = imageViewsList.get(i).getDrawable();  
				if (drawable != null) {   
					//解除drawable对view的引用   
					drawable.setCallback(null);   
				}   
			} 
		}
		
	}
	
	/**
	 * 轮播图的监听器
	 *
	 */
	private class MyPageChangeListener implements OnPageChangeListener {

		private int oldPosition = 0;

		/**
		 * state滑动中的状态，有三种状态（0，1，2），1：正在滑动，2：滑动完毕 ，0：什么都没做。
		 */
		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * position :当前页面，及你点击滑动的页面 offset:当前页面偏移的百分比
		 * offsetPixels:当前页面偏移的像素位置
		 */
		public void onPageScrolled(int position, float offset,int offsetPixels) {

		}

		/**
		 * Takes the selected page as currentItem, so the timer continues from where a manual swipe
		 * left off. The dot of the last selected picture is reset to the unselected background.
		 */
		public void onPageSelected(int position) {
			currentItem = position;
			// The dot of the picture the page shows, which instantiateItem picks by position % 5.
			int index = position % 5 % dotViewsList.size();
			View dotView = dotViewsList.get(index);
			if (oldPosition != index) {
				dotView.setBackgroundResource(R.drawable.white_radius);
				dotViewsList.get(oldPosition).setBackgroundResource(R.drawable.banner_dian_blur);
				oldPosition = index;
			}
		}

	}
	
	/**
	 * 数据初始化
	 */
	private void initData() {
		
		imageViewsList = new ArrayList<ImageView>();
		dotViewsList = new ArrayList<View>();
		initUI(context);
	}
	
	/**
	 * 初始化ImageLoader
	 */
	public static void initImageLoader(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() // Remove for release app
                .build();
     // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 初始化ui
	 * @param context
	 */
	private void initUI(Context context) {
		// Removes the old layout first, so calling setImageList again replaces the views instead
		// of adding to them.
		removeAllViews();
		LayoutInflater.from(context).inflate(R.layout.banner_first,
				this, true);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		
		dotLayout.removeAllViews();
		dotViewsList.clear();
		imageViewsList.clear();
		// 没有图片时使用默认数量
		int count = imageList.size() == 0 ? IMAGE_COUNT : imageList.size();
		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(context);
			if(imageList.size() != 0){
				view.setTag(imageList.get(i).getBannerUrl());
			}else{
				view.setBackgroundResource(R.drawable.banner_default);
			}
			
			// The first picture always gets the default background, whether or not URLs are
			// present.
			if(i == 0){
				view.setBackgroundResource(R.drawable.banner_default);
			}
				view.setScaleType(ScaleType.FIT_XY);
			imageViewsList.add(view);

			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 4;
			params.rightMargin = 4;
			dotLayout.addView(dotView, params);
			dotViewsList.add(dotView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}
	
	/**
	 * 开始自动轮播
	 */
	private void startPlay() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first advance runs after 1 second and then every 4 seconds, on a background thread.
		scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 4, TimeUnit.SECONDS);
	}

	/**
	 * ViewPager的适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			// A fixed count of 10 pages. Pages wrap to pictures by position % 5, so positions 0
			// and 5 show the same picture.
			return 10;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Example with 3 URLs: position 7 gives pos_real 2 and loads URL 2; position 4 gives
		 * pos_real 4 and loads URL 4 % 3 = 1. pos_real 0 gets only the default background and
		 * keeps the default scale type.
		 */
		public Object instantiateItem(View container, int position) {
			ImageView imageView = new ImageView(context);
			final int pos_real = position % 5;
			if(pos_real == 0){
				imageView.setBackgroundResource(R.drawable.banner_default);
			}else
				imageView.setScaleType(ScaleType.FIT_XY);
			if(imageList.size() != 0){
				imageLoader.displayImage(imageList.get(pos_real % imageList.size()).getBannerUrl(), imageView);
			}
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if(listener != null){
						listener.onItemClickedListener(pos_real);
					}
					return true;
				}
			});
			((ViewPager) container).addView(imageView);
			return imageView;
			
		}

		public void finishUpdate(View container) {
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {
		}
	}
	
	/**
	 * 执行轮播图切换任务
	 */
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			synchronized (viewPager) {
				// Wraps within the number of built image views, so auto-play cycles through pages
				// 0 to count - 1 and never reaches the higher pages. initUI always leaves at least
				// one view, so the modulus is not zero.
				currentItem = (currentItem+1)%imageViewsList.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * 设置显示的图片数据
	 * @param list
	 */
	public void setImageList(ArrayList<ViewFlowEntity> list){
		// The list is kept, not copied, and initData rebuilds every view and dot from it.
		imageList = list;
		initData();
		if (isAutoPlay) {
			// Any earlier timer is shut down first, so only one timer advances the pager.
			if (scheduledExecutorService != null)
				scheduledExecutorService.shutdown();
			startPlay();
		}
	}
	
	/**
	 * 设置轮播图的点击监听
	 */
	public void setOnItemClickedListener(OnItemClickedListener listener){
		this.listener = listener;
	}
	
	/** 
	 * 停止轮播图切换
	 */
	public void stopPlay(){
		// Detaching the drawable callbacks lets the images drop their references to their views.
		destoryBitmaps();
		if(scheduledExecutorService != null)
			scheduledExecutorService.shutdown();  
	}

	public interface OnItemClickedListener {
		
		/**
		 * 轮播图的点击事件
		 */
		void onItemClickedListener(int index);
		
	}
	
}
