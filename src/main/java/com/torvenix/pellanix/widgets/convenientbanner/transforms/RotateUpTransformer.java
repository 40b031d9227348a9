/*
 * Swings pages about their top centre as they move.
 */
package com.torvenix.pellanix.widgets.convenientbanner.transforms;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {
	private static final float ROT_MOD = -15f;

	@Override
	protected void onTransform(View view, float position) {
		final float width = view.getWidth();
		// Position 1 gives -15 degrees, a counter-clockwise turn about the top centre.
		final float rotation = ROT_MOD * position;

		view.setPivotX(width * 0.5f);
		view.setPivotY(0);
		view.setTranslationX(0);
		view.setRotation(rotation);
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
