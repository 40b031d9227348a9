/*
 * Maps animation progress t to an eased value using a cubic Bezier curve from (0, 0) to (1, 1)
 * with control points (x1, y1) and (x2, y2). The constructor samples the curve once into two
 * parallel arrays, and getInterpolation only reads them. It finds t among the sampled x values and
 * linearly interpolates between the matching y values.
 */
package com.torvenix.pellanix.basecommons.view.loading.util;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/** An interpolator that samples a cubic Bezier curve running from (0, 0) to (1, 1). */
public class KFPathInterpolator implements Interpolator {

  public static final float SAMPLE_STEP = .03f;

  public final float[] xPositions;
  public final float[] yPositions;

  public KFPathInterpolator(float x1, float y1, float x2, float y2) {
    Path path = new Path();
    path.moveTo(0, 0);
    path.cubicTo(x1, y1, x2, y2, 1f, 1f);

    PathMeasure pathMeasure = new PathMeasure(path, false /* forceClosed */);
    float pathLength = pathMeasure.getLength();

    // About one sample per 0.03 of arc length, plus one so both ends of the curve are included; a
    // length of 1.5 gives 1.5 / 0.03 + 1 = 51 samples.
    int numSamples = (int)(pathLength / SAMPLE_STEP) + 1;
    xPositions = new float[numSamples];
    yPositions = new float[numSamples];

    float position[] = new float[2];
    for (int i = 0; i < numSamples; i++) {
      float distance = i * pathLength / (numSamples - 1);
      pathMeasure.getPosTan(distance, position, null /* tangent */);
      xPositions[i] = position[0];
      yPositions[i] = position[1];
    }
  }

  @Override
  public float getInterpolation(float t) {
    if (t <= 0f) {
      return 0f;
    }
    if (t >= 1f) {
      return 1f;
    }

    int low = 0;
    int high = xPositions.length - 1;

    // Binary search narrows to two neighbouring samples where xPositions[low] <= t <
    // xPositions[high], relying on x rising along the curve.
    while (high - low > 1) {
      int guess = (high + low) / 2;
      if (t < xPositions[guess]) {
        high = guess;
      } else {
        low = guess;
      }
    }

    float xRatio = (xPositions[high] - xPositions[low]);
    // Two samples with equal x would divide by zero, so the low sample's y is returned instead.
    if (xRatio == 0) {
      return yPositions[low];
    } else {
      float proportion = (t - xPositions[low]) / xRatio;
      return yPositions[low] + (proportion * (yPositions[high] - yPositions[low]));
    }
  }

}
