/*
 * Callback interface whose single method supplies a holder of the given type.
 */
package com.torvenix.pellanix.widgets.convenientbanner;

public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
