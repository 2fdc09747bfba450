/*
 * Binds word rows from a cursor. Column 2 is the shown word, and column 3 is a Base64 meaning
 * decrypted with the "KEY" preference through AesDecryptor. Column 1 goes into the row's tag.
 * Tapping a row starts MeaningOfWord with that tag in the "Word" extra.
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
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolor.englishdictionary.MeaningOfWord;
import com.fennolor.englishdictionary.R;

public class WordListAdapter extends CursorAdapter {
    public SharedPreferences prefs;
    /**
     * Empty until the first bindView, which replaces it with the stored key.
     */
    public String prefKey;

    public WordListAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        // The "KEY" value, or "" when none is stored, is read later in bindView, not here.
        prefKey = "";
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        TextView TxtMean = (TextView) view.findViewById(R.id.tv_custom_list_mean);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_set_id);
        // The Gujarati-capable font asset is loaded on every bind, and applies only to the meaning
        // text.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/shruti.ttf");
        TxtMean.setTypeface(tf);
        // Read again for every row, so a key stored after the adapter was built is still picked
        // up.
        prefKey = prefs.getString("KEY", "");
        TextView TxtWord = (TextView) view.findViewById(R.id.tv_custom_list_word);
        // Trimmed, so leading and trailing spaces in the stored word never show.
        TxtWord.setText(cursor.getString(2).trim());
        String mean = cursor.getString(3).trim();
        TxtMean.setText(AesDecryptor.decryptAes(mean, prefKey));
        // The tag holds column 1, not the shown column 2; the click handler reads it back with
        // String.valueOf.
        layout.setTag(cursor.getString(1).trim());

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String word = String.valueOf(v.getTag());
                Intent intent = new Intent(context, MeaningOfWord.class);
                Bundle bundle = new Bundle();
                bundle.putString("Word", word);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Only inflates the row layout; every field is filled in bindView, which also handles
        // recycled rows.
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return layoutInflater.inflate(R.layout.custom_list_word_inflater, parent, false);
    }
}
