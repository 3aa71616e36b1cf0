/*
 * Contract for a pull-to-zoom view: getters for its header, zoom and root views (root typed as T),
 * styled-attribute handling, and state flags.
 */
package com.midevik;

import android.content.res.TypedArray;
import android.view.View;

public abstract interface IPullToZoom<T extends View>
{
    public abstract View getHeaderView();
 
    public abstract T getPullRootView();
 
    public abstract View getZoomView();
 
    /**
     * Receives styled XML attributes as a TypedArray.
     */
    public abstract void handleStyledAttributes(TypedArray typedArray);
 
    public abstract boolean isHideHeader();
 
    public abstract boolean isParallax();
 
    public abstract boolean isPullToZoomEnabled();
 
    public abstract boolean isZooming();
}
