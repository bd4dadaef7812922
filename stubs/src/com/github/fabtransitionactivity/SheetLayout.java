// Stand-in for FabTransitionActivity's SheetLayout: expanding shows the sheet over its area in the
// fab's colour, hides the fab and calls onFabAnimationEnd at once (no animation); contracting
// hides the sheet and shows the fab again.
package com.github.fabtransitionactivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The sheet a fab expands into. Hidden until expanded.
 */
public class SheetLayout extends FrameLayout {

    private FloatingActionButton fab;
    private OnFabAnimationEndListener listener;
    private boolean expanded;

    public SheetLayout(Context context) {
        this(context, null);
    }

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public void setFabAnimationEndListener(OnFabAnimationEndListener listener) {
        this.listener = listener;
    }

    public void expandFab() {
        expanded = true;
        ColorStateList fabColor = fab.getBackgroundTintList();
        if (getBackground() == null && fabColor != null) {
            setBackgroundColor(fabColor.getDefaultColor());
        }
        setVisibility(View.VISIBLE);
        fab.setVisibility(View.INVISIBLE);
        listener.onFabAnimationEnd();
    }

    /**
     * Does nothing unless expanded.
     */
    public void contractFab() {
        if (!expanded) {
            return;
        }
        expanded = false;
        setVisibility(View.INVISIBLE);
        fab.setVisibility(View.VISIBLE);
    }

    public interface OnFabAnimationEndListener {
        void onFabAnimationEnd();
    }
}
