package com.melrenia.heroband.view;

import android.content.Context;
import android.widget.LinearLayout;

public class SlideView extends LinearLayout {
    public SlideView(Context context) {
        super(context);
    }
}
