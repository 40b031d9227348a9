/*
 * Pages right of centre are shifted back by width times position so they stay in place, while
 * pages on the left scroll normally.
 */
package com.torvenix.pellanix.widgets.convenientbanner.transforms;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
	}

}
