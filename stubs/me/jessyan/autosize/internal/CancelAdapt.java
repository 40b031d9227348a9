// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: scales the density so
// that a design width in dp fills the screen width. Written from the app's callers.
package me.jessyan.autosize.internal;

/** An Activity that implements this keeps the system density. */
public interface CancelAdapt {
}
