/*
 * Wraps Glide in a stateless singleton so screens can load remote URLs, files, resources,
 * drawables and GIFs into ImageViews, load large downloads into a SubsamplingScaleImageView, and
 * manage Glide's caches. Most display methods take the same path: check the Context or Fragment
 * with isContextDestroyed, build options from getDefaultRequestOptions with an optional
 * placeholder and transformations, wrap the URL with toGlideUrl, then call into with the shared
 * crossFadeTransition. The variants differ mainly in source type, lifecycle owner (Context,
 * Fragment or a caller-supplied RequestManager), shape transformation, the -1 placeholder
 * sentinel, and whether a thumbnail or listener is attached. The cache helpers clear memory and
 * disk caches and measure or delete the cache directory.
 */
package com.torvenix.pellanix.basecommons.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.ViewPropertyTransition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.GlideRoundTransform
import java.io.File
import java.math.BigDecimal
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.MaskTransformation
import kotlin.jvm.JvmStatic

/**
 * The object holds no mutable state. The only values shared between calls are the immutable
 * crossFadeTransition and the duration it reads, so the methods can be called from any screen in
 * any order.
 */
object BmGlideUtils {
    /**
     * Fade-in animation duration in milliseconds
     */
    val transitionDuration = 400

    /**
     * Fade-in transition shared by the display methods
     */
    val crossFadeTransition: GenericTransitionOptions<Drawable> =
        GenericTransitionOptions.with(ViewPropertyTransition.Animator { view ->
            val fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            // The animation starts at alpha 0, so the view stays invisible until the animator
            // runs. Each transition builds a fresh ObjectAnimator, so this one options object can
            // serve many views at once without them sharing an animator.
            fadeAnimator.duration = transitionDuration.toLong()
            fadeAnimator.start()
        })

