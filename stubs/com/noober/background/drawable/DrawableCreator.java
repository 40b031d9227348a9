// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: builds shape
// drawables in code. Written from the app's callers.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    /** A rectangle with a solid colour or a two-colour gradient, rounded corners and a stroke. */
    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private int[] gradientColors;
        private int gradientAngle;
        private int strokeColor;
        private float strokeWidth;

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        /** 0 runs left to right, 90 bottom to top, 180 right to left, 270 top to bottom. */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornersRadius);
            if (gradientColors != null) {
                drawable.setColors(gradientColors);
                drawable.setOrientation(orientation(gradientAngle));
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
