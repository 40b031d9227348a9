/*
 * Cube-style page turn about the vertical axis.
 */
package com.torvenix.pellanix.widgets.convenientbanner.transforms;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {
	@Override
	protected void onTransform(View view, float position) {
		// Pages right of centre pivot on their left edge and the others on their right, so
		// position 0.5 turns a page -45 degrees.
		view.setPivotX(position > 0 ? 0 : view.getWidth());
		view.setPivotY(0);
		view.setRotationY(-90f * position);
	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}
}
