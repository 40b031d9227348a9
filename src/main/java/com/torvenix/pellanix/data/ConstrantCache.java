/*
 * Declares an empty public class with no fields or methods.
 */
package com.torvenix.pellanix.data;

public class ConstrantCache {
}
