// Stand-in for the StartApp ad SDK: a banner that stays empty.
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerStandard extends View {
    public BannerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void loadAd() {
    }

    public void showBanner() {
    }
}
