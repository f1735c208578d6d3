/*
 * Shows one page of the current language in a WebView beside a slide-out menu that lists the
 * page's top-level parent and that parent's child pages. onCreate loads every page once into
 * allpages. It then takes the starting page id from a section id or a page id extra, derives
 * Parent_id and renders through SetText, which fills the HTML template read from temp.txt with the
 * page's sections. Picking a menu item renders that subpage the same way and then moves Page_id to
 * it, so the favorite, share, setting and search buttons act on the page last shown. The static
 * menuOut flag is shared by the slide button, scrollWebView and MyWebViewClient to track whether
 * the menu is open.
 */
package ir.lanveto.sheida;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ir.lanveto.adapter.PageAdapter;
import ir.lanveto.sheida.classes.Page;
import ir.lanveto.sheida.classes.Section;
import ir.lanveto.sheida.utility.MyDatabase;
import ir.lanveto.sheida.utility.utility;

import java.util.ArrayList;
import java.util.Map;

/**
 * Page ids are 1-based throughout: page N is read as allpages.get(N - 1), so getAllPages must
 * return every page, ordered by id with no gaps.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FacebookSlider extends Activity {
	FacebookSlideView scrollView;
	/**
	 * Static, so one value is shared by every instance of this activity; true means the menu is on
	 * screen, and each slide-button click flips it.
	 */
	static boolean menuOut = false;

	ArrayList<Page> allpages;
	ArrayList<String> subMenu;
	ArrayList<Integer> subMenu_order;
	ArrayList<Page> subpages;
	PageAdapter pageAdapter;

	WebView webView;
	TextView txt_title;
	LinearLayout mainbg;

	boolean issubpage = false;
	boolean isScan = false;
	/**
	 * Id of the page shown now, read as allpages.get(Page_id - 1); menu clicks overwrite it with
	 * the chosen subpage id.
	 */
	int Page_id;
	/**
	 * Top-level page for Page_id: Page_id itself when its parent id is 0, else that parent id. It
	 * is set once in onCreate and picks both the menu entries and the background.
	 */
	int Parent_id;
	Button imagefavorite, share, btnSlide;
	Button btnsetting;
	Button searchbtn;
	int btnWidth;
	ProgressDialog mProgress;
	AlertDialog.Builder alert;
	/**
	 * pageTemplate keeps temp.txt with size, direction and font already filled in, and %content%
	 * is replaced on each render. section_ref_html adds a link whose title carries the reference
	 * text, which is handed to the ok bridge on tap.
	 */
	String pageTemplate, section_ref_html, section_noref_html;
	View app, menu;
	String font;
	Handler handler = new Handler();
	int lang_id;

	/**
	 * loadingFinished and redirect are driven by MyWebViewClient: a URL override that arrives
	 * while a load is still running marks a redirect, so that load's finish is not taken as the
	 * end.
	 */
	boolean loadingFinished = true;
	boolean redirect = false;
	boolean isWebHistory = false;
	private MyDatabase db;

	

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// permitAll lifts every StrictMode check on this thread, which is the UI thread the
			// database calls below run on.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		scrollView = (FacebookSlideView) inflater.inflate(R.layout.screen_scroll_with_list_menu, null);
		setContentView(scrollView);

		menu = inflater.inflate(R.layout.horz_scroll_menu, null);
		app = inflater.inflate(R.layout.screen_facebook_slider, null);
		webView = (WebView) app.findViewById(R.id.webView);
		webView.setBackgroundColor(Color.parseColor("#B2ffffff"));

		ViewGroup tabBar = (ViewGroup) app.findViewById(R.id.tabBar);

		webView.getSettings().setDefaultTextEncodingName("utf-8");

		// Font size
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// 15 is used until a size has been saved under KEY_FONT_SIZE.
		float fontsize = prefs.getFloat("KEY_FONT_SIZE", 15);
		String lang = utility.getLang();
		db = new MyDatabase(this);
		lang_id = db.getLang_id(lang);
		String dir = null;
		// Only these three codes set dir and font; any other code leaves both null, and replaceAll
		// below throws NullPointerException on a null replacement.
		switch (lang) {
		case "fa_IR":
			dir = "rtl";
			font = "byekan";
			break;
		case "en_US":
			dir = "ltr";
			font = "times";
			break;
		case "ar_SA":
			dir = "rtl";
			font = "byekan";
			break;
		default:
			break;
		}

		pageTemplate = utility.loadAssetTextAsString(this, "temp.txt");

		section_ref_html = "%section%\n" + "<a id='ref2' title='%ref%' href='javascript:void(0)' "
				+ "onclick='ok.performClick(this.title);'><li  class=\"fa\">&#xf075;</li></a>";

		section_noref_html = "%section%";

		// These placeholders are filled by a regex replaceAll; the page text is put in later by a
		// plain replace, so a '$' or backslash in it is copied as is. The cast truncates the size,
		// e.g. 15.7 becomes "15".
		pageTemplate = pageTemplate.replaceAll("%size%", String.valueOf((int) fontsize));
		pageTemplate = pageTemplate.replaceAll("%dir%", dir);
		pageTemplate = pageTemplate.replaceAll("%font%", font);

		webView.getSettings().setJavaScriptEnabled(true);
		// Exposed to page scripts as the object ok; performClick shows the text it receives, a
		// section's references, in a themed dialog set in the byekan font.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void performClick(String text) {

				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						new ContextThemeWrapper(FacebookSlider.this, R.style.AlertDialogCustom));

				LayoutInflater inflater = FacebookSlider.this.getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.alert_label_editor, null);
				dialogBuilder.setView(dialogView);

				final TextView alertText = (TextView) dialogView.findViewById(R.id.alertmessage);
				alertText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf"));
				alertText.setText(text);
				AlertDialog alertDialog = dialogBuilder.create();
				alertDialog.show();
			}
		}, "ok");
		// Title
		txt_title = (TextView) app.findViewById(R.id.title_container);
		mainbg = (LinearLayout) app.findViewById(R.id.mainbg);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/btitr.ttf");
		// Title font: btitr by default and for language 1, bod for language 2.
		if (lang_id == 1) {
			face = Typeface.createFromAsset(getAssets(), "fonts/btitr.ttf");
		}
		if (lang_id == 2) {
			face = Typeface.createFromAsset(getAssets(), "fonts/bod.ttf");
		}

		try {
			// show fonts in layout
			txt_title.setTypeface(face);

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		// get allpages list from database
		allpages = (ArrayList<Page>) db.getAllPages(lang_id);

		// get section id
		int section_id = getIntent().getIntExtra("section_id", 0);

		// A section_id extra wins over pageid. With neither extra, Page_id stays 0 and
		// allpages.get(-1) below throws.
		if (section_id != 0) {
			Page_id = db.getSectionPageId(section_id, lang_id);
		} else {
			Page_id = getIntent().getIntExtra("pageid", 0);
		}

		imagefavorite = (Button) app.findViewById(R.id.favimg);

		updatefavoriteStatus(Page_id);

		imagefavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The stored flag is read on each click, not the button's look, so the toggle
				// always follows the database.
				if (db.isfavorite(Page_id)) {

					imagefavorite.setBackgroundResource(R.drawable.action_notrated);
					Toast.makeText(getApplicationContext(), R.string.removefromfav, Toast.LENGTH_SHORT).show();
					db.removeFromFavorite(Page_id);

				} else {
					imagefavorite.setBackgroundResource(R.drawable.action_rated);
					Toast.makeText(getApplicationContext(), R.string.addedtofav, Toast.LENGTH_SHORT).show();
					db.insertToFavorite(Page_id);

				}

			}
		});

		// Share img
		share = (Button) app.findViewById(R.id.sharebtn);

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				// Page_id - 1 turns the 1-based id into a list index; e.g. page 12 shares
				// allpages.get(11) without its references.
				intent.putExtra(Intent.EXTRA_TEXT, allpages.get(Page_id - 1).getContentWithoutRef());
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.shareit)));
			}
		});

		btnsetting = (Button) app.findViewById(R.id.btnsetting);
		btnsetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intentSetting = new Intent(FacebookSlider.this, SettingActivity.class);
				intentSetting.putExtra("prevActivity", "FacebookSlider");
				intentSetting.putExtra("pageid", Page_id);
				// finish drops this screen from the back stack, so the pageid extra is the only
				// thing that tells SettingActivity which page was open.
				finish();
				startActivity(intentSetting);

			}
		});
		searchbtn = (Button) app.findViewById(R.id.searchbtn);
		searchbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intentSearch = new Intent(FacebookSlider.this, SearchActivity.class);
				intentSearch.putExtra("prevActivity", "FacebookSlider");
				intentSearch.putExtra("pageid", Page_id);
				finish();
				startActivity(intentSearch);

			}
		});

		// get parent id
		if (allpages.get(Page_id - 1).getParentId() == 0) {
			Parent_id = Page_id;
		} else {

			Parent_id = allpages.get(Page_id - 1).getParentId();
		}

		// set background parent pages
		Map<Integer, Integer> pagesmap = db.getMainPageIds();
		// Unboxing to int throws NullPointerException when Parent_id has no entry in the map.
		int backgroundId = pagesmap.get(Parent_id);
		setBackground(backgroundId);

		// The parent page goes first, so menu position 0 reopens the parent and later positions
		// are the rows db.getPages returns.
		subpages = new ArrayList<Page>();
		subpages.add(allpages.get(Parent_id - 1));
		// get subpages for menu
		subpages.addAll(db.getPages(Parent_id, lang_id));

		// Titles and orders are kept in lists parallel to subpages, with the same index for the
		// same page.
		subMenu = new ArrayList<String>(subpages.size());
		subMenu_order = new ArrayList<>(subpages.size());
		for (int i = 0; i < subpages.size(); i++) {
			subMenu.add(subpages.get(i).getTitle());
			subMenu_order.add(subpages.get(i).getOrder());
		}

		// set first page or selected page from horizontal menu
		SetText(Page_id);

		// The adapter shows subpages itself, so a list position maps straight to
		// subpages.get(pos).
		pageAdapter = new PageAdapter(FacebookSlider.this, R.layout.link, subpages);
		ListView ln = (ListView) menu.findViewById(R.id.list);
		ln.setAdapter(pageAdapter);

		// on click item
		ln.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {

				try {

					ArrayList<Section> contentSubPage = subpages.get(pos).getSections();
					ArrayList<String> refContentSubPage = new ArrayList<String>(contentSubPage.size());
					for (Section s : contentSubPage) {
						refContentSubPage.add(s.getReferencesString());
					}

					Log.i("here is error", "hereeeeeeeeeee");

					webView.setVisibility(View.VISIBLE);
					webView.getSettings().setJavaScriptEnabled(true);
					// Forcing menuOut to true makes scrollWebView take its hide branch and scroll
					// the menu off screen. It is reset right after so the slide button's next tap
					// opens the menu.
					menuOut = true;
					scrollWebView(scrollView, menu);

					webView.setWebViewClient(new MyWebViewClient());
					menuOut = false;

					// When the first section has no references, only that first section is shown
					// through the plain template; otherwise all sections are joined with reference
					// links.
					if (refContentSubPage.isEmpty() || refContentSubPage.size() == 0
							|| refContentSubPage.get(0) == null || refContentSubPage.get(0).isEmpty()) {
						txt_title.setText(utility.getTitlesubtitleFormat(allpages.get(Parent_id - 1).getTitle(),
								subpages.get(pos).getTitle()));
						webView.loadDataWithBaseURL(null,
								getHtmlformatPage(contentSubPage.get(0)), "text/html", "UTF-8", null);
					} else {
						txt_title.setText(utility.getTitlesubtitleFormat(allpages.get(Parent_id - 1).getTitle(),
								subpages.get(pos).getTitle()));
						webView.loadDataWithBaseURL(null,
								getHtmlformatPage(contentSubPage, refContentSubPage), "text/html", "UTF-8", null);

					}

					// Page_id moves only after rendering succeeds, so if it throws, the favorite
					// star and share still refer to the page shown before.
					Page_id = subpages.get(pos).getId();
					updatefavoriteStatus(Page_id);
					issubpage = true;

				} catch (Exception e) {

					// Shows the cause when there is one, otherwise the exception itself.
					String error = String.valueOf(e.getCause() != null ? e.getCause() : e);
					Toast.makeText(getApplicationContext(), "error" + error, Toast.LENGTH_SHORT).show();
				}
			}

		});

		btnSlide = (Button) tabBar.findViewById(R.id.BtnSlide);
		btnSlide.setOnClickListener(new ClickListenerForScrolling(scrollView, menu));

		final View[] children = new View[] { menu, app };

		// Scroll to app (view[1]) when layout finished.
		int scrollToViewIdx = 1;
		// SizeCallbackForMenu narrows the menu by the slide button's width once layout is
		// measured.
		scrollView.initViews(children, scrollToViewIdx, new SizeCallbackForMenu(btnSlide));

	}

	/**
	 * Toggles the menu on each slide-button click: when closed it scrolls to x 20 rather than 0 to
	 * show the menu, when open it scrolls to the menu's width to hide it, then flips the shared
	 * menuOut.
	 */
	static class ClickListenerForScrolling implements View.OnClickListener {
		FacebookSlideView scrollView;
		View menu;

		public ClickListenerForScrolling(FacebookSlideView scrollView, View menu) {
			super();
			this.scrollView = scrollView;
			this.menu = menu;
		}

		@Override
		public void onClick(View v) {

			// The measured width is 0 until the menu has been laid out, so a click before that
			// scrolls to 0.
			int menuWidth = menu.getMeasuredWidth();

			// Ensure menu is visible
			menu.setVisibility(View.VISIBLE);

			if (!menuOut) {
				Log.d("===slide==", "Scroll to right");
				Log.d("===clicked==", "clicked");
				// Scroll near 0 to reveal menu
				int left = 20;
				scrollView.smoothScrollTo(left, 0);
			} else {
				Log.d("===slide==", "Scroll to left");
				Log.d("===clicked==", "clicked");
				// Scroll to menuWidth so menu isn't on screen.
				int left = menuWidth;
				scrollView.smoothScrollTo(left, 0);
			}
			menuOut = !menuOut;
		}

	}

	/**
	 * Renders page pageid into the WebView and sets the title to the page title alone for a parent
	 * page, or to parent and page titles otherwise. The title choice reads the fields Page_id and
	 * Parent_id, not the argument, so callers pass Page_id.
	 */
	private void SetText(int pageid) {

		// getSections
		ArrayList<Section> contentPages = allpages.get(pageid - 1).getSections();
		ArrayList<String> refContentPages = new ArrayList<String>(contentPages.size());
		// A failure part-way leaves refContentPages shorter than contentPages; the check below
		// looks only at entry 0.
		try {

			for (Section s : contentPages) {
				refContentPages.add(s.getReferencesString());
			}

		} catch (Exception e) {
			e.getMessage();
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyWebViewClient());

		if (Page_id == Parent_id) {

			txt_title.setText(utility.getTitleFormat(allpages.get(Page_id - 1).getTitle()));
		} else {
			txt_title.setText(utility.getTitlesubtitleFormat(allpages.get(Parent_id - 1).getTitle(),
					allpages.get(Page_id - 1).getTitle()));

		}

		if (refContentPages.isEmpty() || refContentPages.size() == 0 || refContentPages.get(0) == null
				|| refContentPages.get(0).isEmpty()) {
			webView.loadDataWithBaseURL(null, getHtmlformatPage(contentPages.get(0)),
					"text/html", "UTF-8", null);
		} else {
			webView.loadDataWithBaseURL(null, getHtmlformatPage(contentPages, refContentPages), "text/html",
					"UTF-8", null);
		}

	}

	/**
	 * Runs each section through section_ref_html with its content in %section% and its reference
	 * in %ref%, then places the joined text in %content%. references must have at least as many
	 * entries as contents.
	 */
	public String getHtmlformatPage(ArrayList<Section> contents,
			ArrayList<String> references) {

		String Content = "";
		for (int i = 0; i < contents.size(); i++) {

			if (references.get(i).trim() != "") {

				// Single quotes become &#39; because the title attribute is single-quoted; e.g.
				// It's becomes It&#39;s inside title='...'.
				Content += section_ref_html.replace("%section%", contents.get(i).getContent()).replace("%ref%",
						references.get(i).replace("'", "&#39;"));

			}

		}
		return pageTemplate.replace("%content%", Content);
	}

	/**
	 * Renders one section with no reference link: its content fills %section%, which then fills
	 * %content%.
	 */
	public String getHtmlformatPage(Section contents) {

		String Content = section_noref_html.replace("%section%", contents.getContent());
		return pageTemplate.replace("%content%", Content);
	}

	/**
	 * Sets the star background from the stored favorite flag of paid; it is called on load and
	 * after each menu pick, so it follows Page_id.
	 */
	public void updatefavoriteStatus(int paid) {

		if (db.isfavorite(paid)) {
			try {
				imagefavorite.setBackgroundResource(R.drawable.action_rated);

			} catch (Exception e) {
				e.getMessage();
			}
		} else {

			try {
				imagefavorite.setBackgroundResource(R.drawable.action_notrated);
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Loads each navigated URL in this same WebView and returns true, and uses loadingFinished and
	 * redirect so that only the last page of a redirect chain dismisses mProgress. Any page start
	 * also marks the menu as closed.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadingFinished = false;
			menuOut = false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A new URL that arrives before the previous load has finished counts as a redirect.
			if (!loadingFinished) {
				redirect = true;
			}

			loadingFinished = false;
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Trace: A starts, B is requested before A finishes, so redirect is true; A's finish
			// takes the else branch and resets it; B starts and finishes with redirect false, so
			// loadingFinished becomes true and the dialog is dismissed.
			if (!redirect) {
				loadingFinished = true;
			}

			if (loadingFinished && !redirect) {
				// HIDE LOADING IT HAS FINISHED
				if (mProgress != null && mProgress.isShowing()) {
					mProgress.dismiss();
					menuOut = false;
				}

			} else {
				redirect = false;
			}

		}

	}

	/**
	 * Maps the id from getMainPageIds to a background: ids 1 to 7 each have their own drawable,
	 * and any other id gets birth, the same as 1.
	 */
	private void setBackground(int id) {
		switch (id) {
		case 1:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.birth));
			break;
		case 2:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.tejarat));

			break;
		case 3:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.knowledge));

			break;
		case 4:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.marriage));

			break;
		case 5:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.life));

			break;
		case 6:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.historical));

			break;
		case 7:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.death));

			break;

		default:
			mainbg.setBackgroundDrawable(getResources().getDrawable(R.drawable.birth));

			break;
		}

	}

	/**
	 * Unlike ClickListenerForScrolling, this scrolls to 0 rather than 20 when closed and always
	 * ends with menuOut false instead of flipping it.
	 */
	private void scrollWebView(FacebookSlideView scrollView, View menu) {

		int menuWidth = menu.getMeasuredWidth();

		// Ensure menu is visible
		menu.setVisibility(View.VISIBLE);

		if (!menuOut) {
			Log.d("===slide==", "Scroll to right");
			// Scroll to 0 to reveal menu
			int left = 0;
			scrollView.smoothScrollTo(left, 0);
		} else {
			Log.d("===slide==", "Scroll to left");
			// Scroll to menuWidth so menu isn't on screen.
			int left = menuWidth;
			scrollView.smoothScrollTo(left, 0);
		}
		menuOut = false;
	}

	/**
	 * Sizes the two child views: the app view gets the full width and height, and the menu at
	 * index 0 gets the width less the slide button's. E.g. 480 wide with a 60 wide button gives a
	 * 420 wide menu.
	 */
	static class SizeCallbackForMenu implements FacebookSlideView.SizeCallback {
		int btnWidth;
		View btnSlide;

		public SizeCallbackForMenu(View btnSlide) {
			super();
			this.btnSlide = btnSlide;
		}

		@Override
		public void onGlobalLayout() {
			// getViewSize reads this value, so it is still 0 if the sizes are asked for before
			// this runs.
			btnWidth = btnSlide.getMeasuredWidth();
			System.out.println("btnWidth=" + btnWidth);
		}

		@Override
		public void getViewSize(int idx, int w, int h, int dims[]) {
			dims[0] = w;
			dims[1] = h;
			final int menuIdx = 0;
			if (idx == menuIdx) {
				dims[0] = w - btnWidth;
			}
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// The favorites screen finished itself before opening this one, so it is started again
		// only when prevActivity names it; any other caller just gets this screen closed.
		String prevActivity = getIntent().getStringExtra("prevActivity");

		if (prevActivity != null && prevActivity.contains("FavoritAvtivity")) {

			Intent next = new Intent(FacebookSlider.this, FavoritAvtivity.class);
			finish();

			startActivity(next);

		} else {
			finish();

		}
	}
}
