package com.pellanix.forum.utils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;

/**
 * The Fresco controller that loads url into a forum image view, reusing the view's old controller
 * (an empty url shows the view's placeholder).
 */
public class DraweeControllerFactory {

    private DraweeControllerFactory() {
    }

    public static DraweeController createController(String url, DraweeView<?> view) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(view.getController())
                .build();
    }
}
