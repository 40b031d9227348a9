/*
 * Shows a forum image in a Fresco drawee view. setImageWrapper routes each image: a null image or
 * an empty b_img_url goes straight to applyImageUrl, while a non-empty url goes through loadImage,
 * which checks the bitmap memory cache and, on a miss, asks the disk cache asynchronously. Every
 * route ends in applyImageUrl, which installs a controller built by DraweeControllerFactory for
 * that url and this view. setImage does the same and then adds a placeholder in the image's
 * colour.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.utils.DraweeControllerFactory;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.common.executors.CallerThreadExecutor;

public class DzSimpleDraweeView extends SimpleDraweeView {
    public DzSimpleDraweeView(Context context) {
        super(context);
    }

    public DzSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DzSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public DzSimpleDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
    }

    public DzSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }


    /**
     * A memory-cache hit applies the url at once on the calling thread. On a miss, a true answer,
     * a false answer and a failure of the disk-cache query all lead to the same applyImageUrl
     * call. So the controller is set once the lookup finishes, whatever it found.
     */
    private void loadImage(String url, ForumImage image) {
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url))) {
            applyImageUrl(url, image);
        } else {
            // CallerThreadExecutor runs these callbacks on whichever thread completes the
            // disk-cache query, not necessarily the UI thread.
            Fresco.getImagePipeline().isInDiskCache(Uri.parse(url)).subscribe(new BaseDataSubscriber<Boolean>() {
                @Override
                protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                    Boolean hasCache = dataSource.getResult();
                    // getResult can return null, so the null check keeps the unboxing from
                    // throwing. A null result takes the same path as false.
                    if (hasCache != null && hasCache) {
                        UiThreadImmediateExecutorService.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                applyImageUrl(url, image);
                            }
                        });
                    } else {
                        UiThreadImmediateExecutorService.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                applyImageUrl(url, image);
                            }
                        });
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<Boolean> dataSource) {
                    UiThreadImmediateExecutorService.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            applyImageUrl(url, image);
                        }
                    });
                }
            }, CallerThreadExecutor.getInstance()); // each outcome hands itself to the UI thread
        }
    }


    @Override
    protected void doDetach() {
        super.doDetach();
    }

    /**
     * The placeholder is set after the controller, using the image's colour. For a null image only
     * the empty-url controller is installed, and the placeholder is left as it was.
     */
    public void setImage(ForumImage image) {
        setImageWrapper(image);
        if (image != null) {
            getHierarchy().setPlaceholderImage(new ColorDrawable(image.getColor()));
        }
    }

    public void applyImageUrl(String url, ForumImage image) {
        DraweeController draweeController = DraweeControllerFactory.createController(url, this);
        setController(draweeController);
    }

    public void setImageWrapper(ForumImage image) {
        if (image == null) {
            applyImageUrl("", image);
            return;
        }
        final String url = image.b_img_url;
        if (!TextUtils.isEmpty(url)) {
            loadImage(url, image);
        } else {
            applyImageUrl(url, image);
        }

    }
}
