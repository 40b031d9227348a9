/*
 * Argument checks that either throw or answer true or false. checkArgument passes the value
 * through or throws IllegalArgumentException naming the argument. hasValidShape checks that a
 * keyframe point array has one entry per gap between keyframes, each entry holding two [x, y]
 * pairs. hasUniqueIds reports whether any group id repeats.
 */
package com.torvenix.pellanix.basecommons.view.loading.util;

import com.torvenix.pellanix.basecommons.view.loading.model.KFAnimationGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ArgCheckUtil {

  /**
   * Throw IllegalArgumentException if not satisfied.
   *
   * @param value argument value.
   * @param satisfied whether argument satisfies check.
   * @param name argument name.
   * @return value
   */
  public static <T> T checkArgument(
      T value, boolean satisfied, String name) {
    if (!satisfied) {
      throw new IllegalArgumentException(String.format(Locale.US, "Illegal argument for %s.", name));
    }
    return value;
  }

  public static boolean hasValidShape(float[][][] points, int keyframeCount) {
    // Single key frame case
    if (keyframeCount <= 1 && (points == null || points.length == 0)) {
      return true;
    }

    // With n keyframes there are n - 1 segments, so 3 keyframes need points.length == 2.
    if (keyframeCount - 1 != points.length) {
      return false;
    }

    for (int i = 0; i < points.length; i++) {
      // Each segment must hold exactly two points, and each point must be an [x, y] pair.
      if (points[i].length != 2) {
        return false;
      }

      for (int j = 0; j < points[i].length; j++) {
        if (points[i][j].length != 2) {
          return false;
        }
      }
    }

    return true;
  }

  public static boolean hasUniqueIds(List<KFAnimationGroup> groups) {
    if (groups == null || groups.size() == 0) {
      return true;
    }

    // Sized to the list so the set need not grow; the first id already seen makes the method
    // return false.
    Set<Integer> ids = new HashSet<>(groups.size());
    for (int i = 0, size = groups.size(); i < size; i++) {
      Integer id = groups.get(i).getGroupId();
      if (ids.contains(id)) {
        return false;
      }
      ids.add(id);
    }

    return true;
  }

}
