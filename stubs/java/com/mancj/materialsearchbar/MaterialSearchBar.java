/*
 * A small stand-in for the MaterialSearchBar library (com.mancj.materialsearchbar), which can't be
 * had here: no registry this project reaches serves it. The app only declares a field of this type
 * (DEMO.java), so it is the type alone: a plain view that a layout can hold.
 */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialSearchBar extends FrameLayout {

    public MaterialSearchBar(Context context) {
        super(context);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
