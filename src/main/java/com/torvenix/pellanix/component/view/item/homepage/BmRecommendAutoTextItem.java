package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.component.view.AutoTextView;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Notice ticker. The first switch comes after 500 ms, then one notice every 4 seconds, wrapping
 * around the list.
 */
public class BmRecommendAutoTextItem extends LinearLayout {
	private AutoTextView textSwitcher;
	public List<NoticeEntity> notices;//消息中心
	public Handler handler;
	private static final int MSG_SWITCH = 1;
	private boolean firstRun = true; //是否第一次发送Handler消息
	public int currentIndex = 0;
	/**
	 * Returns the rotation handler instead of the view's own. It is null until setAutoTextData
	 * runs.
	 */
	@Override
	public Handler getHandler() {
		return handler;
	}

	public BmRecommendAutoTextItem(Context context) {
		super(context);
		init();
	}

	public BmRecommendAutoTextItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BmRecommendAutoTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
        inflate(getContext(), R.layout.bm_item_recommend_autotext, this);
        textSwitcher = (AutoTextView) findViewById(R.id.id_atv_autotext_textSwitcher);
		textSwitcher.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Only a call while no loop runs posts a message. Later calls swap the list and handler, and the
	 * running loop picks up both on its next tick because it re-posts through item.handler.
	 */
	public void setAutoTextData(List<NoticeEntity> data){
		this.notices = data;
		//使用Handler定时轮播通知信息
		handler = new AutoTextHandler(this);
		if(firstRun){
			handler.sendEmptyMessageDelayed(MSG_SWITCH,500);
			firstRun = false;
		}
	}

	static class AutoTextHandler extends Handler {
		/**
		 * The weak reference lets the view be collected while a delayed message is still queued.
		 */
		private WeakReference<BmRecommendAutoTextItem> itemRef;
		AutoTextHandler(BmRecommendAutoTextItem item){
			itemRef = new WeakReference<>(item);
		}
		@Override
		public void handleMessage(Message msg) {
			BmRecommendAutoTextItem item = itemRef.get();
			switch (msg.what) {
				case MSG_SWITCH:
					if (item != null ) {
						// Nothing is re-posted when the list is null or empty. The loop then stops
						// until setAutoTextData is called again, since firstRun is reset.
						if (item.notices != null && item.notices.size() > 0) {
							// Wraps the ever-growing index. With 3 notices, index 4 shows notice
							// 1.
							int currentPos = (item.currentIndex) % (item.notices.size());
							item.textSwitcher.prepareNext();

							if (item.notices.get(currentPos).getType() == 1){
								item.textSwitcher.setClickable(true);
							}else{
								item.textSwitcher.setClickable(false);
							}
							// A null title keeps the previous text, but the index still advances.
							if (item.notices.get(currentPos).getTitle() != null) {
								item.textSwitcher.setText(Html.fromHtml(item.notices.get(currentPos).getTitle()));
							}
							item.currentIndex++;

							item.handler.sendEmptyMessageDelayed(MSG_SWITCH, 4000);// 延迟时间4秒
						} else {
							item.firstRun = true;
						}
					}
					break;
			}
		}
	}
}
