/*
 * Reformats an EditText as the user types into a currency amount with grouping, so with ',' as
 * grouping separator a typed 1234 becomes $1,234. onTextChanged records whether the edited text
 * holds the decimal separator; afterTextChanged then strips the symbol and grouping, parses the
 * number, rewrites the text with the fraction or whole-number format and keeps the cursor the same
 * distance from the end.
 */
package com.quadaren.driver.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class NumberTextWatcher implements TextWatcher {

    private static final String TAG = "NumberTextWatcher";
    /**
     * Shared by every instance, so changing it alters the prefix and the stripping for all
     * watchers.
     */
    static String currency_symbol = "$";
    private DecimalFormat fractionFormat;
    private DecimalFormat wholeNumberFormat;
    private EditText editText;
    private boolean hasFractionalPart;

    public NumberTextWatcher(EditText editText, char mdecimalSeparator,char mgroupingSeparator) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator(mdecimalSeparator);
        dfs.setGroupingSeparator(mgroupingSeparator);

        fractionFormat = new DecimalFormat("#,###.##",dfs);
        fractionFormat.setDecimalSeparatorAlwaysShown(true);

        wholeNumberFormat = new DecimalFormat("#,###",dfs);
        this.editText = editText;
        hasFractionalPart = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached while rewriting because setText would otherwise call this method again
        // recursively.
        editText.removeTextChangedListener(this);
        try {
            int inilen, endlen;
            inilen = editText.getText().length();
            String v = s.toString().replace(String.valueOf(fractionFormat.getDecimalFormatSymbols().getGroupingSeparator()), "").replace(currency_symbol,"");
            int sepIndex = v.indexOf(fractionFormat.getDecimalFormatSymbols().getDecimalSeparator());
            // Keeps the typed fraction digits, capped at two: "1.5" stays 1.5, while "1.239" gets
            // a minimum of 2 and, with the pattern's two-digit maximum, formats as 1.24.
            fractionFormat.setMinimumFractionDigits(sepIndex < 0 ? 0 : Math.min(v.length() - sepIndex - 1, 2));
            Number n = fractionFormat.parse(v);
            int cp = editText.getSelectionStart();
            if (hasFractionalPart) {
                Log.i(TAG, "sh hasFractionalPart");
                editText.setText(String.format("%s%s",currency_symbol,fractionFormat.format(n)));
            } else {
                Log.i(TAG, "sh hasFractionalPart NOT NOT");
                editText.setText(String.format("%s%s",currency_symbol,wholeNumberFormat.format(n)));
            }
            endlen = editText.getText().length();
            // With the cursor at 5 in "$1234", the text becomes "$1,234", so the length grows from
            // 5 to 6 and the cursor moves to 6.
            int sel = (cp + (endlen - inilen));
            if (sel > 0 && sel <= editText.getText().length()) {
                editText.setSelection(sel);
            } else {
                // Falls back to just before the last character when the shifted cursor would land
                // at 0 or past the end.
                editText.setSelection(editText.getText().length() - 1);
            }
        } catch (NumberFormatException | ParseException nfe) {
            // unparsable input is left as typed
        }
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before afterTextChanged; since the watcher is detached during setText, the flag
        // reflects the user's edit, not the reformatted text.
        hasFractionalPart = s.toString().contains(String.valueOf(fractionFormat.getDecimalFormatSymbols().getDecimalSeparator()));
    }
}
