/*
 * Flips pages about the horizontal axis.
 */
package com.torvenix.pellanix.widgets.convenientbanner.transforms;

import android.view.View;

public class FlipVerticalTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		float rotation = -180f * position;
		// A page is hidden once it passes a half turn: position 0.6 gives rotation -108, so alpha
		// becomes 0.
		view.setAlpha(rotation > 90f || rotation < -90f ? 0 : 1);
		view.setPivotX(view.getWidth() * 0.5f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationX(rotation);
	}
}
