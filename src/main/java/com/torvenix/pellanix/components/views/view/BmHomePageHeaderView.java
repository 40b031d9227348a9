/*
 * Home page header that combines an image banner, a sub-item list and a rotating single line of
 * text. setAutoTextData starts a Handler loop: the first message fires after 500 ms. Each later
 * message shows the next broadcast's content and schedules another after 6000 ms, cycling through
 * the list with a running counter. The handler holds the view only weakly, so a pending message
 * does not keep it reachable, and the loop stops once the view is gone or the list is null or
 * empty. Banner paging is started and stopped by the caller through startTurning and stopTurning.
 */
package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import com.torvenix.pellanix.component.view.AutoTextView;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.components.activity.LotteryActivity;
import com.torvenix.pellanix.components.views.item.BmHomepageHeader1Item;
import com.torvenix.pellanix.data.homepage.SyvimexBannerwall;
import com.torvenix.pellanix.data.homepage.SyvimexBroadcast;
import com.torvenix.pellanix.data.homepage.SyvimexTypeChild;
import com.torvenix.pellanix.widgets.convenientbanner.CBViewHolderCreator;
import com.torvenix.pellanix.widgets.convenientbanner.ConvenientBanner;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class BmHomePageHeaderView extends LinearLayout{
    private ConvenientBanner convenientBanner;
    private BmHomepageHeader1Item bmHomepageHeader1Item;
    private AutoTextView autoTextView;
    /**
     * Banner page interval in milliseconds, passed to ConvenientBanner.startTurning.
     */
    private static final long AUTOTURNINGTIME = 5000;
    private Handler mEventHandler;
    private static final int FLAG = 1;
    /**
     * Keeps growing across messages and is not reset when new data arrives; the handler's modulo
     * maps it onto the current list size.
     */
    private int mLoopCount = 0;
    private List<SyvimexBroadcast> stringArray;
    public ConvenientBanner getConvenientBanner(){
        return convenientBanner;
    }

    public BmHomePageHeaderView(Context context){
        super(context);
        initView(context);
    }

    public BmHomePageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmHomePageHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * context is final because the click listener below uses it to open LotteryActivity when the
     * rotating text is tapped.
     */
    private void initView(final Context context) {
        inflate(context,R.layout.bm_homepage_header,this);
        convenientBanner = (ConvenientBanner) findViewById(R.id.id_cb_homePage_header_banner);
        bmHomepageHeader1Item = (BmHomepageHeader1Item) findViewById(R.id.id_bhhi_itemList);
        autoTextView = (AutoTextView) findViewById(R.id.id_atv_homePage_textSwitcher);
        autoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,LotteryActivity.class));
            }
        });
        autoTextView.setHeight(TypedValue.complexToFloat(12));
    }

    public void setAction(List<SyvimexTypeChild> list){
        bmHomepageHeader1Item.addSubItem(list);
    }


    public void setAutoTextData(List<SyvimexBroadcast> list){
        stringArray = list;
        // Removes the old handler's pending message before replacing it. Otherwise that message
        // would still fire and post through the new handler, starting a second chain that rotates
        // twice as often.
        if (mEventHandler != null) {
            mEventHandler.removeMessages(FLAG);
        }
        mEventHandler = new EventHandler(this);
        // The first text appears 500 ms after the data is set.
        mEventHandler.sendEmptyMessageDelayed(FLAG,500);
    }



    public void setConvenientBanner(final List<SyvimexBannerwall> list){
        // 设置CBViewHolderCreator接口实现createHolder方法, 返回自己定义的holder
        // 传递图片地址列表, 初始化ConvenientBanner
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        // Every page holder receives the whole banner list.
                        return new NetworkImageHolderView(list);
                    }
                }, list)
                // 小圆点本地资源, 一个是显示状态, 另一个是不显示状态
                .setPageIndicator(new int[]{R.drawable.bm_shape_circle_hover,
                        R.drawable.bm_shape_circle})
                        // 添加变换器效果
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    // 主动启动图片切换
    public void startTurning() {
        convenientBanner.startTurning(AUTOTURNINGTIME);
    }

    // 停止切换
    public void stopTurning() {
        convenientBanner.stopTurning();
    }

    public static  class EventHandler extends Handler {

        private WeakReference<BmHomePageHeaderView> wr;

        public EventHandler(BmHomePageHeaderView view) {
            wr = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // May be null once the view has been garbage-collected, and the loop then ends without
            // rescheduling.
            BmHomePageHeaderView view = wr.get();

            switch (msg.what) {
                case FLAG:
                    if(view != null && view.stringArray != null && !view.stringArray.isEmpty()){
                        // Example: with 3 broadcasts and mLoopCount at 7, index 7 % 3 = 1 is shown
                        // and the count becomes 8.
                        int i = view.mLoopCount % (view.stringArray).size();
                        view.autoTextView.next();//此方法通知组件调用factory创建一个textView对象
                        view.autoTextView.setText(view.stringArray.get(i).getContent());
                        view.mLoopCount++;
                        // Reschedules through the view's current handler, which is this one unless
                        // setAutoTextData has since replaced it.
                        view.mEventHandler.sendEmptyMessageDelayed(FLAG,6000);
                    }
                    break;
            }
        }
    }


}
