/*
 * Renders the information section of an app detail page. It shows a strip of screenshots, a brief
 * text that toggles between four lines and full length, comma-separated tag chips, a list of gifts
 * whose codes are fetched off the main thread, and an HTML detail block. Callers fill it through
 * the public setters; the plain text setters ignore empty input and keep what was shown. The
 * collapse state lives in mState and changes only through the show-more click handler. Gift codes
 * come from SharedPreferences at fill time and from BmRecommendBusiness.getGiftCode when the
 * button is pressed.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.components.ui.BmHomepageDetailBigIconActivity;
import com.torvenix.pellanix.data.homepage.SyvimexGift;
import com.torvenix.pellanix.data.netbean.GiftcodeEntity;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class BmHomepageDetailsInfoItem extends LinearLayout {
    /**
     * Line cap for the brief text while collapsed.
     */
    private static final int           VIDEO_CONTENT_DESC_MAX_LINE = 4;
    private              TextView      mContent;
    private              RelativeLayout mShowMore;
    /**
     * Per instance, so each view keeps its own expand/collapse state, starting collapsed.
     */
    private int                        mState = 1;
    /**
     * mState only ever takes these two values, so the first click on show-more expands.
     */
    private static final int           SHRINK_UP_STATE = 1;//闭合状态
    private static final int           SPREAD_STATE    = 2;//展开状态
    private              ImageView     mImageSpread; // 展开点击图标
    private              ImageView     mImageShrinkUp;

    private LinearLayout imgContainer;
    private TextView breifTitle;
    private LinearLayout giftContainer;
    private TextView detailInfoTitle;
    private TextView detailInfoHtml;
    private LinearLayout flagContainer;

    private DisplayImageOptions displayImageOptions;
    private View dividerGiftTop;

    public BmHomepageDetailsInfoItem(Context context) {
        super(context);
        // Kept for GetGiftTask and the SharedPreferences lookup in addGift.
        this.context = context;
        initViews();
    }

    public BmHomepageDetailsInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BmHomepageDetailsInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_homepage_detail_info, this);
        imgContainer = (LinearLayout) findViewById(R.id.id_ll_homepageDetail_imgContainer);
        breifTitle = (TextView) findViewById(R.id.id_tv_homepageDetail_breifTitle);
        giftContainer = (LinearLayout) findViewById(R.id.id_ll_homepageDetail_giftContainer);
        detailInfoTitle = (TextView) findViewById(R.id.id_tv_homepagetDetail_detailInfoTitle);
        detailInfoHtml = (TextView) findViewById(R.id.id_tv_homepageDetail_html);
        flagContainer = (LinearLayout) findViewById(R.id.id_ll_homepageDetail_flagContainer);
        dividerGiftTop = findViewById(R.id.id_v_homepageDetail_divider);

        mContent = (TextView) findViewById(R.id.id_tv_homepageDetail_showText);
        mShowMore = (RelativeLayout) findViewById(R.id.id_rl_homepageDetail_showMore);
        mImageSpread = (ImageView) findViewById(R.id.id_iv_homepageDetail_spread);
        mImageShrinkUp = (ImageView) findViewById(R.id.id_iv_homepageDetail_shrinkUp);


        // Flips between collapsed and expanded. setMaxLines with Integer.MAX_VALUE removes the
        // cap, and requestLayout forces a re-measure so the height follows the new line count. The
        // two icons swap so only one shows at a time.
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == SPREAD_STATE) {
                    mContent.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    mContent.requestLayout();
                    mImageShrinkUp.setVisibility(View.GONE);
                    mImageSpread.setVisibility(View.VISIBLE);
                    mState = SHRINK_UP_STATE;

                } else if (mState == SHRINK_UP_STATE) {
                    mContent.setMaxLines(Integer.MAX_VALUE);
                    mContent.requestLayout();
                    mImageShrinkUp.setVisibility(View.VISIBLE);
                    mImageSpread.setVisibility(View.GONE);
                    mState = SPREAD_STATE;
                }

            }
        });

    }

    /**
     * Clears old chips, then adds one grey 11sp chip per comma-separated part; for example, "a,b"
     * gives two chips. Trailing empty parts are dropped by String.split, but an inner empty part
     * still gets a chip. Empty input leaves the container cleared with its visibility unchanged.
     */
    public void addFlag(String flags) {
        flagContainer.removeAllViews();
        if (!TextUtils.isEmpty(flags)) {
            String[] data = flags.split(",");

            if (data != null && data.length > 0) {
                flagContainer.setVisibility(VISIBLE);
                for (int i = 0; i < data.length; i++) {

                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    textView.setText(data[i]);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setBackground(getResources().getDrawable(R.drawable.bm_shape_textview_flag));
                    textView.setLayoutParams(layoutParams);
                    flagContainer.addView(textView);
                }
            }
        }
    }

    /**
     * Empty content keeps the previous text.
     */
    public void setmContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.mContent.setText(content);
        }
    }

    /**
     * Runs getGiftCode for the gift id in params[0] on a background thread and hands the result to
     * the callback on the main thread, where it may touch views. A null result calls nothing.
     */
    class GetGiftTask extends AsyncTask<String, Integer, Object> {
        OnGiftCodeResult onGiftCodeResult;

        public GetGiftTask(OnGiftCodeResult onGiftCodeResult) {
            super();
            this.onGiftCodeResult = onGiftCodeResult;
        }

        @Override
        protected Object doInBackground(String... params) {

            return BmRecommendBusiness.getGiftCode(context, params[0]);
        }

        @Override
        protected void onPostExecute(Object object) {

            if (object != null) {
                // The cast assumes getGiftCode returns a GiftcodeEntity whenever the result is
                // non-null.
                GiftcodeEntity giftEntity = (GiftcodeEntity) object;
                onGiftCodeResult.onGiftCodeResult(giftEntity);
            }

        }
    }


    public interface OnGiftCodeResult {
        void onGiftCodeResult(GiftcodeEntity giftEntity);
    }

    /**
     * Rebuilds the gift list. A null or empty list clears it but leaves the container and divider
     * visibility as they were.
     */
    public void addGift(List<SyvimexGift> data) {
        giftContainer.removeAllViews();
        if (data != null && data.size() > 0) {
            dividerGiftTop.setVisibility(VISIBLE);
            giftContainer.setVisibility(VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                final SyvimexGift gift = data.get(i);
                final BmGiftSubItem subItem = new BmGiftSubItem(getContext());
                // Every gift but the last gets a divider: with 3 gifts, 0 and 1 do and 2 does not;
                // a single gift gets none.
                if (data.size() > 1 && i < data.size() - 1) {
                    subItem.setDivider(true);
                } else if (data.size() - 1 == i) {
                    subItem.setDivider(false);
                }
                subItem.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                subItem.setGiftName(data.get(i).getGiftName());
                subItem.setGiftInfo(data.get(i).getGiftInfo());

                // A code saved earlier under the gift name in the giftCode preferences is shown
                // straight away.
                String getCode = SharePreferenceUtils.getStringSharePreference(context, "giftCode", gift.getGiftName());
                boolean notgot = TextUtils.isEmpty(getCode);
                if (!notgot) {
                    subItem.setGiftValue(getCode);
                }

                subItem.setGetGiftBtnOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 获取激活码
                        new GetGiftTask(new OnGiftCodeResult() {
                            @Override
                            public void onGiftCodeResult(GiftcodeEntity giftEntity) {
                                if (!TextUtils.isEmpty(giftEntity.getGiftcodeCount())) {
                                    subItem.setGiftValue(giftEntity.getGiftcodeCount() + "");
                                }
                            }
                        }).execute(gift.getGiftId() + "");
                    }
                });


                giftContainer.addView(subItem);
            }
        }
    }

    public void setBreifTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            breifTitle.setText(title);
        }
    }

    public void setDetailInfoTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            detailInfoTitle.setText(title);
        }
    }

    public void setDetailInfoHtml(String info) {
        if (!TextUtils.isEmpty(info)) {
            // Html.fromHtml turns the markup into styled text rather than showing the tags.
            detailInfoHtml.setText(Html.fromHtml(info));
        }
    }
    private Context context;
    /**
     * Appends one 100x160 dp image per comma-separated URL without clearing earlier ones. Each
     * shows default_show_v until Universal Image Loader delivers the bitmap.
     */
    public void addImg(final String urls) {
        if (!TextUtils.isEmpty(urls)) {
            String[] data = urls.split(",");
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    final ImageView img = new ImageView(getContext());
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    img.setImageResource(R.drawable.default_show_v);
                    displayImageOptions = new DisplayImageOptions.Builder()
                            .displayer(new RoundedBitmapDisplayer(0))
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .build();
                    ImageLoader.getInstance().displayImage(data[i], img, displayImageOptions);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.INSTANCE.dip2px(getContext(), 100),  ConvertUtils.INSTANCE.dip2px(getContext(), 160));
                    img.setLayoutParams(layoutParams);
                    imgContainer.addView(img);
                    // The tag stores the image's index for the click handler; getChildAt(i) refers
                    // to the new image only when the container was empty before this call.
                    imgContainer.getChildAt(i).setTag(i);
                    imgContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the tapped index and the full comma-separated string so the
                            // big-image screen can open at that position.
                            int i = (int) v.getTag();
                            Intent intent = new Intent(getContext(), BmHomepageDetailBigIconActivity.class);
                            intent.putExtra("position", i);
                            intent.putExtra("urls", urls);
                            getContext().startActivity(intent);
                        }
                    });

                }

            }
        }
    }


}
