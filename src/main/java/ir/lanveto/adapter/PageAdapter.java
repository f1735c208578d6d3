/*
 * Adapts a list of Page objects to a list view: each row is the given layout, reused when the list
 * passes back an old row, with its text set to that page's title.
 */
package ir.lanveto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.lanveto.sheida.classes.Page;

import java.util.ArrayList;

/**
 * Shows each page's title in one row of the given layout, whose root is a TextView.
 */
public class PageAdapter extends ArrayAdapter<Page> {

    /**
     * Kept so that getView can inflate the same layout for rows the list has not yet created.
     */
    private final int resource;

    public PageAdapter(Context context, int resource, ArrayList<Page> pages) {
        super(context, resource, pages);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while the layout's root is a TextView; a recycled row is reused as
        // it is, and its old text is overwritten below.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false));
        row.setText(getItem(position).getTitle());
        return row;
    }
}
