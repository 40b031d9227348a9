/*
 * Builds a horizontal home-page menu row from a list of entries. Each entry is a BmHeader1SubItem
 * one fifth of the screen wide. bindItems creates the row, wires each entry's click to an activity
 * or a browser by its jump kind, and appends the row to the header. It then passes a callback that
 * calls startAutoScroll on that row into the chain started by k_2.b. startAutoScroll runs one
 * out-and-back horizontal scroll when the row has more than five entries, and does so at most once
 * per instance.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import b.a.a.b.a_2;
import b.a.f.g;
import b.a.k_2;

import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.homepage.TapTapActivity;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BmHomepageHeader1Item extends LinearLayout {
	private Context context;
	public LinearLayout homepageHeader;
	public LinearLayout itemsContainer;
	public ValueAnimator scrollAnimator;
	private int screenWidth;
	/**
	 * Stays true until an animation starts, so an early return for too few children leaves later
	 * calls free to try again.
	 */
	private boolean autoScrollPending = true;

	public BmHomepageHeader1Item(Context context) {
		super(context);
		init(context);
	}

	public BmHomepageHeader1Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BmHomepageHeader1Item(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflate(getContext(), R.layout.bm_item_homepage_header1, this);
		homepageHeader = (LinearLayout) findViewById(R.id.homepage_header);

		// Screen width in pixels. Each entry gets a fifth of it, so 1080 px gives 216 px per
		// entry: five fit across and the rest overflow to the right.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
	}

	private LinearLayout createRow() {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		return linearLayout;
	}

	public void bindItems(List<ModelDataInfo> data, int unGoneNum) {
		// Each call appends a new row, so two calls leave two rows in the header. A null list
		// still appends an empty row.
		itemsContainer = createRow();

		if (data != null) {

			for (int i = 0; i < data.size(); i++) {
				final ModelDataInfo info = data.get(i);
				BmHeader1SubItem header1SubItem = new BmHeader1SubItem(getContext());
				header1SubItem.setClassifyIcon(info.getImgUrl());
				header1SubItem.setClassifyName(info.getName());
				header1SubItem.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 5,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
				// 下标不小于unGoneNum的item隐藏并且不可点击
				if (unGoneNum != 0 && i >= unGoneNum) {
					// INVISIBLE keeps the slot's width, so hidden entries still take space and
					// still count as children in startAutoScroll. With unGoneNum 3 and five
					// entries, indices 3 and 4 are hidden.
					header1SubItem.setVisibility(View.INVISIBLE);
					header1SubItem.setClickable(false);
				}
				itemsContainer.addView(header1SubItem);

				header1SubItem.setClassifyContainerOnClickLisenter(new OnClickListener() {
					@Override
					public void onClick(View v) {
						TCAgent.onEvent(context, "首页-横排menu", info.getName());
						switch (info.getJumpKind()) {
						case 1:// 跳转到h5
							Intent intent1 = new Intent(context, BmWebviewActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", info.getLinkUrl());
							bundle.putString("name", info.getName());
							intent1.putExtras(bundle);
							context.startActivity(intent1);
							break;
						case 2:// 跳转到tab列表
							String jumpTempType = info.getJumpTempType();
							// Only the exact value "chosen" goes to TapTapActivity. Any other
							// value, null included, opens the generic list with the category and
							// advert extras.
							if (TextUtils.equals("chosen", jumpTempType)) {
								Intent intent2 = new Intent(context, TapTapActivity.class);
								intent2.putExtra("title", info.getName());
								context.startActivity(intent2);
							}else {
								Intent intent = new Intent(context, CommonAppListContainerActivity.class);
								Bundle bd = new Bundle();
								bd.putInt(AppConstants.KEY_IS_EXT_ADV, info.getIsExtAdv());
								bd.putInt("advType", info.getAdvType());
								bd.putString(AppConstants.KEY_NAME, info.getName());
								bd.putInt(AppConstants.KEY_CATEGORY_ID, info.getCategoryId());
	            				bd.putInt(AppConstants.KEY_TARGET_CONTENT_ID, info.getTargetContentId());
	            				bd.putString(AppConstants.KEY_JUMP_TEMP_TYPE, info.getJumpTempType());
					            intent.putExtras(bd);
					            context.startActivity(intent);
							}
							break;
						case 3:// 启动到外部浏览器
							Intent intent3 = new Intent();
							intent3.setAction(Intent.ACTION_VIEW);
							intent3.setData(Uri.parse(info.getLinkUrl()));
							getContext().startActivity(intent3);
							break;
						case 4:
							SystemUserCache userSession = SystemUserCache.getSystemUserCache();
							// Kind 4 needs a connection. Without one it shows a toast and returns
							// before any intent is built.
							boolean flag = NetworkUtils.isNetworkAvailable(context);
							if (!flag) {
								ToastUtils.show(context,context.getString(R.string.network_err));
								return;
							}
							Intent gift = new Intent(getContext(), BmActivityWebviewActivity.class);
							gift.putExtra("userId_url", info.getLinkUrl());
							gift.putExtra("out_id", userSession.outId);
							gift.putExtra("username", userSession.username);
							getContext().startActivity(gift);
							break;
						default:
							break;
						}

					}
				});
			}

		}
		homepageHeader.addView(itemsContainer);
		// A final copy is captured because a later bindItems call replaces the field, while the
		// callback must scroll the row built by this call.
		final LinearLayout row = itemsContainer;


		k_2.b(5000L, TimeUnit.MILLISECONDS)
				.a(a_2.a())
				.k(new g<Long>() {
					@Override
					public void a(Long aLong) throws Exception {
						startAutoScroll(row);
					}
				});
	}


	public void startAutoScroll(final ViewGroup viewGroup){
		if (autoScrollPending) {
			int childCount = viewGroup.getChildCount();
			// Five entries fit on screen, so five or fewer leave nothing to scroll, and
			// autoScrollPending stays true.
			if (childCount  < 6){
				return;
			}
			final View firstChild = viewGroup.getChildAt(0);
			int childWidth = firstChild.getLayoutParams().width;

			// Goes from 0 to the overflow width and back to 0, with the keyframes evenly spaced in
			// time. With 8 children of 216 px, the peak is 3 * 216 = 648 px and the duration is
			// 4000 * 3 = 12000 ms, which is 6000 ms each way.
			ValueAnimator valueAnimator = scrollAnimator = ValueAnimator.ofFloat(0, (childCount - 5) * childWidth, 0);
			scrollAnimator.setDuration(4000 * (childCount - 5));
			// Linear timing keeps the speed constant. No repeat is set, so it plays once.
			scrollAnimator.setInterpolator(new LinearInterpolator());
			scrollAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float animatedValue = (float) animation.getAnimatedValue();
					viewGroup.scrollTo((int) animatedValue,0);
				}
			});
			valueAnimator.start();
			autoScrollPending = false;
		}
	}
}
