// Stand-in for the zenrelia font library's TypefaceManager (no public artifact): registers the fonts that an
// xml resource lists as <font name="..." asset="fonts/....ttf"/> and hands them to the Font* widgets by name.
package com.zenrelia.font;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class TypefaceManager {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private TypefaceManager() {
    }

    public static void initialize(Context context, int xmlRes) {
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                    FONTS.put(parser.getAttributeValue(null, "name"),
                            Typeface.createFromAsset(context.getAssets(), parser.getAttributeValue(null, "asset")));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Bad font list", e);
        } finally {
            parser.close();
        }
    }

    /** The font registered under this name, or null. */
    public static Typeface getTypeface(String name) {
        return FONTS.get(name);
    }
}
