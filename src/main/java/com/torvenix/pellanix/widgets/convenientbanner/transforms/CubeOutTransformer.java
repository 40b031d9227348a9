/*
 * Cube-style page turn, pivoting at mid height.
 */
package com.torvenix.pellanix.widgets.convenientbanner.transforms;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		// Pages left of centre pivot on their right edge, and position -0.5 turns a page -45
		// degrees about Y.
		view.setPivotX(position < 0f ? view.getWidth() : 0f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationY(90f * position);
	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}
}
