/*
 * Caches the font asset named by TYPEFACE in a static table, so the asset is read only on the
 * first call and the same Typeface is reused afterwards.
 */
package sg.vallenix.ks.globallogoquiz.adaptors;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypeFaceAdapter {

    private static Hashtable<String, Typeface> sTypeFaces =
            new Hashtable<String, Typeface>(4);

    public static final String TYPEFACE = "showcard-gothic.ttf";

    public static Typeface getTypeFace(Context context){
        Typeface tempTypeface = sTypeFaces.get(TYPEFACE);
        // Only the first call reaches this branch.
        if(tempTypeface == null) {
            tempTypeface = Typeface.createFromAsset(context.getAssets(), TYPEFACE);
            sTypeFaces.put(TYPEFACE, tempTypeface);
        }
        return tempTypeface;
    }
}
