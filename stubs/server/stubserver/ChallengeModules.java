/*
 * The challenge modules of the backend stand-in (see BackendServer): topic duels between co-workers.
 * Data: seed key "challenge" with sessions (the pages of the challenge home), sections (FTOP favourite
 * topics, ACHA active challenges, PWCW co-workers, GHIS game history), topics, favourites, profiles
 * (department and location of each user), questions (per topic, with the correct answer), challenges
 * (cha_id, subject_id, from_userid, to_userid, status Pending/Accepted/Rejected, created) and answers
 * (cha_id, userid, question_id, user_response). The app sends a played duel's answers with putCourseQuiz
 * (rows with schedule_course_id = cha_id), so a player's answers are the seed's answers plus those rows.
 * Scores are computed from the answers against the questions: marks of the right answers in percent.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChallengeModules {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    private final BackendServer server;
    private final JSONObject data;

    ChallengeModules(BackendServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(Map<String, BackendServer.Module> modules) {
        modules.put("getChaSession", this::getChaSession);
        modules.put("getChaContent", this::getChaContent);
        modules.put("putChaAct", this::putChaAct);
        modules.put("getChaQuiz", this::getChaQuiz);
        modules.put("getChaFavTopic", this::getChaFavTopic);
        modules.put("putFavSubject", this::putFavSubject);
        modules.put("getActiveCha", this::getActiveCha);
        modules.put("getCoWorkCha", this::getCoWorkCha);
        modules.put("getGameHis", this::getGameHis);
        modules.put("getTopLeader", this::getTopLeader);
        modules.put("getChaResult", this::getChaResult);
        modules.put("getChaQusAns", this::getChaQusAns);
    }

    // ---------------------------------------------------------------- data

    private JSONArray list(String key) throws JSONException {
        return data.getJSONObject("challenge").getJSONArray(key);
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject topic(String subjectId) throws JSONException {
        return find(list("topics"), "subject_id", subjectId);
    }

    private JSONObject challenge(String chaId) throws JSONException {
        return find(list("challenges"), "cha_id", chaId);
    }

    private List<JSONObject> questions(String subjectId) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray questions = list("questions");
        for (int i = 0; i < questions.length(); i++) {
            if (questions.getJSONObject(i).getString("subject_id").equals(subjectId)) {
                rows.add(questions.getJSONObject(i));
            }
        }
        return rows;
    }

    private boolean isFavourite(String userid, String subjectId) throws JSONException {
        JSONArray favs = list("favourites");
        for (int i = 0; i < favs.length(); i++) {
            JSONObject f = favs.getJSONObject(i);
            if (f.getString("userid").equals(userid) && f.getString("subject_id").equals(subjectId)) {
                return true;
            }
        }
        return false;
    }

    /** The other player of a challenge. */
    private static String opponent(JSONObject cha, String userid) throws JSONException {
        return cha.getString("from_userid").equals(userid) ? cha.getString("to_userid") : cha.getString("from_userid");
    }

    private static boolean playsIn(JSONObject cha, String userid) throws JSONException {
        return cha.getString("from_userid").equals(userid) || cha.getString("to_userid").equals(userid);
    }

    /** The player's answers in a challenge (question_id -> response), or null if the player has not played it. */
    private Map<String, String> answers(String chaId, String userid) throws JSONException {
        Map<String, String> given = null;
        JSONArray seeded = list("answers");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject a = seeded.getJSONObject(i);
            if (a.getString("cha_id").equals(chaId) && a.getString("userid").equals(userid)) {
                given = given == null ? new HashMap<String, String>() : given;
                given.put(a.getString("question_id"), a.getString("user_response"));
            }
        }
        // rows sent by the app; a later row (a later attempt) replaces an earlier one
        JSONArray sent = data.getJSONArray("course_quiz");
        for (int i = 0; i < sent.length(); i++) {
            JSONObject row = sent.getJSONObject(i);
            if (row.optString("schedule_course_id").equals(chaId) && row.optString("user_id").equals(userid)) {
                given = given == null ? new HashMap<String, String>() : given;
                given.put(row.optString("question_id"), row.optString("user_response"));
            }
        }
        return given;
    }

    /** Marks of the right answers; -1 if the player has not played the challenge. */
    private int points(JSONObject cha, String userid) throws JSONException {
        Map<String, String> given = answers(cha.getString("cha_id"), userid);
        if (given == null) {
            return -1;
        }
        int points = 0;
        for (JSONObject q : questions(cha.getString("subject_id"))) {
            if (q.getString("correct_answer").equals(given.get(q.getString("question_id")))) {
                points += q.getInt("max_marks");
            }
        }
        return points;
    }

    /** Right answers' marks in percent of all marks; -1 if not played. */
    private int percent(JSONObject cha, String userid) throws JSONException {
        int points = points(cha, userid);
        int total = 0;
        for (JSONObject q : questions(cha.getString("subject_id"))) {
            total += q.getInt("max_marks");
        }
        return points < 0 || total == 0 ? points : points * 100 / total;
    }

    /** {result_id, result text} of a challenge for the user: 1 won, 2 draw or waiting, 3 lost. */
    private String[] outcome(JSONObject cha, String userid) throws JSONException {
        String other = opponent(cha, userid);
        int mine = percent(cha, userid);
        int theirs = percent(cha, other);
        if (mine < 0) {
            return new String[]{"2", "Your turn"};
        }
        if (theirs < 0) {
            return new String[]{"2", "Waiting for " + name(other)};
        }
        if (mine > theirs) {
            return new String[]{"1", "You won"};
        }
        return mine == theirs ? new String[]{"2", "Draw"} : new String[]{"3", "You lost"};
    }

    private String name(String userid) throws JSONException {
        JSONObject user = server.userById(userid);
        return user == null ? "" : user.getString("user_display_name");
    }

    private String image(String userid) throws JSONException {
        JSONObject user = server.userById(userid);
        return user == null ? "" : user.getString("profile_img_path");
    }

    /** Challenges sent to the user and not answered yet. */
    private List<JSONObject> active(String userid) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = list("challenges");
        for (int i = 0; i < all.length(); i++) {
            JSONObject cha = all.getJSONObject(i);
            if (cha.getString("to_userid").equals(userid) && cha.getString("status").equals("Pending")) {
                rows.add(cha);
            }
        }
        return rows;
    }

    /** Challenges the user has played, newest first. */
    private List<JSONObject> played(String userid) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = list("challenges");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject cha = all.getJSONObject(i);
            if (playsIn(cha, userid) && answers(cha.getString("cha_id"), userid) != null) {
                rows.add(cha);
            }
        }
        return rows;
    }

    private List<JSONObject> coworkers(String userid) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (!users.getJSONObject(i).getString("userid").equals(userid)) {
                rows.add(users.getJSONObject(i));
            }
        }
        return rows;
    }

    private JSONObject profile(String userid) throws JSONException {
        JSONObject p = find(list("profiles"), "userid", userid);
        return p == null ? new JSONObject().put("emp_dep", "").put("emp_loc", "") : p;
    }

    private static String since(String created) {
        try {
            long days = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created).getTime()) / 86400000L;
            return days <= 0 ? "Today" : days == 1 ? "1 day ago" : days + " days ago";
        } catch (ParseException e) {
            return created;
        }
    }

    private String title(JSONObject cha) throws JSONException {
        return name(cha.getString("from_userid")) + " challenged you";
    }

    // ---------------------------------------------------------------- modules

    /** The pages of the challenge home (PlanContentResponse rows). */
    private JSONObject getChaSession(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null) {
            return BackendServer.fail("Unknown user: " + r.get("userid"));
        }
        JSONArray sessions = list("sessions");
        JSONArray result = new JSONArray();
        for (int i = 0; i < sessions.length(); i++) {
            result.put(BackendServer.asStrings(sessions.getJSONObject(i)).put("user_id", r.get("userid")));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /**
     * The sections of a page with their cards (ContentTab rows, one per card; a section without cards
     * has one card with child_id "0" whose name says so). The card's schedule_course_id carries what the
     * card needs: the challenge id (ACHA), the location (PWCW), "result id-rsa-result" (GHIS).
     */
    private JSONObject getChaContent(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        if (find(list("sessions"), "tab_id", r.get("session_id")) == null) {
            return BackendServer.fail("Unknown page: " + r.get("session_id"));
        }
        JSONArray sections = list("sections");
        JSONArray result = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            if (!section.getString("tab_id").equals(r.get("session_id"))) {
                continue;
            }
            String flag = section.getString("parent_c_flag");
            List<JSONObject> cards = new ArrayList<>();
            if (flag.equals("FTOP")) {
                JSONArray topics = list("topics");
                for (int t = 0; t < topics.length(); t++) {
                    JSONObject topic = topics.getJSONObject(t);
                    if (isFavourite(userid, topic.getString("subject_id"))) {
                        cards.add(card(topic.getString("subject_id"), topic.getString("subject_name"),
                                topic.getString("subject_description"), topic.getString("thumbnail_image_path"), ""));
                    }
                }
            } else if (flag.equals("ACHA")) {
                for (JSONObject cha : active(userid)) {
                    cards.add(card(cha.getString("subject_id"), title(cha),
                            topic(cha.getString("subject_id")).getString("subject_name") + ", " + since(cha.getString("created")),
                            image(cha.getString("from_userid")), cha.getString("cha_id")));
                }
            } else if (flag.equals("PWCW")) {
                for (JSONObject user : coworkers(userid)) {
                    JSONObject p = profile(user.getString("userid"));
                    cards.add(card(user.getString("userid"), user.getString("user_display_name"), p.getString("emp_dep"),
                            user.getString("profile_img_path"), p.getString("emp_loc")));
                }
            } else if (flag.equals("GHIS")) {
                for (JSONObject cha : played(userid)) {
                    String other = opponent(cha, userid);
                    String[] out = outcome(cha, userid);
                    cards.add(card(cha.getString("cha_id"), name(other),
                            topic(cha.getString("subject_id")).getString("subject_name"), image(other), out[0] + "-rsa-" + out[1]));
                }
            }
            if (cards.isEmpty()) {
                // a GHIS card always carries "status-rsa-label", the empty one too
                cards.add(card("0", section.getString("empty_text"), "", null,
                        flag.equals("GHIS") ? "0-rsa-" + section.getString("empty_text") : ""));
            }
            for (JSONObject c : cards) {
                result.put(c.put("parent_id", section.getString("parent_id"))
                        .put("parent_name", section.getString("parent_name"))
                        .put("parent_c_flag", flag)
                        .put("child_c_flag", flag)
                        .put("quiz_enable", section.getString("quiz_enable"))
                        .put("quiz_text", section.getString("quiz_text"))
                        .put("pass_lock_enable", section.getString("pass_lock_enable"))
                        .put("password_text", section.getString("password_text"))
                        .put("ses_lock", section.getString("ses_lock"))
                        .put("progress", "0").put("status", "0").put("percentage", "0")
                        .put("file_path", "").put("quiz_time", "").put("tab_id", r.get("session_id")));
            }
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    private static JSONObject card(String id, String name, String description, String thumb, String scheduleCourseId)
            throws JSONException {
        JSONObject card = new JSONObject().put("child_id", id).put("child_name", name)
                .put("content_description", description).put("schedule_course_id", scheduleCourseId);
        return thumb == null ? card : card.put("thumb_path", thumb);
    }

    /** Accepts or rejects a challenge sent to the user; answers with the challenger and the topic. */
    private JSONObject putChaAct(BackendServer.Request r) throws JSONException {
        String status = r.get("act_status");
        if (!status.equals("Accepted") && !status.equals("Rejected")) {
            return BackendServer.fail("Unknown answer: " + status);
        }
        JSONObject cha = challenge(r.get("plan_id"));
        if (cha == null || !cha.getString("to_userid").equals(r.get("userid")) || !cha.getString("status").equals("Pending")) {
            return BackendServer.fail("No open challenge " + r.get("plan_id"));
        }
        cha.put("status", status);
        JSONObject row = new JSONObject().put("cowrk_id", cha.getString("from_userid"))
                .put("subject_name", topic(cha.getString("subject_id")).getString("subject_name"));
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok("Challenge " + status.toLowerCase()),
                new JSONArray().put(row)));
    }

    /**
     * The questions of a duel as quiz rows (Surveyquiz) whose schedule_course_id is the challenge id.
     * schedule_course_id "1": a new duel of the user against co-worker parent_id on topic session_id (an
     * unplayed one of the same pair and topic is reused); "2": the accepted challenge session_id.
     */
    private JSONObject getChaQuiz(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONObject cha = null;
        if (r.get("schedule_course_id").equals("1")) {
            String other = r.get("parent_id");
            if (topic(r.get("session_id")) == null || server.userById(other) == null || other.equals(userid)) {
                return BackendServer.fail("Unknown topic or co-worker");
            }
            JSONArray all = list("challenges");
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (c.getString("from_userid").equals(userid) && c.getString("to_userid").equals(other)
                        && c.getString("subject_id").equals(r.get("session_id")) && answers(c.getString("cha_id"), userid) == null) {
                    cha = c;
                }
            }
            if (cha == null) {
                int next = 9001;
                for (int i = 0; i < all.length(); i++) {
                    next = Math.max(next, all.getJSONObject(i).getInt("cha_id") + 1);
                }
                cha = new JSONObject().put("cha_id", String.valueOf(next)).put("subject_id", r.get("session_id"))
                        .put("from_userid", userid).put("to_userid", other).put("status", "Pending").put("created", BackendServer.now());
                all.put(cha);
            }
        } else if (r.get("schedule_course_id").equals("2")) {
            cha = challenge(r.get("session_id"));
            if (cha == null || !cha.getString("to_userid").equals(userid) || !cha.getString("status").equals("Accepted")) {
                return BackendServer.fail("No accepted challenge " + r.get("session_id"));
            }
        } else {
            return BackendServer.fail("Unknown challenge mode: " + r.get("schedule_course_id"));
        }
        if (answers(cha.getString("cha_id"), userid) != null) {
            return BackendServer.fail("You have played this challenge");
        }
        JSONObject topic = topic(cha.getString("subject_id"));
        JSONArray result = new JSONArray();
        for (JSONObject q : questions(cha.getString("subject_id"))) {
            JSONObject row = new JSONObject()
                    .put("schedule_course_id", cha.getString("cha_id")).put("user_id", userid).put("dmode_id", "0")
                    .put("course_id", cha.getString("subject_id")).put("session_id", cha.getString("subject_id"))
                    .put("session_name", topic.getString("subject_name")).put("session_pro_id", "0")
                    .put("subject_id", cha.getString("subject_id")).put("quiz_tab_id", cha.getString("subject_id"))
                    .put("quiz_tab_name", topic.getString("subject_name")).put("quiz_tab_c_flag", "subject")
                    .put("question_id", q.getString("question_id")).put("question_type", "1").put("question_type_code", "QUIZ")
                    .put("quiz_code", "").put("quiz_text", q.getString("quiz_text")).put("quiz_image_filepath", "")
                    .put("option_type", "1").put("option_type_code", "OPT").put("comment_enable", "0")
                    .put("correct_answer", q.getString("correct_answer")).put("min_score", "0").put("max_score", "0")
                    .put("max_rating", "0").put("max_marks", q.getString("max_marks")).put("user_response", "")
                    .put("marks_gain", "0").put("score_gain", "0").put("rating_gain", "0").put("comments", "")
                    .put("attempt_status", "NEW").put("quiz_time", "0").put("question_end_time", "9999-99-99 99:99:99")
                    .put("no_of_attempts", "0").put("user_response_time", "").put("sync_mode", "").put("upload_file", "")
                    .put("media_upload", "0").put("no_of_uploads", "0").put("labels", new JSONArray());
            int options = 0;
            for (String letter : LETTERS) {
                String text = q.optString("option_" + letter.toLowerCase(), "");
                row.put("option_" + letter.toLowerCase(), text);
                options += text.isEmpty() ? 0 : 1;
            }
            result.put(row.put("no_of_option", String.valueOf(options)));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** Every topic, with fav_flag 1 for the user's favourites. */
    private JSONObject getChaFavTopic(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray topics = list("topics");
        JSONArray result = new JSONArray();
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = BackendServer.asStrings(topics.getJSONObject(i));
            result.put(topic.put("fav_flag", isFavourite(userid, topic.getString("subject_id")) ? "1" : "0"));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** fav_status "1" makes the topic a favourite of the user, "0" takes it off. */
    private JSONObject putFavSubject(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        String subjectId = r.get("subject_id");
        String status = r.get("fav_status");
        if (server.userById(userid) == null || topic(subjectId) == null || !(status.equals("1") || status.equals("0"))) {
            return BackendServer.fail("Unknown user, topic or status");
        }
        JSONArray favs = list("favourites");
        for (int i = favs.length() - 1; i >= 0; i--) {
            if (favs.getJSONObject(i).getString("userid").equals(userid) && favs.getJSONObject(i).getString("subject_id").equals(subjectId)) {
                favs.remove(i);
            }
        }
        if (status.equals("1")) {
            favs.put(new JSONObject().put("userid", userid).put("subject_id", subjectId));
        }
        return BackendServer.answer(BackendServer.ok(status.equals("1") ? "Added to favourites" : "Removed from favourites"));
    }

    private JSONObject getActiveCha(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray result = new JSONArray();
        for (JSONObject cha : active(userid)) {
            result.put(new JSONObject().put("cha_id", cha.getString("cha_id")).put("subject_id", cha.getString("subject_id"))
                    .put("subject_name", topic(cha.getString("subject_id")).getString("subject_name"))
                    .put("thumbnail_image_path", image(cha.getString("from_userid"))).put("title", title(cha))
                    .put("time_delay", since(cha.getString("created"))));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    private JSONObject getCoWorkCha(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray result = new JSONArray();
        for (JSONObject user : coworkers(userid)) {
            JSONObject p = profile(user.getString("userid"));
            result.put(new JSONObject().put("emp_id", user.getString("userid")).put("emp_name", user.getString("user_display_name"))
                    .put("emp_dep", p.getString("emp_dep")).put("emp_loc", p.getString("emp_loc"))
                    .put("thumbnail_image_path", user.getString("profile_img_path")));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    private JSONObject getGameHis(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONArray result = new JSONArray();
        for (JSONObject cha : played(userid)) {
            String other = opponent(cha, userid);
            JSONObject topic = topic(cha.getString("subject_id"));
            String[] out = outcome(cha, userid);
            result.put(new JSONObject().put("plan_id", cha.getString("cha_id")).put("cowrk_name", name(other))
                    .put("cowrk_image_path", image(other)).put("subject_name", topic.getString("subject_name"))
                    .put("sub_image_path", topic.getString("thumbnail_image_path"))
                    .put("cha_result_id", out[0]).put("cha_result", out[1]));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** Players of a topic by the marks of all their duels on it, best first. */
    private JSONObject getTopLeader(BackendServer.Request r) throws JSONException {
        if (server.userById(r.get("userid")) == null || topic(r.get("subject_id")) == null) {
            return BackendServer.fail("Unknown user or topic");
        }
        final Map<String, Integer> totals = new HashMap<>();
        List<String> players = new ArrayList<>();
        JSONArray all = list("challenges");
        for (int i = 0; i < all.length(); i++) {
            JSONObject cha = all.getJSONObject(i);
            if (!cha.getString("subject_id").equals(r.get("subject_id"))) {
                continue;
            }
            for (String player : new String[]{cha.getString("from_userid"), cha.getString("to_userid")}) {
                int points = points(cha, player);
                if (points >= 0) {
                    if (!totals.containsKey(player)) {
                        players.add(player);
                        totals.put(player, 0);
                    }
                    totals.put(player, totals.get(player) + points);
                }
            }
        }
        players.sort((a, b) -> totals.get(b) - totals.get(a));
        JSONArray result = new JSONArray();
        for (String player : players) {
            result.put(new JSONObject().put("emp_name", name(player)).put("emp_thump", image(player))
                    .put("totalpoint", String.valueOf(totals.get(player))));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    private JSONObject getChaResult(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        JSONObject cha = challenge(r.get("plan_id"));
        if (cha == null || !playsIn(cha, userid)) {
            return BackendServer.fail("No challenge " + r.get("plan_id") + " of yours");
        }
        String[] out = outcome(cha, userid);
        JSONObject row = new JSONObject()
                .put("cha_per", String.valueOf(Math.max(0, percent(cha, userid))))
                .put("cha_cowrk_per", String.valueOf(Math.max(0, percent(cha, opponent(cha, userid)))))
                .put("cha_result_id", out[0]).put("cha_result", out[1]);
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), new JSONArray().put(row)));
    }

    /** Each question with the option text both players chose and whether it was right ("1"). */
    private JSONObject getChaQusAns(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        JSONObject cha = challenge(r.get("plan_id"));
        if (cha == null || !playsIn(cha, userid)) {
            return BackendServer.fail("No challenge " + r.get("plan_id") + " of yours");
        }
        Map<String, String> mine = answers(cha.getString("cha_id"), userid);
        Map<String, String> theirs = answers(cha.getString("cha_id"), opponent(cha, userid));
        JSONArray result = new JSONArray();
        for (JSONObject q : questions(cha.getString("subject_id"))) {
            String mineGiven = mine == null ? null : mine.get(q.getString("question_id"));
            String theirsGiven = theirs == null ? null : theirs.get(q.getString("question_id"));
            result.put(new JSONObject().put("question", q.getString("quiz_text"))
                    .put("emp_giv_res", optionText(q, mineGiven))
                    .put("emp_res", q.getString("correct_answer").equals(mineGiven) ? "1" : "0")
                    .put("cowrk_giv_res", optionText(q, theirsGiven))
                    .put("cowrk_res", q.getString("correct_answer").equals(theirsGiven) ? "1" : "0"));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    private static String optionText(JSONObject q, String letter) {
        String text = letter == null || letter.isEmpty() ? "" : q.optString("option_" + letter.toLowerCase(), "");
        return text.isEmpty() ? "Not answered" : text;
    }
}
