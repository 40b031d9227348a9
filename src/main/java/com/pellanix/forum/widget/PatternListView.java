/*
 * Lays out up to nine forum images in a grid of three horizontal rows, each built once with three
 * equal-weight image views. setImages splits the list across rows by count, bindRow sizes and
 * shows the views of one row for its sub-list, and bindImage loads one image or empties an unused
 * slot. Rows and slots are reused on every call, so each bind resets visibility and height rather
 * than adding views.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.utils.DimensionUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表控件
 */

public class PatternListView extends LinearLayout {
    private Context context;
    private LinearLayout firstRow, secondRow, thirdRow;
    /**
     * Holds the last non-empty list passed to setImages. A null or empty call leaves it unchanged.
     */
    private ArrayList<ForumImage> imageList;// 图片列表


    public PatternListView(Context context) {
        super(context);
        initRows();
    }

    public PatternListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRows();
    }

    public PatternListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRows();
    }

    /**
     * Width 0 with weight 1 makes the three views in a row share its width equally. Only the first
     * view of a row (removeMargin true) skips the 4dp left margin, so gaps fall between images but
     * not at the row's start. Focus crop about the centre fills the slot, and the zero fade stops
     * a fade-in on each rebind.
     */
    private DzSimpleDraweeView createImageView(boolean removeMargin) {
        DzSimpleDraweeView imgView = new DzSimpleDraweeView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (!removeMargin) {
            params.leftMargin = DimensionUtils.getDimensionPixelSize(R.dimen.dp4);
        }
        imgView.getHierarchy().setFadeDuration(0);
        imgView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        imgView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.5f));
        imgView.setLayoutParams(params);
        return imgView;
    }

    /**
     * Builds all three rows up front, each filled by addPlaceholderViews, so bindRow can always
     * read children 0 to 2. The second and third rows get a 4dp top margin; the first does not.
     */
    private void initRows() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        firstRow = new LinearLayout(getContext());
        firstRow.setOrientation(HORIZONTAL);
        addView(firstRow, params);
        addPlaceholderViews(firstRow);
        secondRow = new LinearLayout(getContext());
        secondRow.setOrientation(HORIZONTAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DimensionUtils.getDimensionPixelSize(R.dimen.dp4);
        addView(secondRow, params);
        addPlaceholderViews(secondRow);
        thirdRow = new LinearLayout(getContext());
        thirdRow.setOrientation(HORIZONTAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DimensionUtils.getDimensionPixelSize(R.dimen.dp4);
        addView(thirdRow, params);
        addPlaceholderViews(thirdRow);
    }

    /**
     * A null image empties a slot. With showPlaceholder the slot stays INVISIBLE at maxHeight and
     * keeps its weighted width, so a short last row keeps the column widths of full rows.
     * Otherwise the slot is GONE and the remaining views share the row. For example, two images
     * without placeholders each take half the width at dp162, and a single image takes the whole
     * row at dp200.
     */
    private void bindImage(View view, ForumImage forumImage, int maxHeight, boolean showPlaceholder) {
        if (forumImage == null) {
            if (showPlaceholder) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = maxHeight;
                view.setLayoutParams(layoutParams);
                view.setVisibility(INVISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        } else {
            // Only non-null images reach this cast, and every child made by createImageView is a
            // DzSimpleDraweeView.
            DzSimpleDraweeView imgView = (DzSimpleDraweeView) view;
            imgView.setVisibility(VISIBLE);
            imgView.getHierarchy().setPlaceholderImage(new ColorDrawable(forumImage.getColor()));
            if (!TextUtils.isEmpty(forumImage.b_img_url)) {
                // The resize query carrying maxHeight is appended to the image object itself. The
                // contains check stops a second append when the same object is bound again.
                if (!forumImage.b_img_url.contains("?x-oss-process=image/resize,h_")) {
                    forumImage.b_img_url += "?x-oss-process=image/resize,h_" + maxHeight;
                }
            }
            imgView.setImageWrapper(forumImage);

            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            layoutParams.height = maxHeight;
            imgView.setLayoutParams(layoutParams);
            imgView.setTag(forumImage);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void addPlaceholderViews(LinearLayout layout) {
        if (layout != null) {
            for (int i = 0; i < 3; i++) {
                layout.addView(createImageView(i == 0));
            }
        }
    }


    /**
     * Picks heights by list size. Two images use dp106 with placeholders or dp162 without. One
     * image uses dp106 or dp200. Any other size binds the first three at dp106 without
     * placeholders and skips items past the third. Row visibility follows whether the list has
     * items.
     */
    private void bindRow(LinearLayout row, final List<ForumImage> images, boolean showPlaceholder) {
        if (row == null) {
            return;
        }
        if (images != null && images.size() > 0) {
            row.setVisibility(VISIBLE);
        } else {
            row.setVisibility(GONE);
        }
        View firstImg = row.getChildAt(0);
        View secondImg = row.getChildAt(1);
        View thirdImg = row.getChildAt(2);

        if (images.size() == 2) {//有两张
            if (showPlaceholder) {
                bindImage(firstImg, images.get(0), DimensionUtils.getDimensionPixelSize(R.dimen.dp106), true);//第一个位置的图片
                bindImage(secondImg, images.get(1), DimensionUtils.getDimensionPixelSize(R.dimen.dp106), true);//第二个位置的图片
                bindImage(thirdImg, null, DimensionUtils.getDimensionPixelSize(R.dimen.dp106), true);//第三个位置图片
            } else {
                bindImage(firstImg, images.get(0), DimensionUtils.getDimensionPixelSize(R.dimen.dp162), false);
                bindImage(secondImg, images.get(1), DimensionUtils.getDimensionPixelSize(R.dimen.dp162), false);
                bindImage(thirdImg, null, 0, false);
            }
        } else if (images.size() == 1) {//只有一张
            if (showPlaceholder) {
                bindImage(firstImg, images.get(0), DimensionUtils.getDimensionPixelSize(R.dimen.dp106), true);//第一个位置的图片
                bindImage(secondImg, null, DimensionUtils.getDimensionPixelSize(R.dimen.dp106), true);//第二个位置的图片
                bindImage(thirdImg, null, DimensionUtils.getDimensionPixelSize(R.dimen.dp106), true);//第三个位置图片
            } else {
                bindImage(firstImg, images.get(0), DimensionUtils.getDimensionPixelSize(R.dimen.dp200), false);
                bindImage(secondImg, null, 0, false);
                bindImage(thirdImg, null, 0, false);
            }
        } else {//有三个
            bindImage(firstImg, images.get(0), DimensionUtils.getDimensionPixelSize(R.dimen.dp106), false);//第一个位置的图片
            bindImage(secondImg, images.get(1), DimensionUtils.getDimensionPixelSize(R.dimen.dp106), false);//第二个位置的图片
            bindImage(thirdImg, images.get(2), DimensionUtils.getDimensionPixelSize(R.dimen.dp106), false);//第3个位置的图片
        }
    }



    /**
     * 设置图片数据
     * @param context 上下文环境
     * @param imageList 图片列表
     */
    public void setImages(Context context,ArrayList<ForumImage> imageList) {
        this.context = context;
        if (imageList != null && imageList.size() > 0) {
            setVisibility(VISIBLE);
            this.imageList = imageList;
            // Splits by count: up to three images go in one row, four as 2+2, five as 2+3, and six
            // or more as 3+3 with the rest in the third row. With eight images, for example, the
            // third row gets items 6 and 7, and an invisible third slot keeps them aligned with
            // the columns above.
            if (imageList.size() <= 3) {
                bindRow(firstRow, imageList, false);
                secondRow.setVisibility(GONE);
                thirdRow.setVisibility(GONE);
            } else if (imageList.size() == 4) {
                bindRow(firstRow, imageList.subList(0, 2), false);
                bindRow(secondRow, imageList.subList(2, 4), false);
                thirdRow.setVisibility(GONE);
            } else if (imageList.size() == 5) {
                bindRow(firstRow, imageList.subList(0, 2), false);
                bindRow(secondRow, imageList.subList(2, 5), false);
                thirdRow.setVisibility(GONE);
            } else {
                bindRow(firstRow, imageList.subList(0, 3), false);
                bindRow(secondRow, imageList.subList(3, 6), false);
                if (imageList.size() > 6) {
                    // With ten or more images this sub-list is longer than three, and bindRow
                    // shows only its first three, so at most nine images appear.
                    bindRow(thirdRow, imageList.subList(6, imageList.size()), true);
                } else {
                    thirdRow.setVisibility(GONE);
                }
            }
        } else {
            // A null or empty list hides the whole grid without rebinding any row.
            setVisibility(GONE);
        }
    }
}
