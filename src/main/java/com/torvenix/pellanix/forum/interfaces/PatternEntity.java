/*
 * Exposes a pattern color string and an image URL for one item.
 */
package com.torvenix.pellanix.forum.interfaces;

public interface PatternEntity {
    String getPatterColor();
    String getImage_url();
}
