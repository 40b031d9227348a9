/*
 * Mirrors every drawing call on an android Path into a two-float current point. Absolute calls set
 * the point to the segment's end, relative calls add the segment's end offset, and reset and
 * transform keep the point in step with the path.
 */
package graphics.path;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Represents an {@link Path} object along with a 2-element array with the "current" point -
 * the most recent point added in the path.
 *
 */

public class PathWrapper {

    public final Path path;
    /**
     * Held as passed, not copied; it needs at least two elements, and any other holder of the
     * array sees each update.
     */
    public final float[] points;

    public PathWrapper(Path path, float[] points) {
        this.path = path;
        this.points = points;
    }

    public PathWrapper() {
        this(new Path(), new float[]{0, 0});
    }

    public final void setLastPoint(float x, float y) {
        points[0] = x;
        points[1] = y;
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3,
                        float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
        // Only the end point becomes current; control points are not tracked.
        setLastPoint(x3, y3);
    }

    public float[] getPoints() {
        return points;
    }

    public Path getPath() {
        return path;
    }

    /**
     * Returns <code>true</code> if the path is empty (contains no lines or curves)
     * */
    public boolean isEmpty() {
        return path.isEmpty();
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        setLastPoint(x, y);
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
        setLastPoint(x, y);
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
        setLastPoint(x2, y2);
    }

    /**
     * For example, current point (10, 5) after rLineTo(3, -2) becomes (13, 3).
     */
    public final void offsetLastPoint(float dx, float dy) {
        points[0] += dx;
        points[1] += dy;
    }

    public void rCubicTo(float x1, float y1, float x2, float y2, float x3,
                         float y3) {
        path.rCubicTo(x1, y1, x2, y2, x3, y3);
        offsetLastPoint(x3, y3);
    }

    public void rLineTo(float x, float y) {
        path.rLineTo(x, y);
        offsetLastPoint(x, y);
    }

    public void rMoveTo(float x, float y) {
        path.rMoveTo(x, y);
        offsetLastPoint(x, y);
    }

    public void rQuadTo(float x1, float y1, float x2, float y2) {
        path.rQuadTo(x1, y1, x2, y2);
        offsetLastPoint(x2, y2);
    }

    /**
     * Clears the contained {@link Path} instance via {@link Path#reset()}
     */
    public void reset() {
        path.reset();
        // The point returns to the origin to match the emptied path.
        this.setLastPoint(0, 0);
    }

    public void transform(Matrix matrix) {
        path.transform(matrix);
        // Maps the tracked point in place with the same matrix so it stays on the transformed
        // path.
        matrix.mapPoints(points);
    }
}
