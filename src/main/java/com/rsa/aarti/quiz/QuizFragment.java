/*
 * Drives a paged quiz over course_quiz rows through Quiz_Sqlfile: onCreateView turns the arguments
 * into a where clause, loads the questions, may start the countdown, then shows the first
 * unanswered question. Each Previous or Next press saves the visible answer, reloads the question
 * list so stored statuses and responses are current, then redraws. The shared state is questions,
 * position and shownview; saveAnswer reads all three to know which widgets hold the answer and
 * which row gets it, so it must run before position changes. The submitted flag lets the button,
 * the timer and an expired clock end the attempt only once.
 */
package com.rsa.aarti.quiz;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One quiz page: shows the course_quiz rows selected by its arguments one question at a time and
 * stores each answer with Quiz_Sqlfile.ReponseUpdate when the user moves on. Submit closes the
 * attempt (Force_Close), so every row waits with sync_mode 'RS' until Home's sync uploads it.
 *
 * Rows are selected by the "where_pass" argument (Quiz_Frag, Quiz); without it, by the plan,
 * session and user ids of newInstance (QuizTabActivity's pages), or else of SharedData.
 * "quiz_timer" (minutes) starts a countdown that submits when it runs out; "rw_indicator" "1"
 * colours a chosen single option right or wrong; "score_enable" "1" shows the score after submit.
 * ChaQuizFragment reuses this page for a challenge quiz through the protected hooks below.
 */
public class QuizFragment extends Fragment {

    /**
     * Each id table is indexed by option slot 0-7 and the loop in onCreateView copies them into
     * the parallel view arrays, so every table must keep eight entries in the same a to h order.
     */
    private static final int[] RADIO_IDS = {R.id.opt_a_rb, R.id.opt_b_rb, R.id.opt_c_rb, R.id.opt_d_rb,
            R.id.opt_e_rb, R.id.opt_f_rb, R.id.opt_g_rb, R.id.opt_h_rb};
    private static final int[] CHECK_IDS = {R.id.quiz_cb_a, R.id.quiz_cb_b, R.id.quiz_cb_c, R.id.quiz_cb_d,
            R.id.quiz_cb_e, R.id.quiz_cb_f, R.id.quiz_cb_g, R.id.quiz_cb_h};
    /**
     * Match-the-following slots use three tables: the row container, its left and right texts, and
     * (below) its tick box.
     */
    private static final int[] MTF_ROW_IDS = {R.id.quiz_mtf_row_a, R.id.quiz_mtf_row_b, R.id.quiz_mtf_row_c,
            R.id.quiz_mtf_row_d, R.id.quiz_mtf_row_e, R.id.quiz_mtf_row_f, R.id.quiz_mtf_row_g, R.id.quiz_mtf_row_h};
    private static final int[] MTF_LEFT_IDS = {R.id.quiz_mtf_left_a, R.id.quiz_mtf_left_b, R.id.quiz_mtf_left_c,
            R.id.quiz_mtf_left_d, R.id.quiz_mtf_left_e, R.id.quiz_mtf_left_f, R.id.quiz_mtf_left_g, R.id.quiz_mtf_left_h};
    private static final int[] MTF_RIGHT_IDS = {R.id.quiz_mtf_right_a, R.id.quiz_mtf_right_b, R.id.quiz_mtf_right_c,
            R.id.quiz_mtf_right_d, R.id.quiz_mtf_right_e, R.id.quiz_mtf_right_f, R.id.quiz_mtf_right_g, R.id.quiz_mtf_right_h};
    private static final int[] MTF_CHECK_IDS = {R.id.quiz_mtf_cb_a, R.id.quiz_mtf_cb_b, R.id.quiz_mtf_cb_c,
            R.id.quiz_mtf_cb_d, R.id.quiz_mtf_cb_e, R.id.quiz_mtf_cb_f, R.id.quiz_mtf_cb_g, R.id.quiz_mtf_cb_h};

    protected Context context;
    View rootView;
    Quiz_Sqlfile quiz_sqlfile;
    protected SharedData sharedData;
    DBHandler dbHandler;
    protected Single_Option single_option;
    Multi_Option multi_option;
    Mtf_Option mtf_option;
    /**
     * Replaced by a fresh list from loadQuestions after each stored answer and after the clock
     * starts, not edited in place.
     */
    protected List<Question_model> questions = new ArrayList<>();
    List<Opt_model> opts = new ArrayList<>();
    /**
     * Index of the shown question; Previous and Next are hidden at the ends, so it stays within 0
     * to size-1.
     */
    protected int position = 0;
    /**
     * Raw SQL condition shared by every Quiz_Sqlfile query, update and close call in this page;
     * readArguments escapes each value it puts into it.
     */
    protected String where_pass;
    String quiz_timer, rw_indicator, score_enable;
    // The answer view of the shown question (see answerView).
    String shownview = "";
    /**
     * Null unless startTimer found time left; cancelled on submit and in onDestroyView.
     */
    protected CountDownTimer timer;
    protected boolean submitted = false;

    TextView txtnodata, txtresult, txtcount, txttimer, txtquestion;
    ImageView imgquestion;
    LinearLayout llform, llmulti, llmtf;
    RadioGroup rgoptions;
    /**
     * Slot i of each array is the view for option i, matching the numeric opt_id that showQuestion
     * parses to place option text.
     */
    protected RadioButton[] rbs = new RadioButton[8];
    CheckBox[] cbs = new CheckBox[8];
    LinearLayout[] mtfrows = new LinearLayout[8];
    TextView[] mtflefts = new TextView[8];
    TextView[] mtfrights = new TextView[8];
    CheckBox[] mtfcbs = new CheckBox[8];
    EditText etvalue, etcomment;
    Button btnprev, btnnext, btnsubmit;

    String lang_code;
    protected String nodatamsg = "", previoustxt = "", nexttxt = "", submittxt = "", commenthint = "", valuehint = "",
            submittedmsg = "", scoretxt = "", timelefttxt = "";

    /**
     * A page for the questions of one plan, session and user.
     */
    public static QuizFragment newInstance(String planId, String sessionId, String userId) {
        // The ids are read only when no where_pass argument is given, and then take the place of
        // the SharedData values.
        QuizFragment fragment = new QuizFragment();
        Bundle bundle = new Bundle();
        bundle.putString("plan_id", planId);
        bundle.putString("session_id", sessionId);
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
        context = getActivity();
        quiz_sqlfile = new Quiz_Sqlfile(context);
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        single_option = new Single_Option(context);
        multi_option = new Multi_Option(context);
        mtf_option = new Mtf_Option(context);
        // Must run after dbHandler exists, since label queries it, and before the setText calls
        // below read the label fields.
        initiatelangconstants();

        txtnodata = rootView.findViewById(R.id.txtquiznodata);
        txtresult = rootView.findViewById(R.id.txtquizresult);
        txtcount = rootView.findViewById(R.id.txtquizcount);
        txttimer = rootView.findViewById(R.id.txtquiztimer);
        txtquestion = rootView.findViewById(R.id.txtquizquestion);
        imgquestion = rootView.findViewById(R.id.imgquizquestion);
        llform = rootView.findViewById(R.id.quiz_ll_form);
        llmulti = rootView.findViewById(R.id.quiz_ll_multi);
        llmtf = rootView.findViewById(R.id.quiz_ll_mtf);
        rgoptions = rootView.findViewById(R.id.quiz_rg_options);
        for (int i = 0; i < 8; i++) {
            rbs[i] = rootView.findViewById(RADIO_IDS[i]);
            cbs[i] = rootView.findViewById(CHECK_IDS[i]);
            mtfrows[i] = rootView.findViewById(MTF_ROW_IDS[i]);
            mtflefts[i] = rootView.findViewById(MTF_LEFT_IDS[i]);
            mtfrights[i] = rootView.findViewById(MTF_RIGHT_IDS[i]);
            mtfcbs[i] = rootView.findViewById(MTF_CHECK_IDS[i]);
        }
        etvalue = rootView.findViewById(R.id.quiz_et_value);
        etcomment = rootView.findViewById(R.id.quiz_et_comment);
        btnprev = rootView.findViewById(R.id.quiz_btn_prev);
        btnnext = rootView.findViewById(R.id.quiz_btn_next);
        btnsubmit = rootView.findViewById(R.id.quiz_btn_submit);
        txtnodata.setText(nodatamsg);
        btnprev.setText(previoustxt);
        btnnext.setText(nexttxt);
        btnsubmit.setText(submittxt);
        etcomment.setHint(commenthint);

        // Builds where_pass, which loadQuestions needs.
        readArguments();
        questions = loadQuestions();
        // With no rows the listeners and timer are never set up, so the page only shows the
        // no-data text.
        if (questions.size() == 0) {
            llform.setVisibility(View.GONE);
            txtnodata.setVisibility(View.VISIBLE);
            return rootView;
        }

        // Fires on every change, including the clearCheck in showQuestion, where nothing is
        // checked and the colours are only reset.
        rgoptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showRightOrWrong();
            }
        });
        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before moving makes the answer go to the question it was entered for,
                // because saveAnswer reads questions.get(position).
                saveAnswer();
                position = position - 1;
                showQuestion();
            }
        });
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnswer();
                position = position + 1;
                showQuestion();
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuiz();
            }
        });

        // Runs before the resume scan because startClock may rewrite rows and startTimer reloads
        // questions; it may also submit at once.
        startTimer();
        // A quiz whose time ran out while away has just been submitted.
        if (submitted) {
            return rootView;
        }
        // Resume at the first question not answered yet.
        for (int i = 0; i < questions.size(); i++) {
            // Example: statuses ANS, ANS, START give position 2; if every row is ANS the loop
            // never breaks and position stays 0.
            if (!"ANS".equals(questions.get(i).getStatus())) {
                position = i;
                break;
            }
        }
        showQuestion();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops ticks that would write to txttimer, and a late onFinish submit, once the views are
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A page created without arguments goes straight to the SharedData ids.
        if (args != null) {
            where_pass = args.getString("where_pass");
            quiz_timer = args.getString("quiz_timer");
            rw_indicator = args.getString("rw_indicator");
            score_enable = args.getString("score_enable");
        }
        if (where_pass == null) {
            String planId = sharedData.getCourseId();
            String sessionId = sharedData.getSessionId();
            String userId = sharedData.getUserId();
            // A plan_id argument replaces all three SharedData values, session and user too, even
            // when those two arguments are null.
            if (args != null && args.getString("plan_id") != null) {
                planId = args.getString("plan_id");
                sessionId = args.getString("session_id");
                userId = args.getString("user_id");
            }
            // Example: plan 12, session 3, user 7 give schedule_course_id='12' and session_id='3'
            // and user_id='7'; String.valueOf turns a null id into the text null before escaping.
            where_pass = "schedule_course_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(planId))
                    + " and session_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(sessionId))
                    + " and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(userId));
        }
    }

    /** The rows of this page (where_pass). */
    protected List<Question_model> loadQuestions() {
        // Subclasses can override this; it is called again after each stored answer and after
        // startClock.
        return quiz_sqlfile.getAllQuiz(where_pass);
    }

    protected List<Opt_model> loadOptions(Question_model question) {
        // Each option's opt_id must parse to a slot 0-7, since showQuestion uses it as an array
        // index.
        return quiz_sqlfile.getAllopt(String.valueOf(question.getQuiz_id()), 0);
    }

    /** Moves rows still NEW to START with their end time; a quiz started earlier keeps its end time. */
    protected void startClock(int minutes) {
        // The first row's end time stands for the whole attempt.
        String end_time = questions.get(0).getQuiz_end_time();
        if (end_time == null || end_time.equals("")) {
            // Example: 10 minutes at 14:00:00 gives 14:10:00 on the same day; the long literal
            // keeps the product from overflowing int, and the pattern has no zone, so writing and
            // parsing use the device's default zone.
            end_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
        }
        // The duration is passed in seconds, for example 600 for 10 minutes.
        quiz_sqlfile.QuizUpdate(minutes * 60, where_pass, end_time);
    }

    /** Stores one answer: status ANS, sync_mode RS. */
    protected void storeAnswer(Question_model question, String answer, String comment, String score, String rating) {
        // Every answer goes through this one call with the question's own type codes and
        // attachment fields, so only answer, comment, score and rating vary.
        quiz_sqlfile.ReponseUpdate(question.getMobile_p_id(), question.getQuestion_type_code(), question.getOption_type_code(),
                question.getComment_enable(), answer, comment, score, rating, question.getImgpath1(),
                question.getImgpath2(), question.getImgpath3(), question.getQuiztabname(), question.getQuiztabcflag(),
                question.getQuiztabid(), question.getUpload_file());
    }

    /** Closes the attempt (every row ANS, sync_mode RS, one more attempt) and returns the text shown then. */
    protected String closeAttempt() {
        int no_att = quiz_sqlfile.getNo_Of_Att(where_pass);
        quiz_sqlfile.Force_Close(where_pass, no_att);
        if ("1".equals(score_enable)) {
            // The score is read after Force_Close has run; example: score_enable "1" and a score
            // of 80 give the submitted message, a newline, then "Score : 80 %" in the label
            // language.
            return submittedmsg + "\n" + scoretxt + " : " + quiz_sqlfile.getGainScore_new(where_pass) + " %";
        }
        return submittedmsg;
    }

    /**
     * The view a question is answered in: "MOPT" (check boxes), "MTF", "SCR", "RTI" (value box),
     * "SOPT" (radio buttons) or "" (comment box only).
     */
    protected String answerView(String code, int optCount) {
        // OPTM uses the same check boxes as MOPT; any other code picks by option count, so three
        // options give radio buttons and none gives only the comment box.
        if ("MOPT".equals(code) || "OPTM".equals(code)) {
            return "MOPT";
        }
        if ("MTF".equals(code) || "SCR".equals(code) || "RTI".equals(code)) {
            return code;
        }
        return optCount > 0 ? "SOPT" : "";
    }

    // Questions without options (remarks, uploads) are answered in the comment box.
    protected boolean showsComment(Question_model question, String view) {
        // The comment box is also shown next to any answer view when comment_enable is 1.
        return question.getComment_enable() == 1 || "RMK".equals(question.getOption_type_code()) || view.equals("");
    }

    /** With "rw_indicator" "1", colours the chosen option right or wrong. */
    protected void showRightOrWrong() {
        // Colours are cleared first so switching or clearing the choice never leaves an old
        // highlight.
        resetRadios();
        int index = checkedIndex();
        // index is -1 after clearCheck, so nothing is coloured then.
        if ("1".equals(rw_indicator) && index >= 0) {
            String letter = single_option.Opt_Val(index);
            single_option.Check_Color(rightOrWrong(letter), rbs[0], rbs[1], rbs[2], rbs[3], rbs[4], rbs[5], rbs[6], rbs[7], letter);
        }
    }

    protected String rightOrWrong(String letter) {
        // The option letter must equal correct_ans exactly, case and spacing included; the result
        // token is what Check_Color receives.
        return letter.equals(questions.get(position).getCorrect_ans()) ? "crct" : "wrong";
    }

    /**
     * Starts the quiz clock (startClock) and counts down to the stored end time, so reopening a
     * started quiz does not extend it.
     */
    protected void startTimer() {
        // Pages opened without a timer get none.
        if (quiz_timer == null || quiz_timer.equals("")) {
            return;
        }
        int minutes = 0;
        try {
            // A non-numeric value leaves minutes at 0, which turns the timer off like an empty
            // value.
            minutes = Integer.parseInt(quiz_timer);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (minutes <= 0) {
            return;
        }
        startClock(minutes);
        // Reload so questions.get(0) carries the end time startClock may have just stored.
        questions = loadQuestions();

        long millisleft = 0;
        try {
            // If the end time cannot be parsed, millisleft stays 0 and the quiz is submitted at
            // once below.
            millisleft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(questions.get(0).getQuiz_end_time()).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: an end time of 14:10:00 reopened at 14:12:00 gives a negative value, so the
        // attempt closes immediately.
        if (millisleft <= 0) {
            submitQuiz();
            return;
        }
        txttimer.setVisibility(View.VISIBLE);
        // Counts from the time left, not the full duration, ticking once a second.
        timer = new CountDownTimer(millisleft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Example: 125000 ms left is 125 seconds, shown as 02:05.
                txttimer.setText(timelefttxt + " " + String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                submitQuiz();
            }
        };
        timer.start();
    }

    private void showQuestion() {
        // Every answer view is hidden below and only the one answerView picks is shown again.
        Question_model question = questions.get(position);
        String code = question.getOption_type_code();
        // A null response is passed on as an empty string.
        String response = question.getUser_response() == null ? "" : question.getUser_response();
        boolean answered = "ANS".equals(question.getStatus());

        txtcount.setText((position + 1) + " / " + questions.size());
        txtquestion.setText(question.getQuiz_text());
        if (question.getQuiz_image() != null && !question.getQuiz_image().equals("")) {
            imgquestion.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.getQuiz_image()).into(imgquestion);
        } else {
            imgquestion.setVisibility(View.GONE);
        }

        // Options are reloaded per question; their count picks the view and how many slots
        // Chk_Num_Ans uses.
        opts = loadOptions(question);
        shownview = answerView(code, opts.size());
        rgoptions.setVisibility(View.GONE);
        llmulti.setVisibility(View.GONE);
        llmtf.setVisibility(View.GONE);
        etvalue.setVisibility(View.GONE);

        if (shownview.equals("MOPT")) {
            llmulti.setVisibility(View.VISIBLE);
            multi_option.Chk_Num_Ans(cbs[0], cbs[1], cbs[2], cbs[3], cbs[4], cbs[5], cbs[6], cbs[7], opts.size());
            for (int i = 0; i < 8; i++) {
                // All eight texts are cleared so options of an earlier question do not stay in
                // unused slots.
                cbs[i].setText("");
            }
            for (Opt_model opt : opts) {
                // opt_id is the slot index, so "2" fills the third box; a non-numeric value or one
                // outside 0-7 throws.
                cbs[Integer.parseInt(opt.getOpt_id())].setText(opt.getOptVal());
            }
            multi_option.Check_Opt(cbs[0], cbs[1], cbs[2], cbs[3], cbs[4], cbs[5], cbs[6], cbs[7], response);
        } else if (shownview.equals("MTF")) {
            // Each row shows one "left == right" pair; the user ticks the pairs that match.
            llmtf.setVisibility(View.VISIBLE);
            // The same options list is given as both the left and the right source.
            mtf_option.Chk_Num_Ans(mtfrows[0], mtfrows[1], mtfrows[2], mtfrows[3], mtfrows[4], mtfrows[5], mtfrows[6], mtfrows[7],
                    mtflefts[0], mtflefts[1], mtflefts[2], mtflefts[3], mtflefts[4], mtflefts[5], mtflefts[6], mtflefts[7],
                    mtfrights[0], mtfrights[1], mtfrights[2], mtfrights[3], mtfrights[4], mtfrights[5], mtfrights[6], mtfrights[7],
                    opts, opts, opts.size());
            mtf_option.Check_Opt(mtfcbs[0], mtfcbs[1], mtfcbs[2], mtfcbs[3], mtfcbs[4], mtfcbs[5], mtfcbs[6], mtfcbs[7], response);
        } else if (shownview.equals("SCR")) {
            etvalue.setVisibility(View.VISIBLE);
            etvalue.setHint(valuehint + " (" + question.getMin_score() + " - " + question.getMax_score() + ")");
            // Filled only once the row is ANS, so an unanswered question shows an empty box with
            // the range hint, for example "Enter value (1 - 10)".
            etvalue.setText(answered ? String.valueOf(question.getScore_gain()) : "");
        } else if (shownview.equals("RTI")) {
            etvalue.setVisibility(View.VISIBLE);
            etvalue.setHint(valuehint + " (1 - " + question.getMax_rating() + ")");
            etvalue.setText(answered ? String.valueOf(question.getRating_gain()) : "");
        } else if (shownview.equals("SOPT")) {
            rgoptions.setVisibility(View.VISIBLE);
            // Clearing fires the change listener with nothing checked, which resets the previous
            // question's colours before Check_Opt restores a stored choice.
            rgoptions.clearCheck();
            single_option.Chk_Num_Ans(rbs[0], rbs[1], rbs[2], rbs[3], rbs[4], rbs[5], rbs[6], rbs[7], opts.size());
            for (int i = 0; i < 8; i++) {
                // Same clearing as for the check boxes.
                rbs[i].setText("");
            }
            for (Opt_model opt : opts) {
                rbs[Integer.parseInt(opt.getOpt_id())].setText(opt.getOptVal());
            }
            single_option.Check_Opt(rgoptions, response);
        }

        if (showsComment(question, shownview)) {
            etcomment.setVisibility(View.VISIBLE);
            etcomment.setText(question.getComments() == null ? "" : question.getComments());
        } else {
            etcomment.setVisibility(View.GONE);
            etcomment.setText("");
        }

        // INVISIBLE rather than GONE keeps Previous's space in the layout; on the last question
        // Submit replaces Next.
        btnprev.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        btnnext.setVisibility(position < questions.size() - 1 ? View.VISIBLE : View.GONE);
        btnsubmit.setVisibility(position == questions.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the shown question's answer (status ANS, sync_mode RS). A question left blank keeps
     * its row as it is.
     */
    private void saveAnswer() {
        // Only the field matching shownview is read; the others stay empty.
        String answer = "", score = "", rating = "";
        if (shownview.equals("MOPT")) {
            answer = multi_option.Opt_Val(cbs[0], cbs[1], cbs[2], cbs[3], cbs[4], cbs[5], cbs[6], cbs[7]);
        } else if (shownview.equals("MTF")) {
            answer = mtf_option.Opt_Val(mtfcbs[0], mtfcbs[1], mtfcbs[2], mtfcbs[3], mtfcbs[4], mtfcbs[5], mtfcbs[6], mtfcbs[7]);
        } else if (shownview.equals("SCR")) {
            score = etvalue.getText().toString().trim();
        } else if (shownview.equals("RTI")) {
            rating = etvalue.getText().toString().trim();
        } else if (shownview.equals("SOPT") && checkedIndex() >= 0) {
            answer = single_option.Opt_Val(checkedIndex());
        }
        // A hidden comment box adds nothing even if it still holds text.
        String comment = etcomment.getVisibility() == View.VISIBLE ? etcomment.getText().toString().trim() : "";
        // Example: a radio question with nothing checked and no comment is skipped, so its row
        // keeps its earlier status and response.
        if (answer.equals("") && score.equals("") && rating.equals("") && comment.equals("")) {
            return;
        }
        storeAnswer(questions.get(position), answer, comment, score, rating);
        // Reloading shows the stored status and response when the user comes back to this
        // question.
        questions = loadQuestions();
    }

    /** Saves the shown answer, closes the attempt (closeAttempt) and shows the result. */
    protected void submitQuiz() {
        if (submitted) {
            return;
        }
        // Set first, so any later call from the timer or the button returns at the top.
        submitted = true;
        if (timer != null) {
            timer.cancel();
        }
        // Saving before closeAttempt keeps the last answer when the timer, not the user, ends the
        // quiz.
        saveAnswer();
        String result = closeAttempt();
        // Hiding the whole form stops any further answers from being entered.
        llform.setVisibility(View.GONE);
        txtresult.setText(result);
        txtresult.setVisibility(View.VISIBLE);
    }

    protected int checkedIndex() {
        for (int i = 0; i < 8; i++) {
            // Maps the group's checked view id back to slot 0-7; -1 when nothing is checked.
            if (rbs[i].getId() == rgoptions.getCheckedRadioButtonId()) {
                return i;
            }
        }
        return -1;
    }

    protected void resetRadios() {
        for (int i = 0; i < 8; i++) {
            // Undoes any background and text colour set for a right or wrong choice.
            rbs[i].setBackgroundResource(0);
            rbs[i].setTextColor(Color.BLACK);
        }
    }

    protected void initiatelangconstants() {
        // The language saved in preferences picks each label, and each label falls back to the
        // English text given.
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        nodatamsg = label("no_data", "No data Found ..");
        previoustxt = label("previous", "Previous");
        nexttxt = label("next", "Next");
        submittxt = label("submit", "Submit");
        commenthint = label("comments", "Comments");
        valuehint = label("enter_value", "Enter value");
        submittedmsg = label("quiz_submitted", "Submitted successfully");
        scoretxt = label("score", "Score");
        timelefttxt = label("time_left", "Time left");
    }

    protected String label(String key, String english) {
        // An empty result means the key has no text in that language, so the English default is
        // returned; on a hit the lookup runs a second time to return the value.
        if (!dbHandler.getLabelName(lang_code, key).equals("")) {
            return dbHandler.getLabelName(lang_code, key);
        }
        return english;
    }
}
