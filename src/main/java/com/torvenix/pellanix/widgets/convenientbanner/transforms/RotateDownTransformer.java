/*
 * Swings pages about their bottom centre as they move.
 */
package com.torvenix.pellanix.widgets.convenientbanner.transforms;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {
	private static final float ROT_MOD = -15f;

	@Override
	protected void onTransform(View view, float position) {
		final float width = view.getWidth();
		final float height = view.getHeight();
		// The two factors give 18.75 degrees per unit of position, so position 1 turns a page
		// 18.75 degrees clockwise.
		final float rotation = ROT_MOD * position * -1.25f;

		view.setPivotX(width * 0.5f);
		view.setPivotY(height);
		view.setRotation(rotation);
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
