/*
 * A text view that applies the fonts/reg.ttf asset as its typeface in all three constructors.
 */
package com.welsavio.gmojipartnerde.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RegularTV extends AppCompatTextView {

    public RegularTV(Context context) {
        super(context);
        init();
    }

    public RegularTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after super, once getContext() works; a failed asset load is swallowed and the default
     * typeface remains.
     */
    void init(){
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/reg.ttf"));
        } catch (Exception e) {}
    }
}
