/*
 * Renders one game comment or reply as rich text. setTvReplyContent fills an HTML string template
 * and then places icon spans over the leading characters; the icons depend on the author's id, the
 * tag and the VIP level. mContext, set by every constructor, supplies the strings and the role
 * icons.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.pellanix.basecommonlib.widget.CenterAlignImageSpan;
import com.torvenix.pellanix.data.comment.ReplyListInfo;
import com.zhangkongapp.joke.pellanix.R;

/**
 * @ClassName BmDetailsReplyViewHolder
 * @Description 游戏评论自定义view
 */
public class BmDetailsReplyViewHolder extends LinearLayout {

    private TextView tvReplyContent;

    private Context mContext;

    public BmDetailsReplyViewHolder(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BmDetailsReplyViewHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BmDetailsReplyViewHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 描述     : 图片与文字混排
     */
    private void mixedPicturesTexts(Spanned s, int resId, TextView tv, int vip) {
        // Each span covers one character of s, so s needs at least one character, and two when a
        // VIP badge is placed at index 1, or setSpan throws.
        SpannableString spannable = new SpannableString(s);
        Drawable drawable = mContext.getResources().getDrawable(resId);//需要处理的图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        spannable.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);

        // For a vip of 0 or below, vipGrade returns null and only the role icon is placed.
        if (vipGrade(vip) != null) {
            Drawable drawable1 = vipGrade(vip);//需要处理的图片
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            spannable.setSpan(new CenterAlignImageSpan(drawable1), 1, 2, 1);
        }
        tv.setText(spannable);
    }

    public void initView() {
        inflate(getContext(), R.layout.bm_details_reply, this);
        tvReplyContent = findViewById(R.id.tv_reply_content);
    }

    public void setCustomerReply(String s) {
        // The argument fills the customer_reply template, and the result is parsed as HTML before
        // it is shown.
        tvReplyContent.setText(Html.fromHtml(String.format(mContext.getString(R.string.customer_reply),s)));
    }

    public void setTvReplyContent(int userId, ReplyListInfo data) {
        Spanned s;
        // An empty data object leaves the text view unchanged, so it keeps whatever text it showed
        // before.
        if (!ObjectUtils.isEmpty(data)) {
            // With no reply target, game_comment receives the author plus ": " and the content.
            // Otherwise game_reply also receives the target's name, followed by a full-width
            // colon.
            if (TextUtils.isEmpty(data.getReplayUserName())) {
                s = Html.fromHtml(String.format(mContext.getString(R.string.game_comment),data.getUserName()+": ",data.getContent()));
            } else {
                s = Html.fromHtml(String.format(mContext.getString(R.string.game_reply),data.getUserName()+": ",data.getReplayUserName()+"：",data.getContent()));
            }
            // When the author's id equals userId, landlord icons are used: landlord_chosen_icon
            // for tag 3 and landlord_icon otherwise. Vip 0 is passed, so no VIP badge is drawn.
            if (userId == data.getUserId()) {
                if (data.getTag() == 3) {
                    if (s != null && s.length() > 0) {
                        mixedPicturesTexts(s, R.drawable.landlord_chosen_icon, tvReplyContent, 0);
                    }
                } else {
                    if (s != null && s.length() > 0) {
                        mixedPicturesTexts(s, R.drawable.landlord_icon, tvReplyContent, 0);
                    }
                }
            } else {
                if (data.getTag() == 3) {
                    if (s != null && s.length() > 0) {
                        mixedPicturesTexts(s, R.drawable.chosen_icon, tvReplyContent, data.getVipLevel());
                    }
                } else {
                    // No role icon applies here. With a VIP level, the badge covers index 0.
                    // Without one, the first two characters are dropped, so "ab Tom: hi" shows "
                    // Tom: hi". Text of two characters or fewer is not shown.
                    if (s != null && s.length() > 2) {
                        if (data.getVipLevel() > 0) {
                            SpannableString spannable = new SpannableString(s);
                            if (vipGrade(data.getVipLevel()) != null) {
                                Drawable drawable1 = vipGrade(data.getVipLevel());//需要处理的图片
                                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                spannable.setSpan(new CenterAlignImageSpan(drawable1), 0, 1, 1);
                            }
                            tvReplyContent.setText(spannable);
                        } else {
                            tvReplyContent.setText(s.subSequence(2, s.length()));
                        }

                    }
                }
            }
        }
    }

    /**
     * Levels 1 to 9 are looked up through levels[vip - 1], so vip 3 reads index 2 and returns
     * vip_label_level3. Zero or a negative value returns null, and a level above 9 falls outside
     * the array.
     */
    public Drawable vipGrade(int vip) {
        if (vip > 0) {
            int[] levels = {R.drawable.vip_label_level1, R.drawable.vip_label_level2,
                    R.drawable.vip_label_level3, R.drawable.vip_label_level4, R.drawable.vip_label_level5,
                    R.drawable.vip_label_level6, R.drawable.vip_label_level7, R.drawable.vip_label_level8,
                    R.drawable.vip_label_level9};
            return this.getResources().getDrawable(levels[vip - 1]);
        }
        return null;
    }
}
