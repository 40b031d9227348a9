/*
 * Builds the home page header from three parts: a banner carousel, an item list and a line of
 * rotating text. setAutoTextData starts a handler loop that fires after 500 ms and then every 2000
 * ms. Each time it advances autoTextView and shows the next broadcast entry, cycling with
 * mLoopCount modulo the list size. The handler reaches the view only through a WeakReference.
 * setConvenientBanner sets the banner pages, and startTurning and stopTurning control the
 * automatic paging. Tapping the text opens LotteryWebViewActivity.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.component.activity.LotteryWebViewActivity;
import com.torvenix.pellanix.component.view.item.homepage.BmHomepageHeader1Item;
import com.torvenix.pellanix.data.homepage.SyvimexBannerwall;
import com.torvenix.pellanix.data.homepage.SyvimexBroadcast;
import com.torvenix.pellanix.data.homepage.SyvimexDictionary;
import com.torvenix.pellanix.data.homepage.SyvimexTypeChild;
import com.torvenix.pellanix.widget.convenientbanner.ConvenientBanner;
import com.torvenix.pellanix.widget.convenientbanner.HolderCreator;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 首页头部控件
 */
public class BmHomePageHeaderView extends LinearLayout {

    private BmHomepageHeader1Item bmHomepageHeader1Item;
    private List<SyvimexDictionary> syvimexDictionary = null;
    private List<SyvimexBroadcast> stringArray;
    private AutoTextView autoTextView;
    private Handler mEventHandler;
    /**
     * Counts how many messages have been shown and is never reset. A new list carries on from the
     * old count, so a count of 7 with 3 items starts at index 1.
     */
    private int mLoopCount = 0;
    private int key;
    private ConvenientBanner convenientBanner;
    private static final int FLAG = 1;
    /**
     * Time between banner pages, in milliseconds.
     */
    private static final long AUTOTURNINGTIME = 5000;

    public BmHomePageHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public BmHomePageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmHomePageHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        inflate(context, R.layout.bm_homepage_header, this);
        convenientBanner = (ConvenientBanner) findViewById(R.id.id_cb_homePage_header_banner);
        bmHomepageHeader1Item = (BmHomepageHeader1Item) findViewById(R.id.id_bhhi_itemList);
        autoTextView = (AutoTextView) findViewById(R.id.id_atv_homePage_textSwitcher);
        autoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LotteryWebViewActivity.class));
            }
        });
        autoTextView.setHeight(TypedValue.complexToFloat(12));
    }

    public ConvenientBanner getConvenientBanner(){
        return  convenientBanner;
    }
    // 首页功能
    public void setAction(List<SyvimexTypeChild> bmAppTypeListChildList) {

        bmHomepageHeader1Item.addSubItem(bmAppTypeListChildList);
    }

    /**
     * 自动更新文字信息
     * @param strings
     */
    public void setAutoTextData(List<SyvimexBroadcast> strings) {

        this.stringArray = strings;
        if (mEventHandler != null) {
            // Removing pending FLAG messages stops the previous loop, so calling this again does
            // not leave two loops running at once.
            mEventHandler.removeMessages(FLAG);
        }
        mEventHandler = new EventHandler(this);
        // The first message comes after 500 ms, and later ones come every 2000 ms.
        mEventHandler.sendEmptyMessageDelayed(FLAG, 500);

    }

    public static class EventHandler extends Handler {
        /**
         * Because the reference is weak, messages still queued do not keep a detached header in
         * memory.
         */
        private WeakReference<BmHomePageHeaderView> wr;

        public EventHandler(BmHomePageHeaderView wr){
            this.wr = new WeakReference<>(wr);
        }

        @Override
        public void handleMessage(Message msg) {

            BmHomePageHeaderView bmHomePageHeaderView = wr.get();
            switch (msg.what) {
                case FLAG:
                    if(bmHomePageHeaderView != null){
                        // Requires a non-empty stringArray, because the modulo keeps the index
                        // within its size. For example, count 5 with 2 items shows index 1.
                        int temp = bmHomePageHeaderView.mLoopCount % bmHomePageHeaderView.stringArray.size();
                        bmHomePageHeaderView.autoTextView.next();
                        bmHomePageHeaderView.autoTextView.setText(bmHomePageHeaderView.stringArray.get(temp).getContent());
                        bmHomePageHeaderView.mLoopCount++;
                        // The next message is scheduled through the view's current handler. The
                        // loop ends only when FLAG messages are removed or the view has been
                        // collected.
                        bmHomePageHeaderView.mEventHandler.sendEmptyMessageDelayed(FLAG, 2000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置轮播图
     */
    public void setConvenientBanner(final List<SyvimexBannerwall> syvimexBannerwalls) {
        // Each page holder gets the whole banner list. setPages returns the banner, so the
        // indicator and transformer calls can be chained after it.
        convenientBanner.setPages(new HolderCreator() {
            @Override
            public Object createHolder(){
                return createViewHolder();
            }

            public NetworkImageHolderView createViewHolder() {
                return new NetworkImageHolderView(syvimexBannerwalls);
            }

        }, syvimexBannerwalls)
        //设置指示器未被选中的样式和选中之后的样式
                .setPageIndicator(new int[]{R.drawable.bm_shape_circle_hover, R.drawable.bm_shape_circle})
                .setPageTransformer(ConvenientBanner.PageTransformerType.DefaultTransformer);
    }

    /**
     * 开始轮播
     */
    public void startTurning() {
        // Pages advance every 5000 ms until stopTurning is called.
        convenientBanner.startTurning(AUTOTURNINGTIME);
    }

    /**
     * 停止轮播
     */
    public void stopTurning() {
        convenientBanner.stopTurning();
    }
}
