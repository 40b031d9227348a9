/*
 * Builds a form dialog from an asset layout that either publishes a player archive (home mode) or
 * uploads one, with optional sharing. The constructor loads the layout. initViews then looks up
 * each widget by tag and sets the visibility for the chosen mode, and bindClicks wires each
 * control to its handler. bindClicks has to run after initViews because it dereferences the fields
 * initViews fills. The share and agreement toggles keep their state in shareEnabled and
 * agreementChecked, and submit reads these to decide which inputs are required before it hands the
 * data to CloudManager and dismisses the dialog.
 */
package app.cloud.archive;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cloud.CloudManager;

import app.config.AppConfig;

import com.syvimex.script.utils.AssetsUtils;
import com.syvimex.script.utils.ToolUtils;
import com.torvenix.virutalbox_floating.floatview.FloatCloudrchiveLayout;
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView;

import app.util.DrawableHelper;
import app.util.KvStore;

import app.autoclick.plan.WebDialog;

import util.DisplayUtils;

public class ArchiveUploadDialog extends Dialog {
    public Context context;
    public LinearLayout shareCloudLayout;
    public LinearLayout shareContentLayout;
    public ImageView shareCloudIcon;
    public boolean shareEnabled;
    public ImageView contentIcon;
    public EditText contentInput;
    public ImageView screenshotIcon;
    public ImageView deleteIcon;
    public ImageView agreementIcon;
    public boolean agreementChecked;
    public TextView shareAgreementText;
    public TextView cancelText;
    public TextView confirmText;

    /**
     * Starts empty and changes only through setScreenshotPath or clearScreenshot; submit forwards
     * it unchanged.
     */
    public String screenshotPath = "";
    public ImageView titleIcon;
    public TextView tipText;
    public EditText titleInput;
    public FloatCloudrchiveLayout floatLayout;

    /**
     * isPublish is passed on as isHome to both initViews and bindClicks, so this one flag selects
     * the mode for both layout and submission. When the asset layout cannot be loaded, no content
     * is set and every view field stays null.
     */
    public ArchiveUploadDialog(@NonNull Context context, boolean showShare, boolean isPublish, long directUserId,
                               String title, String platformId, String categoryId, FloatCloudrchiveLayout floatLayout) {
        super(context);
        this.context = context;
        this.floatLayout = floatLayout;
        View root = AssetsUtils.getLayout("dialog_cloud_upload_tip");
        if (root != null) {
            initViews(root, context, showShare, isPublish, title);
            setContentView(root);
            bindClicks(isPublish, directUserId, platformId, categoryId);
        }
    }

    /**
     * The confirm lambda captures these four arguments, so submit always sees the values given at
     * construction.
     */
    public final void bindClicks(boolean isHome, long directUserId, String platformId, String categoryId) {
        shareCloudLayout.setOnClickListener(this::toggleShare);
        screenshotIcon.setOnClickListener(this::pickScreenshot);
        deleteIcon.setOnClickListener(this::clearScreenshot);
        shareAgreementText.setOnClickListener(this::showAgreement);
        agreementIcon.setOnClickListener(this::toggleAgreement);
        cancelText.setOnClickListener(this::onCancelClick);
        confirmText.setOnClickListener(v -> submit(isHome, directUserId, platformId, categoryId, v));
    }

    public final void initViews(View root, Context context, boolean showShareCloud, boolean isHome, String title) {
        LinearLayout container = root.findViewWithTag("root");
        container.setBackground(DrawableHelper.getInstance().createRoundedDrawable(context, "#ffffffff", 5));
        tipText = root.findViewWithTag("tv_tip");
        tipText.setText(isHome ? "发布玩家存档" : "上传存档提示");
        titleIcon = root.findViewWithTag("iv_title");
        titleIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_cloud_mark"));
        titleInput = root.findViewWithTag("et_title");
        titleInput.setBackground(DrawableHelper.getInstance().createRoundedDrawable(context, "#F8F9FB", 4));
        // Only home mode pre-fills the title; an upload starts with an empty title field.
        title = isHome ? title : "";
        titleInput.setText(title);
        shareCloudLayout = root.findViewWithTag("linear_share_cloud");
        // The share row is visible only when showShareCloud is true and the dialog is not in home
        // mode.
        if (showShareCloud) {
            shareCloudLayout.setVisibility(isHome ? View.GONE : View.VISIBLE);
        } else shareCloudLayout.setVisibility(View.GONE);
        shareContentLayout = root.findViewWithTag("linear_share_content");
        // The description section starts visible in home mode; otherwise it stays hidden until
        // toggleShare reveals it.
        shareContentLayout.setVisibility(isHome ? View.VISIBLE : View.GONE);
        shareCloudIcon = root.findViewWithTag("iv_share_cloud");
        shareCloudIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_share_cloud_no"));
        contentIcon = root.findViewWithTag("iv_content");
        contentIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_cloud_mark"));
        contentInput = root.findViewWithTag("et_content");
        contentInput.setBackground(DrawableHelper.getInstance().createRoundedDrawable(context, "#F8F9FB", 4));
        screenshotIcon = root.findViewWithTag("iv_screenshot");
        screenshotIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_select_screenshot"));
        screenshotIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        deleteIcon = root.findViewWithTag("iv_delete");
        deleteIcon.setVisibility(View.GONE);
        deleteIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_new_delete"));
        agreementIcon = root.findViewWithTag("iv_agreement");
        agreementIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_agreement_no"));
        shareAgreementText = root.findViewWithTag("tv_share_agreement");
        cancelText = root.findViewWithTag("tv_cancel");
        confirmText = root.findViewWithTag("tv_confirm");
    }

