/*
 * Shows one dictionary entry. The word passed in the intent is counted in history and looked up
 * through the shared database helper, and its stored meaning is decrypted with a key from shared
 * preferences before it is shown in a custom font. The same open cursor feeds the share action.
 * Favourite state comes from a flag column, and toggling re-reads the row, writes the change and
 * swaps the icon. A TextToSpeech engine speaks the word, and its init callback enables the speak
 * button once US English is usable.
 */
package com.fennolor.englishdictionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dictionary.ui.AesDecryptor;

import com.fennolor.englishdictionary.db.DBHelper;

import java.util.Locale;

public class MeaningOfWord extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public String word;
    public ImageButton favButton;
    public SharedPreferences preferences;
    public Boolean isFavourite = false;
    public Toolbar mtoolbar;
    public TextView tv_word;
    public ImageView iv_share, iv_speak;
    public TextView tv_meaning, tv_title;
    public String tag = MeaningOfWord.class.getSimpleName();
    public TextToSpeech textToSpeech;
    /**
     * cword stays open for the activity's whole life and is closed in onDestroy; cwordwfav is a
     * short-lived re-query closed inside each favourite click.
     */
    public Cursor cwordwfav, cword;


    public String keystr = "";

    @Override
    public void onDestroy() {
        // The speech engine is stopped and shut down to release it, and the long-lived cursor is
        // closed before the superclass teardown.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (cword != null) {
            cword.close();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meaning_of_word);

        mtoolbar = findViewById(R.id.app_bar_simple);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mtoolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        tv_title = findViewById(R.id.textViewActivityTitle);
        tv_title.setText("Meaning of Word");
        tv_word = findViewById(R.id.tv_Meaning_Display_Word);
        tv_meaning = findViewById(R.id.tv_Meaning_Display_Mean);
        iv_share = findViewById(R.id.iv_Share);
        iv_speak = findViewById(R.id.iv_Meaning_Speak);
        favButton = findViewById(R.id.imageButtonAddFav);
        textToSpeech = new TextToSpeech(this, this);

        word = getIntent().getExtras().getString("Word");


        // History is incremented before the lookup, so every opening of this screen counts,
        // including reopening the same word.
        DBHelper.getInstance().incrementHistory(word);
        cword = DBHelper.getInstance().findById(word);
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Moves to the first row; the columns read below are 1 for the word, 2 for the encrypted
        // meaning and 4 for the favourite flag.
        cword.moveToFirst();

        tv_meaning.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf"));
        keystr = preferences.getString("KEY", "");
        tv_word.setText(cword.getString(1).trim());

        // The meaning in column 2 is decrypted with the preference key each time it is shown or
        // shared.
        tv_meaning.setText(AesDecryptor.decryptAes(cword.getString(2).trim(), keystr));
        Log.e(tag, cword.getColumnName(0) + cword.getColumnName(1) + cword.getColumnName(2) + cword.getColumnName(3) + cword.getColumnName(4));


        // Any flag value other than the string "0" counts as favourite.
        isFavourite = !cword.getString(4).equals("0");

        Log.e(tag, " fav is : " + isFavourite);

        updateFavIcon(isFavourite);

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag from a fresh query rather than from isFavourite, so the toggle
                // follows what is stored: "0" adds the word, anything else removes it.
                cwordwfav = DBHelper.getInstance().findById(word);
                if (cwordwfav.getString(4).equals("0")) {
                    DBHelper.getInstance().addFavorite(word);
                    isFavourite = true;
                } else {
                    isFavourite = false;
                    DBHelper.getInstance().removeFavorite(word);
                }
                cwordwfav.close();

                updateFavIcon(isFavourite);
            }
        });


        iv_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/html");
                // Builds "Word :- <word> Meaning Of Word:- <meaning>" from cword, which is why
                // that cursor stays open until onDestroy.
                StringBuilder sb = new StringBuilder();
                sb.append("Word :- ");
                sb.append(cword.getString(1).trim());
                sb.append(" Meaning Of Word:- ");
                sb.append(AesDecryptor.decryptAes(cword.getString(2).trim(), keystr));
                i.putExtra(
                        android.content.Intent.EXTRA_TEXT, sb.toString());
                startActivity(Intent.createChooser(i, "Share using"));
            }
        });

        iv_speak.setOnClickListener(new View.OnClickListener() { // play audio

            @Override
            public void onClick(View arg0) {

                speakWord();
            }
        });

        // This text button only adds the word; it does not check the current state or change the
        // icon or isFavourite.
        findViewById(R.id.tv_Add_to_Fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBHelper.getInstance().addFavorite(word);
            }
        });
    }


    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            int result = textToSpeech.setLanguage(Locale.US);

            // Missing or unsupported US data leaves the speak button as the layout set it; only
            // success enables it.
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                iv_speak.setEnabled(true);

            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; every other item is also reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return true;
        }
    }

    public void speakWord() {
        String data = tv_word.getText().toString();
        System.out.println("String value:- " + data);

        System.out.println("String value from text view:- " + tv_word.getText().toString());

        // Above API 22 the four-argument speak is used, otherwise the older three-argument form;
        // QUEUE_FLUSH drops any utterance still queued or playing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null, null);
        else textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null);

        // A pitch of 0.6 is below the engine's normal 1.0, so the voice is lower.
        textToSpeech.setPitch(0.6f);

    }

    public void updateFavIcon(Boolean iswordfav) {
        if (iswordfav) {
            favButton.setImageResource(R.drawable.ic_fav_yes);
        } else {
            favButton.setImageResource(R.drawable.ic_fav_no);

        }
    }
}
