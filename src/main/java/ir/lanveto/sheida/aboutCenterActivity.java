/*
 * Shows an about page in a WebView by filling an HTML template from the assets with localized
 * text, a text direction, a font name and a font size. The template's %content%, %size%, %dir% and
 * %font% placeholders are replaced one after another, and the result is then loaded as HTML.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import ir.lanveto.sheida.utility.utility;

public class aboutCenterActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutcenter);

        WebView webView = (WebView) findViewById(R.id.WebView_aboutap);
        // Transparent, so the layout background shows through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        String templateAbout=utility.loadAssetTextAsString(this,"about_template.txt");
        // The six string resources are joined with <br>, one per line. replaceAll reads its
        // replacement as a regex replacement string, so a '$' or '\' in that text would be treated
        // specially.
        templateAbout=templateAbout.replaceAll("%content%", String.format("%s<br>%s<br>%s<br>%s<br>%s<br>%s",
                getResources().getString(R.string.about_center_detail),
                getResources().getString(R.string.about_center_detail_p1),
                getResources().getString(R.string.about_center_detail_p2),
                getResources().getString(R.string.about_center_detail_p3),
                getResources().getString(R.string.about_center_detail_p4),
                getResources().getString(R.string.about_center_detail_p5)
                ));
        String lang=utility.getLang();
        String font="bdavat";
        String dir="";

        // Farsi and Arabic render right-to-left in bdavat, English left-to-right in times. Other
        // locales keep bdavat and leave dir empty.
        switch (lang){
            case "fa_IR":
                dir="rtl";
                font="bdavat";
                break;
            case "ar_SA":
                dir="rtl";
                font="bdavat";
                break;
            case "en_US":
                dir="ltr";
                font="times";
                break;
            default:
                break;

        }

        // The size is the constant 18 for every language.
        templateAbout=templateAbout.replaceAll("%size%", String.valueOf(18));
        templateAbout=templateAbout.replaceAll("%dir%", dir);
        templateAbout=templateAbout.replaceAll("%font%",font);
        // With a null base URL, the page is rendered directly from the string as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, templateAbout, "text/html", "UTF-8", null);
    }
}
