/*
 * A small stand-in for the JellyToggleButton library (com.nightonke.jellytogglebutton), which can't
 * be had here: no registry this project reaches serves it. Written from its caller in the app, with
 * only the members it uses: a plain two-state toggle, usable from a layout, that shows its state in
 * text and colour instead of the library's animated jelly.
 */
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

/**
 * Unchecked is State.LEFT ("OFF"), checked is State.RIGHT ("ON"). A click toggles it. Every change
 * of state, by a click or by setChecked, is reported to the listener.
 */
public class JellyToggleButton extends CompoundButton {

    public interface OnStateChangeListener {
        void onStateChange(float process, State state, JellyToggleButton jtb);
    }

    private OnStateChangeListener onStateChangeListener;

    public JellyToggleButton(Context context) {
        this(context, null);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        showState();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        showState();
        if (changed && onStateChangeListener != null) {
            onStateChangeListener.onStateChange(checked ? 1f : 0f, checked ? State.RIGHT : State.LEFT, this);
        }
    }

    private void showState() {
        setText(isChecked() ? "ON" : "OFF");
        setBackgroundColor(isChecked() ? 0xFF2E7D32 : 0xFF616161);
    }
}
