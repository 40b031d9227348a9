/*
 * Wraps a caller-supplied view in a dialog that fills the whole window, with a transparent
 * background, and draws under the status and navigation bars.
 */
package app.cloud.archive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

//全屏透明Dialog
public class FullScreenViewDialog extends Dialog {
    public View contentView;

    public FullScreenViewDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    public FullScreenViewDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        this.contentView = contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        // Touches outside do not close it, but the back key still can unless the caller disables
        // cancelling.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        //消除背景效果
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Matching the parent on both axes, together with the layout flags below, lets the content
        // extend behind the system bars.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // Without this flag, the transparent status and navigation bar colors set next would not
        // take effect.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色为透明
        dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        // 设置导航栏颜色为透明
        dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    }
}
