/*
 * Fills a horizontal banner of card images whose size depends on the shape of each picture. Each
 * bind tags the card with its bean and starts an asynchronous bitmap load. The load callbacks size
 * the card from the bitmap, or from fixed wide sizes when the load fails. They do this only if the
 * card still carries the same bean.
 */
package com.melvoto.mvp.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.bean.ImageBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ImageBannerAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ImageBannerAdapter() {
        super(R.layout.treasure_detail_img_banner);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ImageBean item) {
        final ImageView imageView = (ImageView) helper.getView(R.id.img);
        final CardView cardView = (CardView) helper.getView(R.id.cv_image_layout);
        // The tag marks which bean this card currently shows. A reused card gets a new bean here,
        // so callbacks from its earlier load see a mismatch and stop.
        cardView.setTag(R.id.cv_image_layout, item);

        // Loading as a bitmap with full disk caching gives the callback the real pixel size before
        // anything is drawn.
        Glide.with(getContext()).asBitmap().load(item.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon_color_f4f4f4)

                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The check compares by reference, so an equal but different bean object
                        // also counts as stale.
                        if (cardView.getTag(R.id.cv_image_layout) != item) {
                            return;
                        }
                        int iwidth = resource.getWidth();
                        int iheight = resource.getHeight();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        RecyclerView.LayoutParams cardViewParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                        // A 1920x1080 picture takes the wide branch: 298dp width and a 12dp right
                        // margin. A 1080x1920 picture or a square one takes the narrow branch:
                        // 93dp width and an 8dp margin. The height is 167dp in both cases.
                        if (iwidth > iheight) {
                            //横向布局
                            params.width = ConvertUtils.dip2px(getContext(), 298);
                            cardViewParams.rightMargin = ConvertUtils.dip2px(getContext(), 12);
                        }else{
                            cardViewParams.rightMargin = ConvertUtils.dip2px(getContext(), 8);
                            params.width = ConvertUtils.dip2px(getContext(), 93);
                        }
                        params.height = ConvertUtils.dip2px(getContext(), 167);
                        cardView.setLayoutParams(cardViewParams);
                        imageView.setLayoutParams(params);
                        // The bitmap from this target is used only for its size. The picture
                        // itself is drawn through the shared image loader after the new sizes are
                        // set.
                        BmImageLoader.displayNoapplyImage(getContext(), item.getUrl(), imageView);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (cardView.getTag(R.id.cv_image_layout) != item) {
                            return;
                        }
                        // When the load fails, the card gets the wide sizing and shows the error
                        // drawable set on the request.
                        super.onLoadFailed(errorDrawable);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        RecyclerView.LayoutParams cardViewParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                        params.width = ConvertUtils.dip2px(getContext(), 298);
                        cardViewParams.rightMargin = ConvertUtils.dip2px(getContext(), 12);
                        params.height = ConvertUtils.dip2px(getContext(), 167);
                        imageView.setLayoutParams(params);
                        cardView.setLayoutParams(cardViewParams);
                        imageView.setImageDrawable(errorDrawable);
                    }

                    // Nothing is drawn from this target directly, so there is no bitmap reference
                    // to drop when the load is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
