// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal): an activity's own design
// size for density adaptation. Nothing here adapts density; the interface only keeps the app's code.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** Whether the design size is a width (else a height). */
    boolean isBaseOnWidth();

    /** The design size in dp. */
    float getSizeInDp();
}
