/*
 * Builds a ColorStateList from a color-selector XML stream. The public entry skips to the first
 * start tag and accepts only a "selector" root. It then hands over to the private overload, which
 * continues from that tag. The overload reads each item element at child depth, resolves its color
 * and alpha, and turns the remaining attributes into a state spec. Specs and colors are kept in
 * two parallel arrays that are copied to exact length at the end.
 */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.a.k;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class a_2 {
    /**
     * Event codes follow XmlPullParser: 2 is START_TAG and 1 is END_DOCUMENT, so the loop stops at
     * the first element or at the end of input.
     */
    public static ColorStateList a(Resources resources, XmlPullParser xml, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(xml);
        int type;
        while (true) {
            type = xml.next();
            if (type == 2) {
                break;
            } else if (type == 1) {
                break;
            }
        }
        // Reached only when the stream ends before any element, as with an empty document.
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (name.equals("selector")) {
            return a(resources, xml, attrs, theme);
        }
        throw new XmlPullParserException(xml.getPositionDescription() + ": invalid color state list tag " + name);
    }

    private static ColorStateList a(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Items are children of the selector, one level deeper than its start tag.
        int innerDepth = parser.getDepth() + 1;
        // Both arrays start with room for 20 entries; listSize counts how many are filled, and the
        // arrays returned by d.a replace them on each item.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;
        while (true) {
            int state = parser.next();
            if (state == 1) {
                break;
            }
            int depth = parser.getDepth();
            // Event 3 is END_TAG; a closing tag shallower than the items is the selector's own
            // end, so parsing stops there.
            if (depth < innerDepth && state == 3) {
                break;
            } else if (state == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray a;
                int[] attrsAvailable = k.ColorStateListItem;
                // With a theme, attribute values that refer to theme attributes can resolve;
                // without one, only plain resource values are read.
                if (theme == null) {
                    a = resources.obtainAttributes(attrs, attrsAvailable);
                } else {
                    a = theme.obtainStyledAttributes(attrs, attrsAvailable, 0, 0);
                }
                int baseColor = a.getColor(k.ColorStateListItem_android_color, -65281);
                float alphaMod = 1.0f;
                // The platform alpha attribute takes precedence over the library one; with
                // neither, alphaMod stays 1.0 and the color keeps its own alpha.
                if (a.hasValue(k.ColorStateListItem_android_alpha)) {
                    alphaMod = a.getFloat(k.ColorStateListItem_android_alpha, 1.0f);
                } else if (a.hasValue(k.ColorStateListItem_alpha)) {
                    alphaMod = a.getFloat(k.ColorStateListItem_alpha, 1.0f);
                }
                a.recycle();
                int numAttrs = 0;
                int j = 0;
                // Attributes other than the three excluded ids become state entries: true values
                // are stored as the positive id and false ones negated. For an item with three
                // attributes, one excluded, one true and one false, numAttrs ends at 2 and the
                // trimmed spec holds two entries.
                int[] stateSpec = new int[attrs.getAttributeCount()];
                while (j < stateSpec.length) {
                    int stateResId = attrs.getAttributeNameResource(j);
                    if (!(stateResId == 16843173 || stateResId == 16843551 || stateResId == android.support.v7.a.b_2.alpha)) {
                        int numAttrs2 = numAttrs + 1;
                        if (!attrs.getAttributeBooleanValue(j, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[numAttrs] = stateResId;
                        numAttrs = numAttrs2;
                    }
                    j++;
                }
                int[] stateSpec2 = StateSet.trimStateSet(stateSpec, numAttrs);
                // The color's alpha is scaled and rounded: alpha 255 with alphaMod 0.5 gives
                // Math.round(127.5) = 128.
                int alphaComponent = android.support.v4.c.a_2.b(baseColor, Math.round(((float) Color.alpha(baseColor)) * alphaMod));
                colorList = d.a(colorList, listSize, alphaComponent);
                stateSpecList = (int[][]) d.a(stateSpecList, listSize, stateSpec2);
                listSize++;
            }
        }
        // Only the filled entries are copied, so a selector with no items gives a list with zero
        // entries.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
