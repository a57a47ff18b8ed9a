// Stand-in for PictureSelector's (app fork) window animation style; the system picker has its own.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
}
