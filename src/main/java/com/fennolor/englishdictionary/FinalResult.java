/*
 * Shows the score of a finished practice test. It reads the question, correct and incorrect counts
 * as strings from the launching intent's extras and turns each count into a whole-number
 * percentage of the question count. It then writes the counts and percentages into the result
 * screen, and any toolbar item just goes back.
 */
package com.fennolor.englishdictionary;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class FinalResult extends AppCompatActivity {


    /**
     * Each stays 0 unless its count is non-zero; integer division truncates, so 2 correct of 3
     * gives 66.
     */
    public int correct_per = 0, wrong_per = 0;
    public TextView tv_title, tv_Que_no, tv_correct_ans, tv_incorrect_ans, tv_Per_correct, tv_per_incorrect;
    public Toolbar mtoolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_final_result);
        mtoolbar = findViewById(R.id.app_bar_simple);
        setSupportActionBar(mtoolbar);
        tv_title = findViewById(R.id.textViewActivityTitle);
        tv_title.setText("Test Result");
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        tv_Que_no = findViewById(R.id.tv_final_noOfQue);
        tv_correct_ans = findViewById(R.id.tv_Final_True_Ans);
        tv_incorrect_ans = findViewById(R.id.tv_Final_False_Ans);
        tv_Per_correct = findViewById(R.id.tv_Final_True_Percent);
        tv_per_incorrect = findViewById(R.id.tv_Final_False_Percent);


        Bundle b = getIntent().getExtras();

        String total_que = b.getString("noQue");
        String total_correct = b.getString("noCorrect");

        String total_inccorect = b.getString("noIncorrect");

        // The question count that is shown and used as the divisor is one less than the passed
        // value: "11" becomes 10, so 7 correct gives 7 * 100 / 10 = 70.
        int total_que_int = Integer.parseInt(total_que) - 1;

        // A count of "0" skips the division and leaves the percentage at its starting 0.
        if (!total_correct.equals(String.valueOf(0)))
            correct_per = Integer.parseInt(total_correct) * 100 / total_que_int;

        if (!total_inccorect.equals(String.valueOf(0)))
            wrong_per = Integer.parseInt(total_inccorect) * 100 / total_que_int;


        tv_Que_no.setText(String.valueOf(total_que_int));
        tv_correct_ans.setText(total_correct);
        tv_incorrect_ans.setText(total_inccorect);
        System.out.println(String.format("%s%%", String.valueOf(correct_per)));

        tv_Per_correct.setText(String.format("%s%%", String.valueOf(correct_per)));

        tv_per_incorrect.setText(String.format("%s%%", String.valueOf(wrong_per)));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Every toolbar item, the Up arrow included, acts as a back press before the superclass
        // sees it.
        onBackPressed();


        return super.onOptionsItemSelected(item);
    }
}
