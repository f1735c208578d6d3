/*
 * Searches section text in the database and lists matching excerpts with the query highlighted.
 * The search button checks the query length, loads sections for the current language through
 * MyDatabase.getSections and binds a new SectionAdapter. Tapping a row opens FacebookSlider on
 * that section. The Sections list and the txv field are shared between the click handler and the
 * adapter, so the adapter is bound only after both are set. Back navigation returns to
 * FacebookSlider when that screen named itself as the caller.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ir.lanveto.sheida.classes.Section;
import ir.lanveto.sheida.utility.MyDatabase;
import ir.lanveto.sheida.utility.utility;

import java.util.ArrayList;

public class SearchActivity extends Activity {

    ListView listView;
    EditText txv;
    /**
     * Holds the results of the latest search; it is replaced on every search and read by position
     * in both the adapter and the row click handler.
     */
    ArrayList<Section>Sections;
    SectionAdapter sectionadapter;
    MyDatabase db;
    int lang_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);


        try {
            db = new MyDatabase(this);
            String lang = utility.getLang();
            // The language code from utility.getLang is turned into a database id once, and every
            // later search is limited to that id.
            lang_id =db.getLang_id(lang);

            ImageButton btns = (ImageButton) findViewById(R.id.btnsearch);
            btns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    txv = (EditText) findViewById(R.id.txtsearch);
                    // A query shorter than three characters gets a toast and no database call.
                    if (txv.length() < 3) {
                        Toast.makeText(getApplicationContext(), R.string.serch_length, Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        // The query is lower-cased before the lookup, and getView lower-cases both
                        // sides again when it locates the match.
                        Sections = (ArrayList<Section>) db.getSections(txv.getText().toString().toLowerCase(),lang_id);
                        listView = (ListView) findViewById(R.id.list_search_result);
                        // Each search sets a new adapter, whose count is Sections.size(), so an
                        // empty result leads straight to the not-found toast.
                        sectionadapter = new SectionAdapter(getApplicationContext());
                        listView.setAdapter(sectionadapter);
                        if (sectionadapter.getCount() <= 0) {
                            Toast.makeText(getApplicationContext(),R.string.notfound,Toast.LENGTH_SHORT).show();
                        }
                        listView.setClickable(true);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // The row position indexes directly into Sections, since the
                                    // adapter's getItem returns null.
                                    int sectionId = Sections.get(position).getId();
                                    Intent intent = new Intent(SearchActivity.this, FacebookSlider.class);
                                    intent.putExtra("section_id", sectionId);
                                    startActivityForResult(intent, 1);
                                }
                                catch (Exception ex)
                                {
                                    String txtss =  ex.getCause().toString();
                                    Toast.makeText(getApplicationContext(),"error"+txtss,Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }


                }
            });

        } catch (Exception ex) {
            String txt = ex.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        Intent i=getIntent();
        String prevActivity = i.getStringExtra("prevActivity");
        // If no "pageid" extra was given, -1 is passed on.
        int pageid = i.getIntExtra("pageid",-1);
        // Only a caller that put FacebookSlider in "prevActivity" gets a fresh FacebookSlider on
        // the same page; otherwise the screen just closes.
        if(prevActivity!=null&&prevActivity.contains("FacebookSlider")) {
            Intent iSlider = new Intent(SearchActivity.this, FacebookSlider.class);
            iSlider.putExtra("pageid",pageid);
            SearchActivity.this.finish();
            startActivity(iSlider);
        }
        else
            finish();
    }

    /**
     * Builds one row per entry in Sections, each showing an excerpt around the first match of the
     * text currently in txv.
     */
    public class SectionAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public SectionAdapter(Context a) {
            context = a;
        }

        @Override
        public int getCount() {
            return Sections.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup viewgroup) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call; convertview is not reused.
            View itemView = inflater.inflate(R.layout.section_items, null);
            TextView textview = (TextView) itemView.findViewById(R.id.textViewSection);
            // The text view's tag carries the section id of its row.
            textview.setTag(Sections.get(position).getId());
            String txt = Sections.get(position).getContent();
            int matchIndex =txt.toLowerCase().indexOf(txv.getText().toString().toLowerCase());

            // Show a short excerpt around the first match
            int startof;
            // The excerpt runs from up to 20 characters before the match to 30 characters after
            // its start. For a 200-character text with the match at 50, this gives substring(30,
            // 80). With the match at 10 it gives substring(0, 40). A match near the end is cut off
            // at the text's length.
            if(matchIndex > 20)
                startof=matchIndex-20;
            else
                startof=0;
            int endof;
            if(txt.length()>=matchIndex+30)
                endof=matchIndex+30;
            else
                endof=txt.length();

            // The "..." prefix shifts every position by three, which is why the query is searched
            // for again in the excerpt below instead of reusing matchIndex.
            txt = "..." + txt.substring(startof,endof) + "...";
            SpannableStringBuilder sb = new SpannableStringBuilder(txt);
            //Span to set text color to some RGB value
            final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(0xFF, 0x07, 0x36));

            //Span to make text bold
            final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
            try {
                // The colour and bold spans cover the query's length from its first position in
                // the excerpt. If the query is not found there, indexOf gives -1, setSpan throws,
                // and the catch leaves the row without highlighting.
                sb.setSpan(fcs, txt.toLowerCase().indexOf(txv.getText().toString().toLowerCase()), txt.toLowerCase().indexOf(txv.getText().toString().toLowerCase()) + txv.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sb.setSpan(bss, txt.toLowerCase().indexOf(txv.getText().toString().toLowerCase()), txt.toLowerCase().indexOf(txv.getText().toString().toLowerCase()) + txv.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception ex)
            {
                String ss=ex.getMessage();
            }
            textview.setText(sb);

            return itemView;
        }
    }
}
