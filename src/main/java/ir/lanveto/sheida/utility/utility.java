/*
 * Static helpers that format titles as bold HTML spans, read a text asset whole into a string, and
 * fetch the saved locale preference through the application context.
 */
package ir.lanveto.sheida.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import ir.lanveto.sheida.MyApplication;
import ir.lanveto.sheida.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class utility  {

    /**
     * Wraps the title in bold.
     * @param title
     * @return
     */
    public static Spanned getTitleFormat(String title){
       return Html.fromHtml("<b>" + title + "</b>");
    }

    /**
     *
     * @param parentTitle
     * @param subtitle
     * @return String with bold style
     */
    public static Spanned getTitlesubtitleFormat(String parentTitle, String subtitle) {
        // TextUtils.equals also treats two nulls as equal. When the titles match, only the parent
        // title is rendered, followed by a line break, so a title that repeats its parent's is not
        // shown twice.
        if(TextUtils.equals(parentTitle, subtitle)){
            return  Html.fromHtml("<b>" + parentTitle + "<br />");
        }else
            return  Html.fromHtml("<b>" + parentTitle + "<br />"+subtitle+"</b>");



    }

    /**
     * Read all lines from a file into a String
     *
     * @param context
     * @param name Just the file name - no path.
     * @return null in case of error
     */
    public static String loadAssetTextAsString(Context context, String name) {
        // Declared outside the try so the finally block can close it.
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            // readLine strips line endings and a newline goes only between lines. So a file
            // "a\nb\n" becomes "a\nb", with no trailing newline.
            while ( (str = in.readLine()) != null) {
                if (isFirst) isFirst = false;
                else buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            // A failed open or read falls through to return null, after the finally block has
            // closed the reader.
            Log.e("ss", "Error opening asset " + name);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("ss", "Error closing asset " + name);
                }
            }
        }

        return null;
    }
    /**
     *
     * @return Language setting in application
     */

    public static String getLang()
    {
        // Reads the default shared preferences through the application context, so no Context
        // argument is needed. The key is the pref_locale string resource, and an empty string
        // comes back when no locale was saved.
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        String language=sharedPreferences.getString(MyApplication.getContext().getString(R.string.pref_locale),"");
        return language;
    }
}
