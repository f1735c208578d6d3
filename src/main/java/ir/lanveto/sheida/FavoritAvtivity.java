/*
 * Lists the current language's favorite pages by title and opens the tapped one in the page
 * reader, passing its id and FavoritAvtivity as prevActivity so the reader's back button reopens
 * this list. Pages is loaded once in onCreate, and both the inner adapter and the click handler
 * read it by position.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ir.lanveto.sheida.classes.Page;
import ir.lanveto.sheida.utility.MyDatabase;
import ir.lanveto.sheida.utility.utility;

import java.util.ArrayList;

public class FavoritAvtivity extends Activity {
	MyDatabase db;
	PageAdapter pageAdapter;
	ArrayList<Page> Pages;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);

		db = new MyDatabase(this);
		String lang = utility.getLang();
		int lang_id = db.getLang_id(lang);

		String font = "bdavat";
		// Title font: bdavat by default and for language 1, times for language 2.
		if (lang_id == 1) {
			font = "bdavat";
		}
		if (lang_id == 2) {
			font = "times";
		}

		TextView txt_title = (TextView) findViewById(R.id.textView_f);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + font + ".ttf");

		txt_title.setTypeface(face);
		txt_title.setTextSize(25);

		// Read once here; rows follow this list, and nothing on this screen reloads it.
		Pages = (ArrayList<Page>) db.getFavoriteList(lang_id);

		listView = (ListView) findViewById(R.id.list_favorite);

		pageAdapter = new PageAdapter(getApplicationContext());
		listView.setAdapter(pageAdapter);
		listView.setClickable(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {

				try {

					// get page id
					int PageId = Pages.get(pos).getId();

					Intent intent = new Intent(FavoritAvtivity.this, FacebookSlider.class);
					intent.putExtra("prevActivity","FavoritAvtivity");

					intent.putExtra("pageid", PageId);
					// This screen closes itself before launching; the reader rebuilds it from the
					// prevActivity extra when back is pressed.
					finish();

					startActivityForResult(intent, 1);
				} catch (Exception e) {

					String txt = e.getCause().toString();
					Toast.makeText(getApplicationContext(), "error" + txt, Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	// =========Adapter========//

	public class PageAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;

		public PageAdapter(Context context) {

			this.context = context;

		}

		@Override
		public int getCount() {
			return Pages.size();
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// allocate
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// inflater from xml
			View layout = inflater.inflate(R.layout.section_items, null);
			// set id
			TextView textview = (TextView) layout.findViewById(R.id.textViewSection);
			// The tag carries the page id, while getItem and getItemId give null and 0; the click
			// handler finds the page in Pages by position instead.
			textview.setTag(Pages.get(position).getId());
			// set text
			String title = Pages.get(position).getTitle();
			textview.setText(title);

			return layout;
		}

	}
}
