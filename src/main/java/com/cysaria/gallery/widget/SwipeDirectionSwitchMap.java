/*
 * Builds a static lookup table, sized to the number of SwipeDirection constants, in which slots 1
 * through 4 hold their own index.
 */
package com.cysaria.gallery.widget;

import com.cysaria.gallery.gesture.SwipeDirection;

public abstract class SwipeDirectionSwitchMap {
    public static final int[] $SwitchMap$com$drive2$gallery$gesture$SwipeDirection;

    static {
        int[] iArr = new int[SwipeDirection.values().length];
        // Each write has its own NoSuchFieldError catch, so one failing entry leaves the others
        // set; slot 0 keeps the default 0.
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[4] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$drive2$gallery$gesture$SwipeDirection = iArr;
    }
}
