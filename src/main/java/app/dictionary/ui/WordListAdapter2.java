/*
 * Shows each row of the given cursor in a list as a word and its meaning, and opens MeaningOfWord
 * for a tapped row. getCount follows the cursor's row count, and getView moves the cursor to the
 * requested position before reading columns 0 to 2, so the cursor position is shared state that
 * changes on every bind. Rows reuse their child views through ViewHolder tags.
 */
package app.dictionary.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolor.englishdictionary.MeaningOfWord;
import com.fennolor.englishdictionary.R;

public class WordListAdapter2 extends BaseAdapter {

    public Cursor cursor;
    public Context context =null;
    public LayoutInflater inflater = null;
    public SharedPreferences prefs;
    /**
     * Re-read from the "KEY" preference on every getView call, so a changed key takes effect on
     * the next bind.
     */
    public String key = "";

    public WordListAdapter2(Context c, Cursor cur) {

        this.context = c;
        this.cursor = cur;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = this.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by their position; getItem returns no row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        // New views are inflated once and tagged with a ViewHolder; recycled views reuse that tag
        // instead of repeating the findViewById lookups.
        if (convertView == null) {
            try {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.custom_list_word_inflater, null, false);
                holder.wordView = (TextView) convertView.findViewById(R.id.tv_custom_list_word);
                holder.meaningView = (TextView) convertView.findViewById(R.id.tv_custom_list_mean);
                holder.container = (LinearLayout) convertView.findViewById(R.id.ll_set_id);
                convertView.setTag(holder);
            }
            catch (Exception e) {
                e.printStackTrace();
                System.out.println("Exception in List View:- "+e);
                return convertView;
            }
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
                // The cursor is repositioned on every bind because the list can ask for positions
                // in any order.
                cursor.moveToPosition(position);
                Typeface languageFont = Typeface.createFromAsset(context.getAssets(), "fonts/shruti.ttf");
                holder.meaningView.setTypeface(languageFont);
                key = prefs.getString("KEY", "");

                // Column 1 is shown as the word; column 2, passed through AesDecryptor.decryptAes
                // with the stored key, is shown as the meaning.
                holder.wordView.setText(cursor.getString(1).trim());
                holder.meaningView.setText(AesDecryptor.decryptAes(cursor.getString(2).trim(), key));
                // Column 0 is stored on the container so the click handler reads this row's value
                // from the view, not from the cursor, which will have moved by the time of the
                // tap.
                holder.container.setTag(cursor.getString(0).trim());

                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag's text is sent to MeaningOfWord under the "Word" extra.
                        String word = String.valueOf(v.getTag());
                        Intent i = new Intent(context, MeaningOfWord.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Word", word);
                        System.out.println("Position:- " + word);
                        i.putExtras(bundle);
                        context.startActivity(i);
                    }
                });
            }
            catch (Exception e) {
                // A binding error is logged and the view is still returned, possibly only partly
                // filled.
                e.printStackTrace();
                System.out.println("Exception in List View:- "+e);
            }
            return convertView;
        }

    public class ViewHolder {
        public TextView wordView;
        public TextView meaningView;
        public LinearLayout container;
    }

}
