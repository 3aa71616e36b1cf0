// Small replacement for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator, not served by any registry): a tab's text
// colour goes from the unselected to the selected colour as the tab becomes selected.
package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        selectColor = context.getResources().getColor(selectColorId);
        unSelectColor = context.getResources().getColor(unSelectColorId);
        return this;
    }

    public void onTransition(View view, int position, float selectPercent) {
        // Only the text colour changes in this stub; the library's listener can also scale the
        // text size.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
        }
    }
}
