/*
 * Scales pages about their centre as they scroll.
 */
package com.torvenix.pellanix.widgets.convenientbanner.transforms;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		// Scale falls from 1 at centre to 0 at ±1, so position 0.25 or -0.25 gives 0.75. Pages
		// beyond ±1 are made fully transparent below.
		final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
		view.setScaleX(scale);
		view.setScaleY(scale);
		view.setPivotX(view.getWidth() * 0.5f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
	}
}
