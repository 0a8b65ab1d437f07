// Stand-in for the old AdMob SDK, which no registry serves: it reaches no ad service.
// A loaded banner is a plain grey bar of its size; a destroyed one is gone.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final AdSize size;

    /**
     * The ad unit id is ignored here, while the SDK uses it to choose which ads to fetch.
     */
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.size = size;
    }

    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(getSuggestedMinimumHeight(), heightSpec));
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