    /**
     * Default RequestOptions: grey placeholder and error image, full disk caching
     */
    fun getDefaultRequestOptions(): RequestOptions {
        // A new RequestOptions is built on every call, so the placeholder, error and transform
        // calls that callers chain on it never change another caller's options.
        // DiskCacheStrategy.ALL stores both the fetched data and the transformed result, and
        // skipMemoryCache(false) keeps memory caching on.
        return RequestOptions()
            .placeholder(R.drawable.icon_color_f4f4f4)
            .error(R.drawable.icon_color_f4f4f4)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * Glide's clearMemory must run on the main thread, so callers have to invoke this from the UI
     * thread.
     */
    fun clearMemoryCache(context: Context) {
        // A null or destroyed Activity context ends the call without clearing anything, because
        // Glide.get would otherwise be handed a dead Activity.
        if (isContextDestroyed(context)) return
        Glide.get(context).clearMemory()
    }

    fun clearDiskCache(context: Context) {
        try {
            // Glide's clearDiskCache must not run on the main thread. On the main looper the work
            // moves to a new thread, so the method returns before the files are gone. On any other
            // thread it clears synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread { Glide.get(context).clearDiskCache() }.start()
            } else {
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            // Only exceptions raised on the calling thread reach this catch. An exception inside
            // the spawned thread is outside this try.
            e.printStackTrace()
        }
    }

    /**
     * The disk clear may still be running on its own thread while the memory clear and the
     * directory deletion below proceed.
     */
    fun clearAllCaches(context: Context) {
        clearDiskCache(context)
        clearMemoryCache(context)
        // The path is Glide's default disk-cache folder name under the external cache dir. Passing
        // true also removes each emptied subdirectory and then the folder itself.
        deleteFileOrDirectory(context.externalCacheDir.toString() + "/image_manager_disk_cache", true)
    }


    /**
     * The thumbnail request loads thumbnailRes in parallel and shows it until the full URL image
     * arrives. The grey default placeholder shows before either is ready.
     */
    fun displayImageWithThumbnail(context: Context?, url: String?, view: ImageView?, thumbnailRes: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()

        // isContextDestroyed already returned for a null context, so only view can really be null
        // here. The context check lets Kotlin smart-cast it to non-null.
        if (context != null && view != null) {
            // Glide.with rejects a destroyed Activity by throwing, which is why the
            // isContextDestroyed check comes first. A null url becomes "" and then a null model
            // from toGlideUrl, so Glide fails the load and shows the error drawable.
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .thumbnail(Glide.with(context).load(thumbnailRes))
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayImageWithThumbnailAndPlaceholder(
        context: Context?,
        url: String?,
        view: ImageView?,
        thumbnailRes: Int,
        placeholderRes: Int
    ) {
        if (isContextDestroyed(context)) return

        // Calling placeholder and error again replaces the grey defaults, so placeholderRes shows
        // both while loading and on failure.
        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)

        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .thumbnail(Glide.with(context).load(thumbnailRes))
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * placeholderRes of -1 is a sentinel meaning no options at all. Any other value is used as
     * both the placeholder and the error image.
     */
    fun displayImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(context)) return
        if (placeholderRes == -1) {
            if (context != null && view != null) {
                // This branch passes the raw string without the GlideUrl wrapper or default
                // options, so no placeholder shows and Glide's own default disk caching applies. A
                // null url still yields a null model.
                Glide.with(context)
                    .load(url)
                    .transition(crossFadeTransition)
                    .into(view)
            }
        } else {
            val requestOptions = getDefaultRequestOptions()
                .placeholder(placeholderRes)
                .error(placeholderRes)
            if (context != null && view != null) {
                Glide.with(context)
                    .load(toGlideUrl(url ?: ""))
                    .apply(requestOptions)
                    .transition(crossFadeTransition)
                    .into(view)
            }
        }
    }

    /**
     * This is the plainest full path: default grey placeholder and error image, full caching and
     * the alpha fade.
     */
    fun displayImage(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) return

        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(getDefaultRequestOptions())
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    // Wraps a non-empty url with request headers; an empty url yields null
    private fun toGlideUrl(url: String): GlideUrl? {
        // Both null (mapped to "" by callers) and empty strings return null, which Glide treats as
        // a failed load.
        if (TextUtils.isEmpty(url)) return null
        // The Headers lambda supplies an empty map on each request, so this code adds no request
        // headers of its own.
        return GlideUrl(url, Headers { HashMap<String, String>() })
    }

    /**
     * With no options and no transition, nothing shows until the image arrives, it appears without
     * a fade, and Glide's default caching is used.
     */
    fun displayImagePlain(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) return
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .into(view)
        }
    }

    /**
     * The radius is fixed at 10 and there is no fade, unlike displayResourceRoundedWithRadius,
     * which takes the radius as a parameter.
     */
    fun displayResourceRounded(context: Context?, resId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(GlideRoundTransform(10))
        if (context != null && view != null) {
            Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(view)
        }
    }

    fun displayRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * The same as displayRoundedImage except that the raw string is loaded directly rather than
     * through toGlideUrl.
     */
    fun displayRoundedImageDirect(context: Context?, url: String?, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    @JvmStatic
    fun displayCircleImage(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) return

        // The transformations run in order: CenterCrop first makes the bitmap fill the view's
        // bounds, then CircleCrop cuts the circle from that result.
        val requestOptions = getDefaultRequestOptions()
            .transform(CenterCrop(), CircleCrop())
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayRoundedCornersImage(context: Context?, url: String?, view: ImageView?, radius: Int, placeholderRes: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .transform(RoundedCorners(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayCircleCroppedImage(context: Context?, url: String?, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(context)) return

        // Glide does not transform placeholders, so placeholderRes shows as a plain image while
        // only the loaded bitmap is circle-cropped.
        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .transform(CenterCrop(), CircleCrop())
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayCenterCroppedImage(context: Context?, url: String?, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(context)) return

        // With -1 the image is only center-cropped over the default grey placeholder. Otherwise
        // placeholderRes replaces the grey for both loading and error.
        if (placeholderRes == -1) {
            val requestOptions = getDefaultRequestOptions()
                .transform(CenterCrop())
            if (context != null && view != null) {
                Glide.with(context)
                    .load(toGlideUrl(url ?: ""))
                    .apply(requestOptions)
                    .transition(crossFadeTransition)
                    .into(view)
            }
        } else {
            val requestOptions = getDefaultRequestOptions()
                .transform(CenterCrop())
                .placeholder(placeholderRes)
                .error(placeholderRes)
            if (context != null && view != null) {
                Glide.with(context)
                    .load(toGlideUrl(url ?: ""))
                    .apply(requestOptions)
                    .transition(crossFadeTransition)
                    .into(view)
            }
        }
    }

    /**
     * This loads a local resource circle-cropped with the default grey placeholder and no fade.
     */
    fun displayCircleResource(context: Context?, resId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(CenterCrop(), CircleCrop())
        if (context != null && view != null) {
            Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * asGif decodes the source as an animated GIF. No options are applied, so no placeholder or
     * error image is set.
     */
    fun displayGif(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) return

        if (context != null && view != null) {
            Glide.with(context)
                .asGif()
                .load(toGlideUrl(url ?: ""))
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * The file must be non-null here. default_show replaces the grey default for both the
     * placeholder and the error image.
     */
    fun displayFileImage(context: Context?, file: File, view: ImageView?) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(R.drawable.default_show)
            .error(R.drawable.default_show)
        if (context != null && view != null) {
            Glide.with(context)
                .load(file)
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * Unlike displayFileImage, file may be null, which gives Glide a null model and shows
     * placeholderRes as the error image.
     */
    fun displayFileImageWithPlaceholder(context: Context?, file: File?, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
        if (context != null && view != null) {
            Glide.with(context)
                .load(file)
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * This loads an in-memory Drawable through Glide so it can be rounded with the given radius.
     * No fade is applied.
     */
    fun displayDrawableRounded(context: Context?, drawable: Drawable, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(drawable)
                .apply(requestOptions)
                .into(view)
        }
    }

    fun displayRoundedImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, radius: Int, placeholderRes: Int) {
        if (isContextDestroyed(context)) return

        // placeholderRes covers both loading and failure, and the rounding applies only to the
        // loaded image.
        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .transform(GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayResourceWithPlaceholder(context: Context?, resId: Int, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(context)) return

        // As in displayImageWithPlaceholder, -1 skips all options. The resource then loads with
        // Glide defaults and no placeholder.
        if (placeholderRes == -1) {
            if (context != null && view != null) {
                Glide.with(context)
                    .load(resId)
                    .into(view)
            }
        } else {
            val requestOptions = getDefaultRequestOptions()
                .placeholder(placeholderRes)
                .error(placeholderRes)
            if (context != null && view != null) {
                Glide.with(context)
                    .load(resId)
                    .apply(requestOptions)
                    .into(view)
            }
        }
    }

    /**
     * This uses Glide's built-in 600 ms cross-fade from the placeholder instead of the shared 400
     * ms alpha animator.
     */
    fun displayResourceWithFade(context: Context?, resId: Int, view: ImageView?) {
        if (isContextDestroyed(context)) return

        if (context != null && view != null) {
            Glide.with(context)
                .load(resId)
                .apply(getDefaultRequestOptions())
                .transition(DrawableTransitionOptions.withCrossFade(600))
                .into(view)
        }
    }

    /**
     * A Drawable object, rather than a resource id, is used as both the placeholder and the error
     * image.
     */
    fun displayRoundedImageWithDrawable(context: Context?, url: String?, view: ImageView?, radius: Int, defaultDrawable: Drawable) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(defaultDrawable)
            .error(defaultDrawable)
            .transform(GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * resId is nullable, and a null id reaches Glide as a null model, so the load fails with
     * nothing shown in its place.
     */
    fun displayGifResource(context: Context?, resId: Int?, view: ImageView?) {
        if (isContextDestroyed(context)) return

        if (context != null && view != null) {
            Glide.with(context)
                .asGif()
                .load(resId)
                .into(view)
        }
    }

    /**
     * Binding the request to the Fragment lets Glide pause and clear it with the Fragment's
     * lifecycle rather than the Activity's.
     */
    fun displayFragmentImage(fragment: Fragment?, url: String?, view: ImageView?) {
        // fragment?.context is null both when fragment is null and when it is not attached, and
        // both cases return here. That makes the fragment null check below only a smart-cast aid.
        if (isContextDestroyed(fragment?.context)) return

        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .apply(getDefaultRequestOptions())
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayFragmentImageWithPlaceholder(fragment: Fragment?, url: String?, view: ImageView?, errorRes: Int) {
        if (isContextDestroyed(fragment?.context)) return

        // errorRes of -1 loads the raw string with no options. Otherwise the grey color resource
        // is the placeholder and errorRes appears only on failure.
        if (errorRes == -1) {
            if (fragment != null && view != null) {
                Glide.with(fragment)
                    .load(url)
                    .transition(crossFadeTransition)
                    .into(view)
            }
        } else {
            val requestOptions = getDefaultRequestOptions()
                .placeholder(R.color.color_f4f4f4)
                .error(errorRes)
            if (fragment != null && view != null) {
                Glide.with(fragment)
                    .load(toGlideUrl(url ?: ""))
                    .apply(requestOptions)
                    .transition(crossFadeTransition)
                    .into(view)
            }
        }
    }

    /**
     * This is the Fragment-scoped counterpart of displayImageWithThumbnail. The thumbnail request
     * uses the same Fragment so both requests share its lifecycle.
     */
    fun displayFragmentThumbnailImage(fragment: Fragment?, url: String?, view: ImageView?, thumbnailRes: Int) {
        if (isContextDestroyed(fragment?.context)) return

        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .apply(getDefaultRequestOptions())
                .thumbnail(Glide.with(fragment).load(thumbnailRes))
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * The Fragment-scoped rounded load uses the grey default placeholder and the alpha fade.
     */
    fun displayFragmentRoundedImage(fragment: Fragment?, url: String?, view: ImageView?, radius: Int) {
        if (isContextDestroyed(fragment?.context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(GlideRoundTransform(radius))
        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * This is the Fragment-scoped rounded load with placeholderRes for both loading and error.
     */
    fun displayFragmentRoundedThumbnail(fragment: Fragment?, url: String?, view: ImageView?, radius: Int, placeholderRes: Int) {
        if (isContextDestroyed(fragment?.context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .transform(GlideRoundTransform(radius))
        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayFragmentCircleImage(fragment: Fragment?, url: String?, view: ImageView?) {
        if (isContextDestroyed(fragment?.context)) return

        // transforms with varargs applies CenterCrop then CircleCrop, the same chain as
        // displayCircleImage.
        val requestOptions = getDefaultRequestOptions()
            .transforms(CenterCrop(), CircleCrop())
        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * This is the Fragment-scoped circle crop with a caller-chosen placeholder and error image.
     */
    fun displayFragmentCirclePlaceholder(fragment: Fragment?, url: String?, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(fragment?.context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .transform(CenterCrop(), CircleCrop())
        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * This combines a parallel thumbnail resource with a custom placeholder and error image, all
     * bound to the Fragment.
     */
    fun displayFragmentThumbnailPlaceholder(fragment: Fragment?, url: String?, view: ImageView?, thumbnailRes: Int, placeholderRes: Int) {
        if (isContextDestroyed(fragment?.context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .thumbnail(Glide.with(fragment).load(thumbnailRes))
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * No RequestOptions are applied, so no placeholder shows and Glide's default caching is used.
     * The listener exists only to react to failure.
     */
    fun displayFragmentImageWithErrorCallback(fragment: Fragment?, url: String?, view: ImageView?, layout: RelativeLayout?) {
        if (isContextDestroyed(fragment?.context)) return

        if (fragment != null && view != null) {
            Glide.with(fragment)
                .load(toGlideUrl(url ?: ""))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Hiding the layout on failure also covers a null or empty url, because
                        // toGlideUrl turns it into a null model that fails.
                        layout?.visibility = View.GONE
                        // Returning false lets Glide continue its normal failure handling on the
                        // target instead of treating the event as consumed.
                        return false
                    }

                    // Returning false lets Glide set the resource on the view and run the fade as
                    // usual.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                })
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * This loads a local resource rounded with a caller-chosen radius and no fade.
     */
    fun displayResourceRoundedWithRadius(context: Context?, resId: Int, view: ImageView?, radius: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * The thumbnail resource shows until the main resource is decoded. Both are local, so the swap
     * is usually quick.
     */
    fun displayResourceThumbnail(context: Context?, resId: Int, view: ImageView?, thumbnailRes: Int) {
        if (isContextDestroyed(context)) return

        if (context != null && view != null) {
            Glide.with(context)
                .load(resId)
                .apply(getDefaultRequestOptions())
                .thumbnail(Glide.with(context).load(thumbnailRes))
                .into(view)
        }
    }

    /**
     * This loads a local resource circle-cropped, with placeholderRes for both loading and error.
     */
    fun displayResourceCirclePlaceholder(context: Context?, resId: Int, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .transform(CenterCrop(), CircleCrop())
        if (context != null && view != null) {
            Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(view)
        }
    }

    fun displayDrawableRoundedWithPlaceholder(context: Context?, drawable: Drawable, view: ImageView?, radius: Int, borderWidth: Int) {
        if (isContextDestroyed(context)) return

        // borderWidth goes only to the first transformation in the chain, and GlideRoundTransform
        // rounds whatever that step produces.
        val requestOptions = getDefaultRequestOptions()
            .transform(m.a.a.a.d_2(borderWidth), GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(drawable)
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * The placeholder and error set here are the same grey drawable the defaults already use.
     */
    fun displayDrawablePlaceholder(context: Context?, drawable: Drawable, view: ImageView?) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .placeholder(R.drawable.icon_color_f4f4f4)
            .error(R.drawable.icon_color_f4f4f4)
        if (context != null && view != null) {
            Glide.with(context)
                .load(drawable)
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * downloadOnly fetches the URL into Glide's disk cache and delivers a File, which
     * SubsamplingScaleImageView then decodes in tiles. fallbackResId of -1 selects the target with
     * no failure handling.
     */
    fun displayLargeImage(context: Context?, url: String?, view: SubsamplingScaleImageView?, fallbackResId: Int) {
        if (isContextDestroyed(context)) return

        if (fallbackResId == -1) {
            if (context != null && view != null) {
                Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .into(SubsamplingScaleTarget(view, context))
            }
        } else {
            // The error resource is resolved by Glide and handed to
            // SubsamplingScaleFallbackTarget.onLoadFailed. It is shown only if it resolves to a
            // BitmapDrawable.
            if (context != null && view != null) {
                Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .error(fallbackResId)
                    .into(SubsamplingScaleFallbackTarget(view, context))
            }
        }
    }

    /**
     * Gets the cached disk space size
     *
     * @param context Context
     * @return Formatted disk space size
     */
    fun getDiskCacheSize(context: Context): String? {
        return try {
            // The folder name is Glide's default disk-cache directory under the internal cacheDir.
            // The byte count goes through formatFileSize, and any exception yields an empty
            // string.
            calculateDirectorySize(File(context.cacheDir.toString() + "/image_manager_disk_cache")).toDouble().formatFileSize()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Calculates the directory size
     *
     * @param file Directory File object
     * @return Long Directory capacity
     */
    private fun calculateDirectorySize(file: File): Long {
        // The sum is built recursively, so nested folders are counted through their files.
        // Directory entries themselves add nothing.
        var dirSize: Long = 0
        try {
            // listFiles returns null for a missing or unreadable folder. The exception this causes
            // is caught below, and the sum gathered so far is returned.
            for (f in file.listFiles()) {
                dirSize += if (f.isDirectory) {
                    calculateDirectorySize(f)
                } else {
                    f.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dirSize
    }

    private fun Double.formatFileSize(): String {
        // The bytes are divided by 1024 for each unit step, and the first unit whose value is
        // under 1 ends the search. For example, 1536.0 bytes gives kb = 1.5 and mb under 1, so the
        // result is "1.50KB".
        val kb = this / 1024.0
        if (kb < 1) {
            // Below 1024 bytes the raw Double is printed, so 500 bytes becomes "500.0B" with no
            // rounding.
            return "${this}B"
        }
        val mb = kb / 1024.0
        if (mb < 1) {
            // Going through the Double's string form and HALF_UP keeps two decimals. For example,
            // 1.005 KB becomes "1.01KB".
            return "${BigDecimal(kb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
        }
        val gb = mb / 1024.0
        if (gb < 1) {
            return "${BigDecimal(mb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
        }
        val tb = gb / 1024.0
        if (tb < 1) {
            return "${BigDecimal(gb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
        }
        return "${BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
    }

    fun displayAvatar(context: Context?, url: String?, view: ImageView?) {
        // An empty or "0" url selects icon index 1. Otherwise the url is parsed as an integer
        // index, so "3" shows header_3 and "20" falls back to header_1 in getDefaultIconRes. The
        // avatar resource is shown with weidenglu_touxiang as the placeholder.
        displayResourceWithPlaceholder(
            context,
            getDefaultIconRes(if (TextUtils.isEmpty(url) || TextUtils.equals(url, "0")) 1 else url?.toInt() ?: 1),
            view,
            R.drawable.weidenglu_touxiang)
    }

    fun displayDefaultAvatar(context: Context?, url: String?, view: ImageView?) {
        // The index selection is the same as in displayAvatar, but the resource is circle-cropped.
        displayResourceCirclePlaceholder(
            context,
            getDefaultIconRes(if (TextUtils.isEmpty(url) || TextUtils.equals(url, "0")) 1 else url?.toInt() ?: 1),
            view,
            R.drawable.weidenglu_touxiang)
    }

    fun displayTransformedRoundedImage(context: Context?, url: String?, view: ImageView?, radius: Int, borderWidth: Int) {
        if (isContextDestroyed(context)) return
        // Like displayDrawableRoundedWithPlaceholder, but it loads the raw url string and fades
        // in.
        val requestOptions = getDefaultRequestOptions()
            .transform(m.a.a.a.d_2(borderWidth), GlideRoundTransform(radius))
        if (context != null && view != null) {
            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayBlurredImage(context: Context?, url: String?, view: ImageView?, placeholderRes: Int) {
        if (isContextDestroyed(context)) return
        if (context != null && view != null) {
            // The options here match the defaults except for the placeholder.
            // BlurTransformation(25, 3) blurs with radius 25 after scaling the bitmap down by a
            // factor of 3.
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun displayBorderedImage(context: Context?, url: String, view: ImageView?, borderWidth: Int, placeholderRes: Int) {
        if (isContextDestroyed(context)) return
        if (context != null && view != null) {
            // url is non-null here, so an empty string is the only way to reach the null-model
            // failure path.
            Glide.with(context)
                .load(toGlideUrl(url))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .skipMemoryCache(false)
                .transform(m.a.a.a.d_2(borderWidth))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(MultiTransformation(m.a.a.a.d_2(borderWidth), BlurTransformation(25, 3))))
                .into(view)
        }
    }

    fun displayMaskedImage(context: Context?, url: String?, view: ImageView?, placeholderRes: Int, maskRes: Int) {
        if (isContextDestroyed(context)) return

        // The chain runs CenterCrop, then CircleCrop, then MaskTransformation, so the mask shape
        // from maskRes is applied to the already circular bitmap.
        val requestOptions = getDefaultRequestOptions()
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .transform(CenterCrop(), CircleCrop(), MaskTransformation(maskRes))
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    /**
     * The radius is fixed at 5, otherwise the same as displayRoundedImage.
     */
    fun displayDefaultRoundedImage(context: Context?, url: String?, view: ImageView?) {
        if (isContextDestroyed(context)) return

        val requestOptions = getDefaultRequestOptions()
            .transform(GlideRoundTransform(5))
        if (context != null && view != null) {
            Glide.with(context)
                .load(toGlideUrl(url ?: ""))
                .apply(requestOptions)
                .transition(crossFadeTransition)
                .into(view)
        }
    }

    fun getDefaultIconRes(iconIndex: Int): Int {
        // Indexes 0 to 12 map to their own drawable, and any other value falls back to header_1.
        // For example, 7 gives header_7, while -1 or 13 gives header_1.
        return when (iconIndex) {
            0 -> R.drawable.default_icon
            1 -> R.drawable.header_1
            2 -> R.drawable.header_2
            3 -> R.drawable.header_3
            4 -> R.drawable.header_4
            5 -> R.drawable.header_5
            6 -> R.drawable.header_6
            7 -> R.drawable.header_7
            8 -> R.drawable.header_8
            9 -> R.drawable.header_9
            10 -> R.drawable.header_10
            11 -> R.drawable.header_11
            12 -> R.drawable.header_12
            else -> R.drawable.header_1
        }
    }

    /**
     * The caller supplies the RequestManager, so its lifecycle decides when the request is
     * cleared, and no destroyed check runs here. dontAnimate disables transitions, and
     * thumbnail(0.5f) first shows a half-size decode of the same file.
     */
    fun loadFileCenterCropped(glide: RequestManager, placeholderRes: Int, errorRes: Int, view: ImageView?, file: File) {
        val requestOptions = RequestOptions().centerCrop().dontAnimate()
            .placeholder(placeholderRes).error(errorRes)
        if (view != null) glide.load(file).apply(requestOptions).thumbnail(0.5f).into(view)
    }

    /**
     * This works like loadFileCenterCropped but for a content or file Uri, without the center
     * crop.
     */
    fun loadUriThumbnail(glide: RequestManager, placeholderRes: Int, errorRes: Int, view: ImageView?, uri: Uri) {
        val requestOptions = RequestOptions().dontAnimate().placeholder(placeholderRes).error(errorRes)
        if (view != null) glide.load(uri).apply(requestOptions).thumbnail(0.5f).into(view)
    }

    /**
     * These options do not start from the defaults, so Glide's default disk caching applies.
     * thumbnail(0.1f) first shows a decode at one tenth of the target size.
     */
    fun displayUrlCenterCropped(context: Context?, url: String, placeholderRes: Int, errorRes: Int, view: ImageView?) {
        if (isContextDestroyed(context)) return
        val requestOptions = RequestOptions().placeholder(placeholderRes)
            .error(errorRes).centerCrop()
        if (context != null && view != null) Glide.with(context).load(toGlideUrl(url))
            .apply(requestOptions).thumbnail(0.1f).into(view)
    }

    /**
     * A null Uri gives Glide a null model, so errorRes is shown.
     */
    fun displayUriCenterCropped(context: Context?, uri: Uri?, placeholderRes: Int, errorRes: Int, view: ImageView?) {
        if (isContextDestroyed(context)) return
        val requestOptions = RequestOptions().placeholder(placeholderRes)
            .error(errorRes).centerCrop()
        if (context != null && view != null) Glide.with(context).load(uri)
            .apply(requestOptions).thumbnail(0.1f).into(view)
    }

    /**
     * Children are always deleted depth-first with directory mode on. The flag only decides
     * whether the given path itself is removed: false keeps it and only empties it, while true
     * deletes a file, or a directory once it is empty.
     */
    private fun deleteFileOrDirectory(path: String, isDirectoryMode: Boolean) {
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path)
                if (file.isDirectory) {
                    val files = file.listFiles()
                    // listFiles can return null for an unreadable directory. The resulting
                    // exception is caught below, so deletion stops at that point.
                    for (singleFile in files!!) {
                        deleteFileOrDirectory(singleFile.absolutePath, true)
                    }
                }
                if (!isDirectoryMode) return
                if (!file.isDirectory) {
                    file.delete()
                } else {
                    val directoryFiles = file.listFiles()
                    // A directory is removed only if it is empty after its children were
                    // processed, because File.delete does not delete non-empty directories.
                    if (directoryFiles.isEmpty()) file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun isContextDestroyed(context: Context?): Boolean {
        // A null context counts as destroyed, so every caller returns early on null.
        if (context == null) return true
        if (context is Activity) {
            val activity = context
            // Activity.isDestroyed exists only from API 17. Below that the Activity is treated as
            // alive. Non-Activity contexts such as the application context always count as alive.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed
        }
        return false
    }

    /**
     * Shows the downloaded file in a SubsamplingScaleImageView, falling back to the error bitmap on failure
     */
    private class SubsamplingScaleFallbackTarget(
        private val view: SubsamplingScaleImageView,
        private val context: Context
    ) : CustomTarget<File>() {

        /**
         * The destroyed check guards the callback, which can arrive after the screen has gone. The
         * view decodes the downloaded cache file by its Uri.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            if (isContextDestroyed(context)) return
            view.setImage(ImageSource.uri(Uri.fromFile(resource)), ImageViewState(0f, PointF(0f, 0f), 0))
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (isContextDestroyed(context)) return
            // Only a BitmapDrawable can be converted into an ImageSource. Other drawable types, or
            // a null errorDrawable, leave the view unchanged.
            if (errorDrawable is BitmapDrawable) {
                val source = if (errorDrawable.bitmap == null) null else ImageSource.bitmap(errorDrawable.bitmap)
                // The elvis return leaves the view as it was when the bitmap is null.
                view.setImage(source ?: return, ImageViewState(0f, PointF(0f, 0f), 0))
            }
        }

        /**
         * There is nothing to release here, because the view holds the decoded file and not a
         * Glide-owned drawable.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Shows the downloaded file in a SubsamplingScaleImageView without fallback
     */
    private class SubsamplingScaleTarget(
        private val view: SubsamplingScaleImageView,
        private val context: Context
    ) : CustomTarget<File>() {

        /**
         * This target does not override onLoadFailed, so a failed download runs CustomTarget's
         * empty default and the view keeps whatever it showed before.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            if (isContextDestroyed(context)) return
            view.setImage(ImageSource.uri(Uri.fromFile(resource)), ImageViewState(0f, PointF(0f, 0f), 0))
        }

        /**
         * As in the fallback target, the view keeps its image when Glide clears this request.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
