/*
 * Robolectric tests of the Practice quiz and its FinalResult screen. Each quiz test opens Practice
 * from the drawer, waits for the first question, then puts in a seeded Random and loads one more
 * question, so the questions are the same on every run. The tests read QuizFragment's fields
 * directly. correctOptionIndex counts from 1, hence the -1 wherever it indexes the option arrays.
 * The time-based steps are driven through idleFor on the paused main looper.
 */
package com.fennolor.englishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dictionary.ui.AesDecryptor;
import app.dictionary.ui.QuizFragment;

import com.fennolor.englishdictionary.db.DBHelper;

import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Set by startQuiz and used by the tests afterwards, so startQuiz must run first.
     */
    private MainActivity main;

    /** Practice from the drawer; once its first question is in, the next come from a seeded Random. */
    private QuizFragment startQuiz() {
        main = TestSupport.startMain();
        TestSupport.chooseDrawerItem(main, R.id.quiz);
        assertEquals("Practice", main.tv_title.getText().toString());
        QuizFragment quiz = (QuizFragment) main.getFragmentManager().findFragmentById(R.id.frame_container);
        // The first question comes from background work; waiting for it keeps the next load from
        // racing it.
        TestSupport.waitUntil(() -> quiz.questionText != null);
        // A new generator only affects later draws, so a question is loaded again to make the one
        // shown come from seed 3.
        quiz.randomGenerator = new Random(3);
        quiz.loadQuestion();
        return quiz;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int background(LinearLayout option) {
        // Expects plain colour backgrounds; any other drawable would throw ClassCastException
        // here.
        return ((ColorDrawable) option.getBackground()).getColor();
    }

    @Test
    public void questionHoldsTheWordsMeaningInTheCorrectSlot() {
        QuizFragment quiz = startQuiz();
        String word = quiz.questionView.getText().toString();
        // The meanings are stored encrypted, and the decryption key is read from the MyPrefs
        // preferences.
        String key = main.getSharedPreferences("MyPrefs", 0).getString("KEY", "");
        String meaning = null;
        // searchWords returns prefix matches, so only the row whose column 2 equals the word
        // exactly is kept, and its column 3 is decrypted. The loop starts without a move call, so
        // the cursor must already be on its first row.
        for (Cursor rows = DBHelper.getInstance().searchWords(word); !rows.isAfterLast(); rows.moveToNext()) {
            if (rows.getString(2).equals(word)) {
                meaning = AesDecryptor.decryptAes(rows.getString(3), key);
            }
        }
        TextView[] options = {quiz.optionAView, quiz.optionBView, quiz.optionCView, quiz.optionDView};
        // The text must be Gujarati-block characters only, which shows decryption gave readable
        // text and not cipher text.
        assertTrue(meaning, meaning.matches("[\\u0A80-\\u0AFF]+"));
        assertEquals(meaning, options[quiz.correctOptionIndex - 1].getText().toString());
    }

    @Test
    public void everyOptionScoresItsAnswerAndTheNextQuestionFollows() {
        QuizFragment quiz = startQuiz();
        LinearLayout[] options = {quiz.optionALayout, quiz.optionBLayout, quiz.optionCLayout, quiz.optionDLayout};
        int correct = main.getResources().getColor(R.color.correct);
        for (int question = 0; question < 8; question++) {
            // Taps the four options in turn; with seed 3 this gives both right and wrong answers
            // over eight questions, as the last assertion requires.
            int tapped = question % 4;
            boolean right = tapped == quiz.correctOptionIndex - 1;
            int rightBefore = quiz.correctCount, wrongBefore = quiz.incorrectCount, shown = quiz.questionsAnswered;
            assertTrue(options[tapped].isClickable());
            options[tapped].performClick();
            if (right) {
                assertEquals(correct, background(options[tapped]));
                assertEquals(String.valueOf(rightBefore + 1), quiz.correctCountView.getText().toString());
            } else {
                assertEquals(main.getResources().getColor(R.color.incorrect), background(options[tapped]));
                assertEquals(String.valueOf(wrongBefore + 1), quiz.incorrectCountView.getText().toString());
                // On a wrong tap, the right option is also coloured to show the answer.
                assertEquals(correct, background(options[quiz.correctOptionIndex - 1]));
            }
            // Two seconds of looper time ends the answer pause and brings in the next question.
            idleFor(2000);
            assertEquals(shown + 1, quiz.questionsAnswered);
        }
        assertTrue(quiz.correctCount > 0 && quiz.incorrectCount > 0);
    }

    @Test
    public void timeRunningOutEndsTheQuizWithItsCounts() {
        QuizFragment quiz = startQuiz();
        // Answers the current question correctly, so exactly one correct and no incorrect answers
        // are reported.
        new LinearLayout[] {quiz.optionALayout, quiz.optionBLayout, quiz.optionCLayout,
                quiz.optionDLayout}[quiz.correctOptionIndex - 1].performClick();
        idleFor(2000);
        idleFor(61000);
        // The 61 s idle goes past the quiz's time limit, which then starts FinalResult with its
        // counts as string extras.
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(FinalResult.class.getName(), result.getComponent().getClassName());
        assertEquals("2", result.getStringExtra("noQue"));
        assertEquals("1", result.getStringExtra("noCorrect"));
        assertEquals("0", result.getStringExtra("noIncorrect"));
    }

    @Test
    public void resultShowsCountsAndWholePercentagesAndGoesBack() {
        Intent intent = new Intent().putExtra("noQue", "4").putExtra("noCorrect", "2").putExtra("noIncorrect", "0");
        FinalResult result = Robolectric.buildActivity(FinalResult.class, intent).setup().get();
        // FinalResult shows one fewer than noQue, so 4 becomes 3.
        assertEquals("3", result.tv_Que_no.getText().toString());
        assertEquals("2", result.tv_correct_ans.getText().toString());
        assertEquals("0", result.tv_incorrect_ans.getText().toString());
        // Percentages are whole numbers cut down, not rounded: 2 of 3 is 66.67, shown as 66%.
        assertEquals("66%", result.tv_Per_correct.getText().toString());
        assertEquals("0%", result.tv_per_incorrect.getText().toString());
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
    }

    @Test
    public void everyQuestionOffersItsAnswerWithDistractorsFromTheWordList() {
        QuizFragment quiz = startQuiz();
        // A second seed over 500 loads checks that the right meaning is always one of the four
        // options.
        quiz.randomGenerator = new Random(11);
        for (int i = 0; i < 500; i++) {
            quiz.loadQuestion();
            assertTrue(List.of(quiz.optionAView.getText().toString(), quiz.optionBView.getText().toString(),
                    quiz.optionCView.getText().toString(), quiz.optionDView.getText().toString())
                    .contains(quiz.correctAnswer));
        }
    }

    @Test
    public void leavingDuringTheAnswerPauseStartsNoFurtherQuestion() {
        QuizFragment quiz = startQuiz();
        int shown = quiz.questionsAnswered;
        // Option A may be right or wrong; either way the answer pause starts.
        quiz.optionALayout.performClick();
        // Leaving for Home during the pause must drop the pending next question and the timer, so
        // the counter stays where it was.
        TestSupport.chooseDrawerItem(main, R.id.home);
        idleFor(2000);
        idleFor(61000);
        assertEquals(shown, quiz.questionsAnswered);
    }
}
