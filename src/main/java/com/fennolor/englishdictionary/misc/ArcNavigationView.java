/*
 * Gives the navigation drawer a curved outer edge. One path is rebuilt on every resize and then
 * used in two places: to clip what the view draws and, through ArcOutlineProvider, as the outline
 * behind its shadow.
 */
package com.fennolor.englishdictionary.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import app.ui.outline.ArcOutlineProvider;

import com.google.android.material.navigation.NavigationView;

/**
 * The navigation drawer, its outer (right) edge drawn as a convex arc. arcPath is its outline and
 * clips what it draws.
 */
public class ArcNavigationView extends NavigationView {

    public Path arcPath = new Path();
    public float arcWidth;

    public ArcNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 32 dp converted to pixels, for example 64 px at density 2.
        arcWidth = 32 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ArcOutlineProvider(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcPath = new Path();
        arcPath.moveTo(0, 0);
        arcPath.lineTo(w - arcWidth, 0);
        // The control point sits at (w, h/2), so the curve reaches w - arcWidth/2 at mid-height.
        // For w = 300 and 32 px the edge runs from 268 at the corners out to 284 at the middle.
        arcPath.quadTo(w, h / 2f, w - arcWidth, h);
        arcPath.lineTo(0, h);
        arcPath.close();
        // Makes the outline provider run again so the outline follows the new path.
        invalidateOutline();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(arcPath);
        super.draw(canvas);
        // Removes the clip again, so drawing that comes after this view is not cut by the arc.
        canvas.restore();
    }
}
