/*
 * A text view whose three constructors each apply the fonts/sb.otf asset as its typeface.
 */
package com.welsavio.gmojipartnerde.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SemiBoldTV extends AppCompatTextView {

    public SemiBoldTV(Context context) {
        super(context);
        init();
    }

    public SemiBoldTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SemiBoldTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init(){
        try {
            // If createFromAsset throws, for example on a missing asset, the error is ignored and
            // the default typeface remains.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/sb.otf"));
        } catch (Exception e) {}
    }
}
