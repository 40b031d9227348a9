/*
 * Shows a web page in a small floating panel made of a title bar with a close area, a thin
 * progress line and a WebView. The constructor builds the views and starts loading the URL at
 * once. Each time the dialog starts, onStart resumes the WebView and sizes the window from the
 * display's current width and height. In landscape it places a 240dp panel near the end edge; in
 * portrait it centers a 304dp panel. The WebView is 300dp or 600dp tall to match.
 */
package app.autoclick.plan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DialogTheme;
import util.DrawableIds;
import util.DisplayUtils;

public class WebDialog extends Dialog {
    public WebView webView;
    public TextView titleView;
    public ProgressBar progressBar;
    /**
     * Set only in onStart, from the display size. createContentView reads it before any onStart,
     * so it is still false there.
     */
    public boolean landscape;
    public Context mContext;

    /**
     * Uses a fullscreen theme, but onStart resizes the window, so the panel does not fill the
     * screen.
     */
    public WebDialog(Context context, String title, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mContext = context;
        setContentView(createContentView(context, title));
        this.webView.loadUrl(url);
    }

    /**
     * Builds a 45dp-high bar. The tap target is the 45dp square close area, larger than the 16dp
     * icon inside it, which sits 16dp from the left. The title is centered across the whole bar,
     * not in the space beside the close area.
     */
    public final RelativeLayout createTitleBar(Context context, String title) {
        int iconSize = DisplayUtils.dp(context, 16);
        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setId(View.generateViewId());
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 45)));
        RelativeLayout closeContainer = new RelativeLayout(context);
        closeContainer.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dp(context, 45), DisplayUtils.dp(context, 45)));
        ImageView closeIcon = new ImageView(context);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.leftMargin = iconSize;
        closeIcon.setLayoutParams(closeParams);
        closeIcon.setImageDrawable(DialogTheme.get(context).getDrawable(DrawableIds.CLOSE_ICON));
        closeContainer.addView(closeIcon);
        closeContainer.setOnClickListener((View v) -> onCloseClicked(v));

        titleBar.addView(closeContainer);
        this.titleView = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.titleView.setLayoutParams(titleParams);
        this.titleView.setText(title);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.addView(this.titleView);
        return titleBar;
    }

    public final View createContentView(Context context, String title) {
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackground(DialogTheme.createBackground(context, 8, "#000000"));
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar(context, title));
        // A horizontal progress bar only 1dp high works as a thin loading line under the title
        // bar.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 1)));
        root.addView(this.progressBar);
        this.webView = new WebView(context);
        // landscape is still false here; onStart sets the height again once it knows the
        // orientation.
        LinearLayout.LayoutParams webParams = this.landscape ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 300)) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 600));
        this.webView.setLayoutParams(webParams);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT, and the 2 passed to setMixedContentMode below is
        // MIXED_CONTENT_COMPATIBILITY_MODE.
        settings.setCacheMode(-1);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(2);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override // android.webkit.WebChromeClient
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 99 or above, not only at 100. A later lower value, such as 10
                // when a new page starts, shows it again; 8 is View.GONE.
                if (newProgress >= 99) {
                    WebDialog.this.progressBar.setVisibility(View.GONE);
                } else {
                    if (WebDialog.this.progressBar.getVisibility() == 8) {
                        WebDialog.this.progressBar.setVisibility(View.VISIBLE);
                    }
                    WebDialog.this.progressBar.setProgress(newProgress);
                }
            }
        });
        root.addView(this.webView);
        return root;
    }

    /**
     * Dismissing the dialog leads to onStop, which stops and pauses the page.
     */
    public final void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Every close (the close area or the back key) stops the page; onStart resumes it.
     */
    @Override // android.app.Dialog
    public void onStop() {
        super.onStop();
        this.webView.stopLoading();
        this.webView.onPause();
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        this.webView.onResume();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the content behind the panel undimmed.
            window.setDimAmount(0.0f);
            WindowManager.LayoutParams params = window.getAttributes();
            // "window" is Context.WINDOW_SERVICE, so the size comes from the default display of
            // mContext.
            WindowManager wm = (WindowManager) this.mContext.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Only a display wider than it is tall counts as landscape. For example, 1920x1080
            // takes this branch, while a square display takes the portrait branch.
            if (size.x > size.y) {
                this.landscape = true;
                // With END gravity, x is an offset from that edge, so the 240dp panel sits 16dp in
                // from the end side.
                params.gravity = Gravity.END;
                params.width = DisplayUtils.dp(this.mContext, 240);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.x = DisplayUtils.dp(this.mContext, 16);
            } else {
                this.landscape = false;
                params.gravity = Gravity.CENTER;
                params.width = DisplayUtils.dp(this.mContext, 304);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
            // Applies the WebView height now that the orientation is known, and requestLayout
            // makes the new height take effect.
            this.webView.getLayoutParams().height = DisplayUtils.dp(this.mContext, this.landscape ? 300 : 600);
            this.webView.requestLayout();
        }
    }
}
