/*
 * Shows the about text in a transparent WebView by loading an HTML template from assets and
 * filling its %content%, %size%, %dir% and %font% placeholders. The locale from utility.getLang()
 * picks the text direction and font name, while the size is 18 in every branch. The filled page is
 * then handed to the WebView as an HTML string.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import ir.lanveto.sheida.utility.utility;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        WebView webview_about = (WebView) findViewById(R.id.WebView_aboutap);

        //make webview transparent
        webview_about.setBackgroundColor(Color.TRANSPARENT);

        // force utf-8 to set default text encoding to unicode
        webview_about.getSettings().setDefaultTextEncodingName("utf-8");

        // load our template from assets folder
        String templateAbout = utility.loadAssetTextAsString (AboutActivity.this, "about_template.txt");

        // Content is substituted first, so any %size%, %dir% or %font% text inside the about
        // string is also replaced by the later passes.
        templateAbout = templateAbout.replaceAll("%content%",
                                                        getString(R.string.aboutdetail));

        // pick language-specific settings and place them into template
        int fontSize;
        String textDir;
        String font;
        // Switching on a String throws NullPointerException if getLang() returns null. Arabic and
        // Persian share the right-to-left branch with the bdavat font.
        switch (utility.getLang()) {
            case "ar_SA":
            case "fa_IR":
                fontSize = 18;
                textDir = "rtl";
                font = "bdavat";
                break;

            case "en_US":
                fontSize = 18;
                textDir = "ltr";
                font = "times";
                break;
            default:
                fontSize = 18;
                textDir = "";
                font = "bdavat";
        }

        templateAbout = templateAbout.replaceAll("%size%", String.valueOf (fontSize));
        templateAbout = templateAbout.replaceAll("%dir%", textDir);
        templateAbout = templateAbout.replaceAll("%font%", font);



        webview_about.loadDataWithBaseURL(null,
                templateAbout, "text/html", "UTF-8", null);

    }
}
