/*
 * Builds the app information screen the same way as the about screen. An asset template gets two
 * h3 titles plus a detail string as its content, then locale-driven size, direction and font
 * values, and is loaded into a WebView. The chosen font name is also used to load a TTF from
 * assets for a separate TextView, so both views use the same font name.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import ir.lanveto.sheida.utility.utility;

public class AboutAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aboutapp);

        WebView webview_aboutapp = (WebView) findViewById(R.id.WebView_aboutap);

        //make webview transparent
        webview_aboutapp.setBackgroundColor(Color.TRANSPARENT);

        // force utf-8 to set default text encoding to unicode
        webview_aboutapp.getSettings().setDefaultTextEncodingName("utf-8");

        // load our template from assets folder
        String templateAboutapp = utility.loadAssetTextAsString (AboutAppActivity.this, "aboutapp_template.txt");

        String titleaboutapp1 = "<h3>" + getString(R.string.about_app_title_1) + "</h3>";
        String titleaboutapp2 = "<h3>" + getString(R.string.about_app_title_2) + "</h3>";

        templateAboutapp = templateAboutapp.replaceAll ("%content%",
                titleaboutapp1 +
                titleaboutapp2 +
                getString(R.string.about_app_detail));

        // pick language-specific settings and place them into template
        int fontSize = 18;
        String textDir = "";
        String font = "bdavat";
        switch (utility.getLang()) {
            case "fa_IR":
            case "ar_SA":
                textDir = "rtl";
                font = "bdavat";
                break;

            case "en_US":
                textDir = "ltr";
                font = "times";
                break;
        }

        templateAboutapp = templateAboutapp.replaceAll("%size%", String.valueOf (fontSize));
        templateAboutapp = templateAboutapp.replaceAll("%dir%", textDir);
        templateAboutapp = templateAboutapp.replaceAll("%font%", font);

        webview_aboutapp.loadDataWithBaseURL(null,
                templateAboutapp, "text/html", "UTF-8", null);

        TextView aboutapp = (TextView) findViewById(R.id.aboutapp);
        // The asset path follows the font name: en_US gives "fonts/times.ttf", while fa_IR, ar_SA
        // and any other locale give "fonts/bdavat.ttf".
        Typeface faceBT = Typeface.createFromAsset(getAssets(), "fonts/" + font + ".ttf");
        aboutapp.setTypeface(faceBT);
        aboutapp.setTextSize(20);

    }

}
