/*
 * A text view that sets its typeface from a bundled font asset, whichever constructor, code or
 * layout inflation, builds it.
 */
package com.welsavio.gmojipartnerde.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTV extends AppCompatTextView {

    public BoldTV(Context context) {
        super(context);
        init();
    }

    public BoldTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init(){
        try {
            // Any exception from loading the asset is caught and dropped, leaving the inherited
            // typeface in place.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/b.ttf"));
        } catch (Exception e) {}
    }
}
