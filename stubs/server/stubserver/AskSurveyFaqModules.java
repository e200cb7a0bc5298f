/*
 * The backend stand-in's modules for Ask the expert (questions, answers, topics), surveys (the scheduled
 * courses of a delivery mode and their questions) and the FAQ. Data: the seed keys ask_topics,
 * ask_questions, survey_courses, survey_quiz and faq; survey answers come back from course_quiz, where
 * putCourseQuiz keeps what the app uploads.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class AskSurveyFaqModules {

    /** The keys of a Surveyquiz result row, as the app stores them into course_quiz. */
    private static final String[] QUIZ_KEYS = {"attempt_status", "comment_enable", "comments", "correct_answer",
            "course_id", "dmode_id", "labels", "marks_gain", "max_marks", "max_rating", "max_score", "media_upload",
            "min_score", "no_of_attempts", "no_of_option", "no_of_uploads", "option_a", "option_b", "option_c",
            "option_d", "option_e", "option_f", "option_g", "option_h", "option_type", "option_type_code",
            "question_end_time", "question_id", "question_type", "question_type_code", "quiz_code",
            "quiz_image_filepath", "quiz_tab_c_flag", "quiz_tab_id", "quiz_tab_name", "quiz_text", "quiz_time",
            "rating_gain", "schedule_course_id", "score_gain", "session_id", "session_pro_id", "session_name",
            "subject_id", "sync_mode", "upload_file", "user_id", "user_response", "user_response_time"};
    /** The numeric ones among them (0 when the seed row has none). */
    private static final List<String> NUMBERS = Arrays.asList("comment_enable", "course_id", "dmode_id", "marks_gain",
            "max_marks", "max_rating", "max_score", "media_upload", "min_score", "no_of_attempts", "no_of_option",
            "no_of_uploads", "option_type", "question_type", "quiz_tab_id", "quiz_time", "rating_gain", "score_gain",
            "session_id", "session_pro_id", "subject_id");
    /** What the user's uploaded answer row brings back into a question row. */
    private static final String[] ANSWER_KEYS = {"user_response", "marks_gain", "score_gain", "rating_gain",
            "comments", "attempt_status", "no_of_attempts", "user_response_time", "upload_file"};

    private final BackendServer server;
    private final JSONObject data;

    AskSurveyFaqModules(BackendServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(Map<String, BackendServer.Module> modules) {
        modules.put("getAskExpert", this::getAskExpert);
        modules.put("getAskExpertview", this::getAskExpertview);
        modules.put("putAskAns", this::putAskAns);
        modules.put("getAskBrand", this::getAskBrand);
        modules.put("PutAskExpert", this::putAskExpert);
        modules.put("getScheduledCourses", this::getScheduledCourses);
        modules.put("getSurveyQuiz", this::getSurveyQuiz);
        modules.put("getFaq", this::getFaq);
    }

    private JSONObject question(String askId) throws JSONException {
        JSONArray questions = data.getJSONArray("ask_questions");
        for (int i = 0; i < questions.length(); i++) {
            if (questions.getJSONObject(i).getString("ask_id").equals(askId)) {
                return questions.getJSONObject(i);
            }
        }
        return null;
    }

    private String displayName(String userid) throws JSONException {
        JSONObject user = server.userById(userid);
        return user == null ? userid : user.getString("user_display_name");
    }

    /**
     * Every question, newest first, with its asker's name, its answer count and latest answer. "author" is
     * "No" on the user's own questions (nobody answers his own question), else "Yes".
     */
    private JSONObject getAskExpert(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray questions = data.getJSONArray("ask_questions");
        List<JSONObject> sorted = new ArrayList<>();
        for (int i = 0; i < questions.length(); i++) {
            sorted.add(questions.getJSONObject(i));
        }
        sorted.sort((a, b) -> b.optString("created_date").compareTo(a.optString("created_date")));
        JSONArray result = new JSONArray();
        for (JSONObject q : sorted) {
            JSONArray answers = q.getJSONArray("answers");
            result.put(new JSONObject().put("ask_id", q.getString("ask_id"))
                    .put("description", q.getString("description"))
                    .put("created_by", displayName(q.getString("user_id")))
                    .put("created_date", q.getString("created_date"))
                    .put("anscount", String.valueOf(answers.length()))
                    .put("answers", answers.length() == 0 ? "" : answers.getJSONObject(answers.length() - 1).getString("answers"))
                    .put("author", q.getString("user_id").equals(userid) ? "No" : "Yes"));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** The answers to one question, oldest first, with the names of who gave them. */
    private JSONObject getAskExpertview(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        JSONObject q = question(r.get("ask_id"));
        if (q == null) {
            return BackendServer.fail("Unknown question: " + r.get("ask_id"));
        }
        JSONArray answers = q.getJSONArray("answers");
        JSONArray result = new JSONArray();
        for (int i = 0; i < answers.length(); i++) {
            JSONObject a = answers.getJSONObject(i);
            result.put(new JSONObject().put("answers", a.getString("answers"))
                    .put("created_by", displayName(a.getString("user_id")))
                    .put("created_date", a.getString("created_date")));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** Adds the posted answers ([{ask_id, answers, created_by, ...}]) to their questions. */
    private JSONObject putAskAns(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray rows = new JSONArray(r.get("data"));
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject q = question(row.optString("ask_id"));
            if (q == null || row.optString("answers").trim().isEmpty()) {
                return BackendServer.fail("Unknown question or empty answer");
            }
            JSONObject answer = new JSONObject().put("user_id", userid).put("answers", row.getString("answers"))
                    .put("created_date", BackendServer.now());
            q.getJSONArray("answers").put(answer);
            result.put(answer);
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok("Answer submitted"), result));
    }

    private JSONObject getAskBrand(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        JSONArray topics = data.getJSONArray("ask_topics");
        JSONArray result = new JSONArray();
        for (int i = 0; i < topics.length(); i++) {
            result.put(BackendServer.asStrings(topics.getJSONObject(i)));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** Adds the posted questions ([{user_id, brand_id, cont, desc, ...}]) under a known topic. */
    private JSONObject putAskExpert(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray rows = new JSONArray(r.get("data"));
        JSONArray questions = data.getJSONArray("ask_questions");
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (!topicExists(row.optString("brand_id")) || row.optString("desc").trim().isEmpty()) {
                return BackendServer.fail("Unknown topic or empty question");
            }
            int next = 0;
            for (int j = 0; j < questions.length(); j++) {
                next = Math.max(next, Integer.parseInt(questions.getJSONObject(j).getString("ask_id")));
            }
            JSONObject q = new JSONObject().put("ask_id", String.valueOf(next + 1)).put("user_id", userid)
                    .put("brand_id", row.getString("brand_id")).put("description", row.getString("desc"))
                    .put("created_date", BackendServer.now()).put("answers", new JSONArray());
            questions.put(q);
            result.put(new JSONObject().put("ask_id", q.getString("ask_id")));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok("Question posted"), result));
    }

    private boolean topicExists(String brandId) throws JSONException {
        JSONArray topics = data.getJSONArray("ask_topics");
        for (int i = 0; i < topics.length(); i++) {
            if (topics.getJSONObject(i).getString("ask_brand_id").equals(brandId)) {
                return true;
            }
        }
        return false;
    }

    /** The scheduled courses of the asked delivery mode (dmode_code, e.g. "SRV" for surveys). */
    private JSONObject getScheduledCourses(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        JSONArray courses = data.getJSONArray("survey_courses");
        JSONArray result = new JSONArray();
        for (int i = 0; i < courses.length(); i++) {
            JSONObject c = courses.getJSONObject(i);
            if (c.getString("dmode_code").equals(r.get("dmode_code"))) {
                result.put(new JSONObject().put("plan_id", c.getString("plan_id")).put("plan_title", c.getString("plan_title"))
                        .put("schedule_start_date", c.getString("schedule_start_date"))
                        .put("schedule_end_date", c.getString("schedule_end_date")));
            }
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /**
     * The questions of one survey for the user: full course_quiz rows (unset keys 0 or empty, not yet started),
     * carrying the answers the user has already uploaded through putCourseQuiz.
     */
    private JSONObject getSurveyQuiz(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        String scid = r.get("schedule_course_id");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray quiz = data.getJSONArray("survey_quiz");
        JSONArray uploaded = data.getJSONArray("course_quiz");
        JSONArray result = new JSONArray();
        for (int i = 0; i < quiz.length(); i++) {
            JSONObject q = quiz.getJSONObject(i);
            if (!q.getString("schedule_course_id").equals(scid)) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String key : QUIZ_KEYS) {
                row.put(key, q.optString(key, NUMBERS.contains(key) ? "0" : ""));
            }
            row.put("user_id", userid).put("attempt_status", "NEW").put("question_end_time", "9999-99-99 99:99:99");
            for (int j = 0; j < uploaded.length(); j++) {
                JSONObject a = uploaded.getJSONObject(j);
                if (a.optString("user_id").equals(userid) && a.optString("schedule_course_id").equals(scid)
                        && a.optString("question_id").equals(q.getString("question_id"))) {
                    for (String key : ANSWER_KEYS) {
                        row.put(key, a.optString(key));
                    }
                    row.put("sync_mode", "RU");
                }
            }
            result.put(row);
        }
        if (result.length() == 0) {
            return BackendServer.fail("No questions for survey " + scid);
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    private JSONObject getFaq(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        JSONArray faq = data.getJSONArray("faq");
        JSONArray result = new JSONArray();
        for (int i = 0; i < faq.length(); i++) {
            result.put(BackendServer.asStrings(faq.getJSONObject(i)));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }
}
