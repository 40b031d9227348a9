/*
 * Declares an empty public class that holds no state and defines no behavior.
 */
package com.torvenix.pellanix.components.views.baseview;

public class KeyboardView {
}
