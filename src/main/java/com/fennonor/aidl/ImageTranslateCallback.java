/*
 * Handles a screen-capture result. When an image string arrives, it tells the host service to show
 * "showHanhuLoading" and starts OCR translation on the image. When none arrives, it shows a
 * failure toast instead.
 */
package com.fennonor.aidl;

import android.graphics.Rect;

import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.pellanix.sandbox.ui.activity.youdao.OcrTranslateUtils;

import capture.CaptureCallback;

public class ImageTranslateCallback implements CaptureCallback<String> {

    private final ServiceCallbacks callbacks;

    public ImageTranslateCallback(ServiceCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onCapture(String image, Rect rect, String extra, boolean flag, boolean extraFlag) {
        if (image != null) {
            callbacks.service.resultBack("showHanhuLoading", "1");
            OcrTranslateUtils.INSTANCE.imageTranslate(image);
        } else {
            ToastUtils.show("汉化失败");
        }
    }
}
