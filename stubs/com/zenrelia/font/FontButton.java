// Stand-in for the zenrelia font library's FontButton (no public artifact): a Button whose app:flFont names a
// font registered by TypefaceManager (attributes from the kept com.zenrelia.font.core.R).
package com.zenrelia.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zenrelia.font.core.R;

public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs, 0);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs, defStyleAttr);
    }

    private void applyFont(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Fonts, defStyleAttr, 0);
        Typeface typeface = TypefaceManager.getTypeface(a.getString(R.styleable.Fonts_flFont));
        int style = a.getInt(R.styleable.Fonts_android_textStyle, Typeface.NORMAL);
        a.recycle();
        if (typeface != null) {
            setTypeface(typeface, style);
        }
    }
}
