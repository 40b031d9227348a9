/*
 * An empty final class with no fields or methods, which cannot be subclassed.
 */
package com.torvenix.pellanix.download.utils;

public final class UtilsHolder {
}
