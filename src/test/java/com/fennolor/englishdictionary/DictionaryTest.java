/*
 * Robolectric tests of the dictionary's word flows: searching Home, opening a meaning, the
 * favourite controls, sharing, speech, the Favourites and History screens, and the stored counts.
 * Most tests start MainActivity on a fresh database, tap a row built by the list's adapter, and
 * build MeaningOfWord from the intent that tap starts. Database rows are read by column index
 * through DBHelper. The assertions show column 3 as the number of times a word was opened and
 * column 4 as its favourite flag, 1 or 0.
 */
package com.fennolor.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.dictionary.db.DictionaryDatabase;
import app.dictionary.ui.FavoritesFragment;
import app.dictionary.ui.HistoryFragment;

import com.fennolor.englishdictionary.db.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The words a list shows, each row made by its own adapter. */
    private static List<String> words(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView inflates a new row every time, so all rows can be read,
            // including ones the ListView never laid out.
            words.add(text(list.getAdapter().getView(i, null, list), R.id.tv_custom_list_word));
        }
        return words;
    }

    /** Taps a row of a word list and opens the meaning that the tap asks for. */
    private static MeaningOfWord openRow(MainActivity main, ListView list, int position) {
        // Robolectric records a started activity instead of launching it. The test therefore takes
        // the intent and builds MeaningOfWord itself, which runs that screen's own start-up.
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_set_id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MeaningOfWord.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MeaningOfWord.class, intent).setup().get();
    }

    private static String column(String id, int column) {
        Cursor row = DBHelper.getInstance().findById(id);
        // getString is called without moving the cursor, so this relies on findById returning it
        // already on its row.
        return row.getString(column);
    }

    @Test
    public void searchListsOnlyWordsStartingWithTheText() {
        MainActivity main = TestSupport.startMain();
        main.home.searchBox.setText("ch");
        // The filtered list arrives through work that is posted back, so the test polls the count
        // instead of reading it at once.
        TestSupport.waitUntil(() -> main.home.adapter.getCount() == 2);
        assertEquals(List.of("chair", "child"), words(main.home.wordList));

        main.home.searchBox.setText("chx");
        // No word starts with "chx", so the list must empty completely.
        TestSupport.waitUntil(() -> main.home.adapter.getCount() == 0);
    }

    @Test
    public void searchTypedBeforeTheFirstLoadKeepsItsMatches() {
        TestSupport.freshDatabase();
        List<Runnable> firstLoad = new ArrayList<>();
        // The paused executor stores the first full load instead of running it. This lets the
        // search text arrive while that load is still pending.
        ShadowPausedAsyncTask.overrideExecutor(firstLoad::add);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.home.searchBox.setText("ch");
        // Waits only for an adapter to exist; the stored load has not run yet.
        TestSupport.waitUntil(() -> main.home.adapter != null);
        // The late load finishes after the search, and the result must still be the two filtered
        // matches, not all 100 words.
        firstLoad.forEach(Runnable::run);
        // Delivers whatever the stored load posted to the main thread before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("chair", "child"), words(main.home.wordList));
    }

    @Test
    public void rowTapOpensTheWordWithItsMeaningAndCountsItInHistory() {
        MainActivity main = TestSupport.startMain();
        MeaningOfWord meaning = openRow(main, main.home.wordList, 0);
        assertEquals("apple", meaning.tv_word.getText().toString());
        assertEquals("સફરજન", meaning.tv_meaning.getText().toString());
        // One opening of apple on a fresh database sets its open count to exactly 1.
        assertEquals("1", column(meaning.word, 3));
    }

    @Test
    public void favouriteButtonTogglesAndTextOnlyAdds() {
        MainActivity main = TestSupport.startMain();
        MeaningOfWord meaning = openRow(main, main.home.wordList, 1);
        // Row 1 starts as not favourite, so the first tap below has to turn it on.
        assertEquals(R.drawable.ic_fav_no, shadowOf(meaning.favButton.getDrawable()).getCreatedFromResId());

        meaning.favButton.performClick();
        assertEquals("1", column(meaning.word, 4));
        assertEquals(R.drawable.ic_fav_yes, shadowOf(meaning.favButton.getDrawable()).getCreatedFromResId());

        // A second tap on the same button turns the flag back off.
        meaning.favButton.performClick();
        assertEquals("0", column(meaning.word, 4));
        assertEquals(R.drawable.ic_fav_no, shadowOf(meaning.favButton.getDrawable()).getCreatedFromResId());

        View addText = meaning.findViewById(R.id.tv_Add_to_Fav);
        // The text control only ever sets the flag, so two taps leave it at 1 instead of toggling
        // it off again.
        addText.performClick();
        addText.performClick();
        assertEquals("1", column(meaning.word, 4));
    }

    @Test
    public void shareSendsTheWordAndItsMeaning() {
        MainActivity main = TestSupport.startMain();
        MeaningOfWord meaning = openRow(main, main.home.wordList, 0);
        meaning.iv_share.performClick();
        Intent chooser = shadowOf(meaning).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, and the text is read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Word :- apple Meaning Of Word:- સફરજન", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void speakIsEnabledOnlyForAvailableEnglishAndSpeaksTheWord() {
        MainActivity main = TestSupport.startMain();
        MeaningOfWord meaning = openRow(main, main.home.wordList, 0);
        ShadowTextToSpeech tts = shadowOf(meaning.textToSpeech);
        // The button is disabled first so the test can see whether onInit turns it on. With no
        // language made available yet, SUCCESS alone must keep it off.
        meaning.iv_speak.setEnabled(false);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(meaning.iv_speak.isEnabled());

        // Once US English is reported available, the same success callback enables the button.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(meaning.iv_speak.isEnabled());
        meaning.iv_speak.performClick();
        assertEquals("apple", tts.getLastSpokenText());
    }

    @Test
    public void favouritesScreenListsFavouritesAndOpensTheirMeaning() {
        MainActivity main = TestSupport.startMain();
        // Row 2 is beautiful; one tap on its heart makes it the only favourite in the fresh
        // database.
        openRow(main, main.home.wordList, 2).favButton.performClick();
        TestSupport.chooseDrawerItem(main, R.id.fav);
        // The screens are platform fragments, so they are looked up through getFragmentManager,
        // not a support manager.
        FavoritesFragment fav = (FavoritesFragment) main.getFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(List.of("beautiful"), words(fav.favList));

        assertEquals("beautiful", openRow(main, fav.favList, 0).tv_word.getText().toString());
    }

    @Test
    public void historyScreenListsOpenedWordsAndOpensTheirMeaning() {
        MainActivity main = TestSupport.startMain();
        // Opening row 3, big, is what puts it in History; no other word has been opened in this
        // fresh database.
        openRow(main, main.home.wordList, 3);
        TestSupport.chooseDrawerItem(main, R.id.history);
        HistoryFragment history = (HistoryFragment) main.getFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(List.of("big"), words(history.historyList));

        assertEquals("big", openRow(main, history.historyList, 0).tv_word.getText().toString());
    }

    @Test
    public void databaseIsCopiedOnlyWhenMissingAndCountsEachOpening() {
        TestSupport.freshDatabase();
        // Built directly rather than through DBHelper, so each call below opens its own connection
        // to the same file.
        DictionaryDatabase database = new DictionaryDatabase(RuntimeEnvironment.getApplication()).open();
        assertEquals(100, database.getWordCount());
        // Two openings of id 7 must give one History row with a count of 2, not two rows.
        database.incrementHistory("7");
        database.incrementHistory("7");
        database.addFavorite("9");

        // A second object over the same file must see the earlier writes. This shows the shipped
        // database is copied only when it is missing, not on every open.
        database = new DictionaryDatabase(RuntimeEnvironment.getApplication()).open();
        Cursor history = database.getHistory();
        assertEquals(1, history.getCount());
        // Read without a move call, so the History and Favourites cursors are expected to come
        // back already on their first row.
        assertEquals("7", history.getString(0));
        assertEquals("2", database.findById("7").getString(3));
        Cursor favorites = database.getFavorites();
        assertEquals(1, favorites.getCount());
        assertEquals("9", favorites.getString(0));
    }

    @Test
    public void upArrowClosesTheMeaning() {
        MainActivity main = TestSupport.startMain();
        MeaningOfWord meaning = openRow(main, main.home.wordList, 0);
        // The toolbar's up arrow arrives as the android.R.id.home menu item.
        shadowOf(meaning).clickMenuItem(android.R.id.home);
        assertTrue(meaning.isFinishing());
    }
}
