/*
 * Declares an empty class with no fields or methods.
 */
package com.torvenix.pellanix.baseview;

public class KeyboardView {

}
