package me.pqpo.smartcameralib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SmartCamera's camera view (JitPack only, native document detection), which the app's
 * document translation layout holds and no code drives: an empty view in its place.
 */
public class SmartCameraView extends FrameLayout {
    public SmartCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
