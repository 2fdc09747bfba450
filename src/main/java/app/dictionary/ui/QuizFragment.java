/*
 * Runs a four-choice word quiz. Each question shows one row's text from the words cursor and
 * offers that row's column-3 value, after AesDecryptor.decryptAes with the "KEY" preference, among
 * three other rows' values. startNextQuestion starts a new QuestionTimer, resets the options, and
 * either fills them through loadQuestion or first counts rows in LoadWordsTask. A click handler
 * such as AnswerClickListener calls disableOptions, the counter methods and
 * highlightCorrectOption, then startFeedbackTimer, whose finish starts the next question.
 * readyForNext decides whether startNextQuestion does anything, and isIdle, false while feedback
 * runs, decides whether an expired QuestionTimer opens FinalResult.
 */
package app.dictionary.ui;

import a.b.k.x;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.c.b.a.a.d;

import com.fennolor.englishdictionary.R;
import com.fennolor.englishdictionary.db.DBHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class QuizFragment extends Fragment {

    /**
     * Reopened by every loadQuestion call; startNextQuestion treats a non-empty cursor as proof
     * that words were already counted, and then skips LoadWordsTask.
     */
    public Cursor wordCursor = null;
    public String questionText, correctAnswer;
    public Random randomGenerator = new Random();
    /**
     * startNextQuestion acts only while this is true and clears it itself; the feedback timer sets
     * it again before each next question, while QuestionTimer expiry, onDestroy and onPause clear
     * it.
     */
    public boolean readyForNext = true;
    /**
     * Set by LoadWordsTask on its background thread and read by loadQuestion as the bound for its
     * random row picks.
     */
    public int wordCount;
    /**
     * questionIndex and distractorIndex are cursor positions; correctOptionIndex is the slot from
     * 1 to 4, meaning A to D, that receives the correct answer.
     */
    public int questionIndex, distractorIndex, correctOptionIndex;
    /**
     * Re-read from the "KEY" preference on each loadQuestion call and passed to
     * AesDecryptor.decryptAes with each column-3 value.
     */
    public String secretKey = "";
    /**
     * Each question gets a fresh QuestionTimer of this length, ticking every timerIntervalMs; its
     * ticks do nothing, so only the total matters.
     */
    public int timerTotalMs = 61000;
    public int timerIntervalMs = 1000;
    /**
     * How long the answer colors stay before the next question starts; the feedback timer ticks
     * every 500 ms during this time.
     */
    public int feedbackDelayMs = 2000;
    public int correctCount = 0;
    public int incorrectCount = 0;
    /**
     * Incremented when a question is started, not when it is answered, so the question currently
     * on screen is already counted.
     */
    public int questionsAnswered = 0;
    public ProgressDialog progressDialog;
    public TextView questionView, optionAView, optionBView, optionCView, optionDView, correctCountView, incorrectCountView;
    public LinearLayout optionALayout, optionBLayout, optionCLayout, optionDLayout;
    public CountDownTimer timer, feedbackTimer;

    public View rootView;
    public SharedPreferences prefs;
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * False while the feedback timer ticks; QuestionTimer opens FinalResult only when this is
     * true, so an expiry during feedback does not end the quiz.
     */
    public boolean isIdle = true;


    /**
     * Starts one question: a new question timer, clickable options reset to colorPrimary, and
     * option texts filled directly or after the word count loads.
     */
    public void startNextQuestion() {
        isIdle = true;

        // The body runs at most once per call because it ends by clearing readyForNext, so a call
        // made while the flag is false does nothing.
        while (readyForNext) {
            // The previous timer is not cancelled here; the feedback timer's onFinish cancels it
            // before calling this method.
            timer = new QuestionTimer(this, timerTotalMs, timerIntervalMs);
            timer.start();
            optionALayout.setClickable(true);
            optionBLayout.setClickable(true);
            optionCLayout.setClickable(true);
            optionDLayout.setClickable(true);
            questionsAnswered++;

            optionALayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            optionBLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            optionCLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            optionDLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            // moveToFirst both checks for at least one row and serves as the branch test; on the
            // first call the cursor is null, so words are counted in the background before
            // loadQuestion runs.
            if (wordCursor != null && wordCursor.moveToFirst()) {
                loadQuestion();
            } else {
                new LoadWordsTask().execute();
            }
            readyForNext = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading");
        // rootView is set in onCreateView, which runs before this method, so these lookups find
        // the inflated views.
        questionView = ((TextView) this.rootView.findViewById(R.id.tv_Test_Question));
        optionAView = ((TextView) this.rootView.findViewById(R.id.tv_Test_OptoinA));
        optionBView = ((TextView) this.rootView.findViewById(R.id.tv_Text_OptionB));
        optionCView = ((TextView) this.rootView.findViewById(R.id.tv_Text_OptionC));
        optionDView = ((TextView) this.rootView.findViewById(R.id.tv_Text_OptionD));
        correctCountView = ((TextView) this.rootView.findViewById(R.id.tv_Test_True));
        incorrectCountView = ((TextView) this.rootView.findViewById(R.id.tv_Test_False));
        optionALayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_Opt_A));
        optionBLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_Opt_B));
        optionCLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_Opt_C));
        optionDLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_Opt_D));
        // The asset font goes only on the four option texts, not on the question or the counters.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/shruti.ttf");
        optionAView.setTypeface(typeface);
        optionBView.setTypeface(typeface);
        optionCView.setTypeface(typeface);
        optionDView.setTypeface(typeface);
        correctCountView.setText(String.valueOf(this.correctCount));
        incorrectCountView.setText(String.valueOf(this.incorrectCount));
        optionALayout.setOnClickListener(new QuizOptionOneListener(this));
        optionBLayout.setOnClickListener(new QuizOptionTwoListener(this));
        optionCLayout.setOnClickListener(new QuizOptionThreeListener(this));
        optionDLayout.setOnClickListener(new AnswerClickListener(this));

        // Runs last because it needs the option layouts found above; readyForNext still has its
        // initial true value, so the first question starts.
        startNextQuestion();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.test_fragment, container, false);

        // loadQuestion reads the "KEY" entry from these preferences, so they must be in place
        // before the first question loads.
        this.prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        x.a(getActivity(), new b.c.b.a.a.t.c() {
            @Override
            public void a(b.c.b.a.a.t.b_2 status) {
            }
        });
        ArrayList<String> testDeviceIds = new ArrayList<>();

        b.c.b.a.a.l configuration = new b.c.b.a.a.l(-1, -1, null, testDeviceIds, null);
        x.a(configuration);
        this.adContainer = ((FrameLayout) this.rootView.findViewById(R.id.adView));

        // Posting delays the sizing until the container has been laid out, so getWidth can return
        // its real width; a zero width falls back to the screen width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(getActivity());
                adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

                adContainer.removeAllViews();
                adContainer.addView(adView);
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float adWidthPixels = displayMetrics.widthPixels;
                float containerWidth = QuizFragment.this.adContainer.getWidth();
                if (containerWidth != 0.0F) {
                    adWidthPixels = containerWidth;
                }
                // The width is converted from pixels to dp before it is passed on; for example,
                // 1080 px at density 2.75 gives 392.
                b.c.b.a.a.e adSize = b.c.b.a.a.e.a(getActivity(), (int) (adWidthPixels / density));
                adView.setAdSize(adSize);
                d adRequest = new d.a_2().a();
                adView.a(adRequest);
            }
        });


        InterstitialAds.initInterstitial(getActivity());
        Handler interstitialHandler = new Handler();
        // Fires once, 60 seconds after each onCreateView call, on the thread that created this
        // Handler.
        interstitialHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialAds.showInterstitial();
            }
        }, 60000L);

        return this.rootView;
    }

    /**
     * Counts words off the UI thread while the progress dialog shows, then loads a question, or
     * shows a toast when the count is zero or less.
     */
    public class LoadWordsTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            // Written on the background thread; onPostExecute reads it on the UI thread only after
            // this method returns.
            QuizFragment.this.wordCount = DBHelper.getInstance().getWordCount();
            if (QuizFragment.this.wordCount > 0) {
                return true;
            } else {
                return false;
            }

        }

        @Override
        public void onPostExecute(Boolean hasWords) {
            super.onPostExecute(hasWords);
            if (hasWords) {
                QuizFragment.this.loadQuestion();
            } else {
                Toast.makeText(QuizFragment.this.getActivity(), "No Data in Database", Toast.LENGTH_SHORT).show();
            }
            // Cancelled on both branches, so an empty database does not leave the dialog showing.
            QuizFragment.this.progressDialog.cancel();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            QuizFragment.this.progressDialog.show();
        }
    }

    /**
     * Picks a question row and distractor rows at random. Needs a wordCount of at least 11;
     * otherwise nextInt gets a bound of zero or less and throws.
     */
    public void loadQuestion() {
        // Ranges are questionIndex 1 to wordCount-1, distractorIndex 5 to wordCount-1 and
        // correctOptionIndex 1 to 4; for 20 words these are 1 to 19 and 5 to 19.
        this.questionIndex = (1 + this.randomGenerator.nextInt(this.wordCount - 1));
        this.distractorIndex = (5 + this.randomGenerator.nextInt(-5 + this.wordCount));
        this.correctOptionIndex = (1 + this.randomGenerator.nextInt(4));

        String firstDistractor = null;
        String secondDistractor = null;
        String thirdDistractor = null;


        //Get question text
        if (this.wordCursor != null) {
            // Each call queries a fresh cursor, so the previous one is closed before the field is
            // overwritten.
            this.wordCursor.close();
        }
        this.wordCursor = DBHelper.getInstance().getAllWords();
        this.secretKey = this.prefs.getString("KEY", "");
        // Column 2 gives the question text; column 3, passed through AesDecryptor.decryptAes with
        // the stored key, gives the answer placed among the options.
        this.wordCursor.moveToPosition(this.questionIndex);
        this.questionText = this.wordCursor.getString(2).trim();
        this.correctAnswer = AesDecryptor.decryptAes(this.wordCursor.getString(3).trim(), this.secretKey);

        // On a match, the question is drawn again.
        if (this.distractorIndex != this.questionIndex && this.distractorIndex + 5 != this.questionIndex && this.distractorIndex + 10 != this.questionIndex) {
            // Reached only when distractorIndex, distractorIndex+5 and distractorIndex+10 all
            // differ from questionIndex; with questionIndex 12, a pick of 7 or 12 is rejected and
            // 8 passes.
            wordCursor.moveToPosition(this.distractorIndex);
            firstDistractor = AesDecryptor.decryptAes(wordCursor.getString(3).trim(), this.secretKey);
            // The second pick comes from 0 to wordCount-6, for example 0 to 14 for 20 words.
            this.distractorIndex = randomGenerator.nextInt(wordCount - 5);
            this.wordCursor.moveToPosition(this.distractorIndex);
            if (this.wordCursor.getCount() > 0) {
                secondDistractor = AesDecryptor.decryptAes(this.wordCursor.getString(3).trim(), this.secretKey);
            } else {
                secondDistractor = firstDistractor;
            }
            // Third distractor is at position 10 plus a value in 0..wordCount-11.
            this.distractorIndex = this.randomGenerator.nextInt(-10 + this.wordCount);
            this.wordCursor.moveToPosition(10 + this.distractorIndex);
            thirdDistractor = AesDecryptor.decryptAes(this.wordCursor.getString(3).trim(), this.secretKey);

        } else {
            // The recursive call redraws every index and reloads the cursor; returning keeps this
            // call from then overwriting the new question's views.
            loadQuestion();
            return;
        }
        this.questionView.setText(questionText);


        // Places the correct answer in the chosen slot. Slot 4 is the default case and returns
        // early because it has already set option D. The other cases fall through to setting D to
        // thirdDistractor.
        switch (correctOptionIndex) {
            case 1:
                this.optionAView.setText(correctAnswer);
                this.optionBView.setText(firstDistractor);
                this.optionCView.setText(secondDistractor);
                break;
            case 2:
                this.optionAView.setText(firstDistractor);
                this.optionBView.setText(correctAnswer);
                this.optionCView.setText(secondDistractor);
                break;
            // For example, slot 3 shows the second distractor, the first distractor, the correct
            // answer, then the third distractor in A to D.
            case 3:
                this.optionAView.setText(secondDistractor);
                this.optionBView.setText(firstDistractor);
                this.optionCView.setText(correctAnswer);
                break;
            default:
                this.optionAView.setText(thirdDistractor);
                this.optionBView.setText(firstDistractor);
                this.optionCView.setText(secondDistractor);
                this.optionDView.setText(correctAnswer);
                return;
        }
        this.optionDView.setText(thirdDistractor);
    }




    /**
     * Checks A to D in order and colors only the first option whose text equals correctAnswer, so
     * if a distractor has the same text, the earlier slot is marked.
     */
    public void highlightCorrectOption() {
        if (optionAView.getText().toString().equals(correctAnswer))
            this.optionALayout.setBackgroundColor(this.getResources().getColor(R.color.correct));
        else if (optionBView.getText().toString().equals(correctAnswer))
            this.optionBLayout.setBackgroundColor(this.getResources().getColor(R.color.correct));
        else if (optionCView.getText().toString().equals(correctAnswer))
            this.optionCLayout.setBackgroundColor(this.getResources().getColor(R.color.correct));
        else if (optionDView.getText().toString().equals(correctAnswer))
            this.optionDLayout.setBackgroundColor(this.getResources().getColor(R.color.correct));
    }

    /**
     * Only clickability changes; the colors set by the answer handler stay visible.
     */
    public void disableOptions() {
        optionALayout.setClickable(false);
        optionBLayout.setClickable(false);
        optionCLayout.setClickable(false);
        optionDLayout.setClickable(false);
    }

    /**
     * Pre-increment, so the view shows the new total.
     */
    public void incrementCorrect() {
        correctCountView.setText(String.valueOf(++correctCount));
    }

    public void incrementIncorrect() {
        incorrectCountView.setText(String.valueOf(++incorrectCount));
    }

    /**
     * Each tick marks the quiz as not idle and locks the options again; on finish it cancels the
     * running question timer, sets readyForNext and isIdle, and starts the next question.
     */
    public void startFeedbackTimer() {
        feedbackTimer = new CountDownTimer(feedbackDelayMs, 500L) {
            @Override
            public void onFinish() {
                // Cancelling the old QuestionTimer before startNextQuestion replaces the field
                // keeps it from expiring later on its own.
                QuizFragment.this.timer.cancel();
                QuizFragment.this.readyForNext = true;

                QuizFragment.this.isIdle = true;
                QuizFragment.this.startNextQuestion();
            }

            @Override
            public void onTick(long millisUntilFinished) {

                QuizFragment.this.isIdle = false;
                QuizFragment.this.disableOptions();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any later startNextQuestion call returns without starting a question until the feedback
        // timer sets the flag again.
        readyForNext = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaving the quiz stops its timers, so neither ends the quiz nor starts a question later.
        timer.cancel();
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("quiz pause");
        // Pausing calls onDestroy, which clears readyForNext.
        onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("quiz start");
    }

}