    /**
     * Flips shareEnabled and keeps the icon and the description section in step with it; while it
     * is true, submit requires a description and the agreement box.
     */
    public final void toggleShare(View view) {
        if (shareEnabled) {
            shareEnabled = false;
            shareCloudIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_share_cloud_no"));
            shareContentLayout.setVisibility(View.GONE);
        } else {
            shareEnabled = true;
            shareCloudIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_share_cloud_yes"));
            shareContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the screenshot picker activity by explicit component name inside the host package that
     * FloatingMagnetView reports; nothing here receives its result, and in this class
     * screenshotPath changes only through setScreenshotPath.
     */
    public final void pickScreenshot(View v) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(FloatingMagnetView.getInstance(context).hostPackageName,
                "com.torvenix.virutalbox_floating.screenshot.ChoicePhotoActivity");
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * Restores the no-screenshot state: an empty path, a hidden delete icon and the placeholder
     * image.
     */
    public final void clearScreenshot(View v) {
        screenshotPath = "";
        deleteIcon.setVisibility(View.GONE);
        screenshotIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_select_screenshot"));
    }

    public final void showAgreement(View view) {
        WebDialog dialog = new WebDialog(context, "分享协议",
                AppConfig.cloudArchiveAgreementUrl);
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start: a transparent background and no dimming, so only the rounded
        // container shows, with a fixed 320dp width and a height that wraps the content.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setDimAmount(0.0f);
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point mAdSize = new Point();
            mWindowManager.getDefaultDisplay().getSize(mAdSize);
            lp.width = DisplayUtils.dp2px(context, 320);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public final void toggleAgreement(View view) {
        if (agreementChecked) {
            agreementChecked = false;
            agreementIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_agreement_no"));
        } else {
            agreementChecked = true;
            agreementIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("ic_agreement_yes"));
        }
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Checks run in a fixed order: title, then description, then agreement. The first check that
     * fails shows a toast and returns, leaving the dialog open.
     */
    public final void submit(boolean isHome, long directUserId, String platformId, String categoryId, View v) {
        String title = titleInput.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: a title of "A" passes the empty check but has length 1, so the length toast
        // appears and nothing is sent.
        if (title.length() < 2) {
            Toast.makeText(context, "标题不能小于2个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        String content = contentInput.getText().toString();
        // A description is required only when publishing or when sharing is on; a plain upload
        // skips both description checks.
        if ((isHome || shareEnabled) && TextUtils.isEmpty(content)) {
            Toast.makeText(context, "请填写存档描述", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((isHome || shareEnabled) && content.length() < 4) {
            Toast.makeText(context, "存档描述不能小于4个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        // True for a plain upload (not home mode, no sharing) whatever the agreement box says; in
        // every other case the box must be checked, or the agreement toast is shown.
        if (!(isHome || shareEnabled) || agreementChecked) {
            if (isHome) {
                CloudManager.getInstance().publishArchive(directUserId, title, content,
                        screenshotPath, platformId, categoryId);
            } else {
                int accumulate = 0;
                // The play time sent is the sum of two stored counters keyed by package name, each
                // parsed with 0 as the fallback; for example, stored "120" and "30" give 150, and
                // a missing value adds 0.
                int time = ToolUtils.getStringToInt(KvStore.getString(context.getPackageName() + "_download_play_time"), 0);
                accumulate = accumulate + time;
                accumulate = accumulate + ToolUtils.getStringToInt(KvStore.getString(context.getPackageName() + "_accumulate"), 0);
                if (shareEnabled) {
                    // A shared upload sends the description, the screenshot path and 1 as the last
                    // argument; the unshared branch sends empty strings and 0, so any text left in
                    // the hidden description is dropped.
                    CloudManager.getInstance().uploadArchive(platformId, accumulate, title, content,
                            screenshotPath, 1);
                } else {
                    CloudManager.getInstance().uploadArchive(platformId, accumulate, title, "",
                            "", 0);
                }
                // Shown only after an upload, not after publishing.
                floatLayout.showUploadingDialog();
            }
            // Dismisses as soon as the CloudManager call returns, in both modes.
            dismiss();
        } else {
            Toast.makeText(context, "请同意分享协议", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These public accessors give outside code the widgets and the path field it needs to show a
     * chosen screenshot; clearScreenshot reverses that state.
     */
    public ImageView getDeleteIcon() {
        return deleteIcon;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public ImageView getScreenshotIcon() {
        return screenshotIcon;
    }
}
