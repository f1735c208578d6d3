package ir.lanveto.sheida;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows a list that grows by one item per addItems call. The adapter wraps subMenu directly, so
 * items added to that list appear once notifyDataSetChanged is called.
 */
public class ContentListActivity extends Activity {

    ArrayList<String> subMenu;
    ArrayAdapter<String> adapter;
    int clickCounter=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_list);
        subMenu = new ArrayList<String>();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, subMenu);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

    }

    public void addItems(View v) {
        // Post-increment labels the first item "Clicked : 0", then 1, and so on. A new activity
        // instance starts again from an empty list and 0.
        subMenu.add("Clicked : "+clickCounter++);
        adapter.notifyDataSetChanged();
    }
}
