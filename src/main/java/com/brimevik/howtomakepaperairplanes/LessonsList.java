/*
 * Shows the lesson list by having an ArrayAdapter fill each row's first line from DataBase.TITLES
 * and then set the icon and second line from DataBase.ICONS and DataBase.INFO at the same
 * position. The three arrays must therefore line up by index and be at least as long as TITLES. A
 * tap starts Preview and passes only the row's position.
 */
package com.brimevik.howtomakepaperairplanes;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the lessons. Each row shows the lesson's icon, title and info; a tap opens Preview with
 * the row's position as "id".
 */
public class LessonsList extends ListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_list);
        setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item, R.id.firstLine, DataBase.TITLES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView reuses convertView when it is given and writes the title; the icon
                // and info are set again on every call, so a recycled row never keeps another
                // lesson's values.
                View row = super.getView(position, convertView, parent);
                ((ImageView) row.findViewById(R.id.icon)).setImageResource(DataBase.ICONS[position]);
                ((TextView) row.findViewById(R.id.secondLine)).setText(DataBase.INFO[position]);
                return row;
            }
        });
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent myIntent = new Intent(v.getContext(), Preview.class);
        // The position is sent rather than the long id; for an ArrayAdapter both are the same
        // index, so row 4 sends 4.
        myIntent.putExtra("id", position);
        startActivity(myIntent);
    }
}
