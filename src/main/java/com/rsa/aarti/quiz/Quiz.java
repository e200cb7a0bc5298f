package com.rsa.aarti.quiz;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.R;

/**
 * Takes a survey opened from SurveyActivity, whose questions are already stored in course_quiz
 * for the "schedule_course_id" extra. The questions are shown one by one by a QuizFragment; the
 * answers wait there (sync_mode 'RS') for Home's sync.
 */
public class Quiz extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle;
    String toolbartitle, schedule_course_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        context = this;
        toolbar = findViewById(R.id.quiz_toolbar);
        txttitle = findViewById(R.id.txtquiztitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbartitle = getIntent().getStringExtra("toolbartitle");
        schedule_course_id = getIntent().getStringExtra("schedule_course_id");
        txttitle.setText(toolbartitle);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            // Same rows SurveyActivity checked before opening this screen.
            bundle.putString("where_pass", "schedule_course_id=" + DatabaseUtils.sqlEscapeString(schedule_course_id));
            bundle.putString("quiz_timer", "0");
            QuizFragment quizFragment = new QuizFragment();
            quizFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.quiz_container, quizFragment).commit();
        }
    }
}
