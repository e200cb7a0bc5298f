/*
 * The stand-in's modules for "my activities" (MyActivitynew): the course catalogue and its filter, adding a
 * course and expressing interest, batches and nominations (self and by the reporting authority, "RA"), RA
 * approval and participant confirmation.
 *
 * Seed keys: catalog_courses (with can_add / can_exp_int), catalog_filters (the filter groups: which course
 * field each compares, and which field names its values), course_batches, reporting (user id -> RA's user id),
 * nominations, course_adds, course_interests.
 * A nomination has ra_status and participant_status, each "Pending", "Accepted" or "Rejected": a self
 * nomination waits for the RA, a nomination by the RA waits for the participant.
 */
package stubserver;

import static stubserver.BackendServer.answer;
import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.now;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.withResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CatalogueModules {

    private final JSONObject data;

    CatalogueModules(BackendServer server) {
        this.data = server.data();
    }

    void register(Map<String, BackendServer.Module> modules) {
        modules.put("getCourseCatelog", this::getCourseCatelog);
        modules.put("PutAddCourse", r -> putCourseMark(r, "can_add", "course_adds", "Course added"));
        modules.put("PutExpInt", r -> putCourseMark(r, "can_exp_int", "course_interests", "Interest recorded"));
        modules.put("getFilterDet", this::getFilterDet);
        modules.put("getCourseBatch", this::getCourseBatch);
        modules.put("getBatchPart", this::getBatchPart);
        modules.put("PutNomination", this::putNomination);
        modules.put("getApprovals", this::getApprovals);
        modules.put("putApprovals", this::putApprovals);
        modules.put("getParticipant", this::getParticipant);
        modules.put("putParticipant", this::putParticipant);
    }

    // ---------------------------------------------------------------- lookups

    private static List<JSONObject> rows(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private JSONObject find(String key, String field, String value) throws JSONException {
        for (JSONObject row : rows(data.getJSONArray(key))) {
            if (row.getString(field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private boolean marked(String key, String userid, String courseId) throws JSONException {
        for (JSONObject row : rows(data.getJSONArray(key))) {
            if (row.getString("user_id").equals(userid) && row.getString("course_id").equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    private String raOf(String userid) throws JSONException {
        return data.getJSONObject("reporting").optString(userid, "");
    }

    /** The users whose RA is userid. */
    private List<String> team(String userid) throws JSONException {
        List<String> team = new ArrayList<>();
        Iterator<String> users = data.getJSONObject("reporting").keys();
        while (users.hasNext()) {
            String user = users.next();
            if (raOf(user).equals(userid)) {
                team.add(user);
            }
        }
        return team;
    }

    private JSONObject nomination(String userid, String planId) throws JSONException {
        for (JSONObject n : rows(data.getJSONArray("nominations"))) {
            if (n.getString("user_id").equals(userid) && n.getString("plan_id").equals(planId)) {
                return n;
            }
        }
        return null;
    }

    /** Seats taken: nominations to the batch that neither side rejected. */
    private int allocated(String planId) throws JSONException {
        int taken = 0;
        for (JSONObject n : rows(data.getJSONArray("nominations"))) {
            if (n.getString("plan_id").equals(planId) && !n.getString("ra_status").equals("Rejected")
                    && !n.getString("participant_status").equals("Rejected")) {
                taken++;
            }
        }
        return taken;
    }

    private int available(JSONObject batch) throws JSONException {
        return Integer.parseInt(batch.getString("batch_size")) - allocated(batch.getString("plan_id"));
    }

    private static boolean open(JSONObject batch) throws JSONException {
        return batch.getString("schedule_end_date").compareTo(now()) > 0;
    }

    private String userName(String userid) throws JSONException {
        for (JSONObject user : rows(data.getJSONArray("users"))) {
            if (user.getString("userid").equals(userid)) {
                return user.getString("user_display_name");
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    /**
     * The catalogue with the user's flags: add_course / exp_int while the course allows it and the user has not
     * done it yet, nomination while the course has a batch that has not ended. "where" (the filter screen's
     * {compare_field: [values]}) keeps the courses whose field holds one of the values, for every field given.
     */
    private JSONObject getCourseCatelog(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (userName(userid) == null) {
            return fail("Unknown user: " + userid);
        }
        JSONObject where = r.get("where").trim().isEmpty() ? new JSONObject() : new JSONObject(r.get("where"));
        JSONArray result = new JSONArray();
        for (JSONObject course : rows(data.getJSONArray("catalog_courses"))) {
            boolean keep = true;
            Iterator<String> fields = where.keys();
            while (fields.hasNext()) {
                String field = fields.next();
                if (!course.has(field)) {
                    return fail("Unknown filter field: " + field);
                }
                JSONArray values = where.getJSONArray(field);
                boolean any = values.length() == 0;
                for (int i = 0; i < values.length(); i++) {
                    any |= values.getString(i).equals(course.getString(field));
                }
                keep &= any;
            }
            if (!keep) {
                continue;
            }
            String id = course.getString("module_id");
            boolean nominate = false;
            for (JSONObject batch : rows(data.getJSONArray("course_batches"))) {
                nominate |= batch.getString("course_id").equals(id) && open(batch);
            }
            result.put(new JSONObject()
                    .put("module_id", id)
                    .put("module_name", course.getString("module_name"))
                    .put("module_description", course.getString("module_description"))
                    .put("category_name", course.getString("category_name"))
                    .put("topic", course.getString("topic"))
                    .put("part_profile", course.getString("part_profile"))
                    .put("mode_id", course.getString("mode_id"))
                    .put("mode_name", course.getString("mode_name"))
                    .put("add_course", course.getString("can_add").equals("1") && !marked("course_adds", userid, id) ? "1" : "0")
                    .put("exp_int", course.getString("can_exp_int").equals("1") && !marked("course_interests", userid, id) ? "1" : "0")
                    .put("nomination", nominate ? "1" : "0"));
        }
        return answer(withResult(ok(""), result));
    }

    /** PutAddCourse / PutExpInt: data=[{user_id, course_id}], allowed once per user and course. */
    private JSONObject putCourseMark(BackendServer.Request r, String allowField, String key, String toast) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        for (JSONObject row : rows(rows)) {
            String userid = row.getString("user_id");
            JSONObject course = find("catalog_courses", "module_id", row.getString("course_id"));
            if (userName(userid) == null || course == null) {
                return fail("Unknown user or course");
            }
            if (!course.getString(allowField).equals("1") || marked(key, userid, course.getString("module_id"))) {
                return fail("Not allowed for " + course.getString("module_name"));
            }
        }
        for (JSONObject row : rows(rows)) {
            data.getJSONArray(key).put(new JSONObject().put("user_id", row.getString("user_id"))
                    .put("course_id", row.getString("course_id")).put("created", now()));
        }
        return answer(ok(toast));
    }

    /** The filter values of a screen (flag): for each group of catalog_filters, the distinct values of the courses. */
    private JSONObject getFilterDet(BackendServer.Request r) throws JSONException {
        JSONArray groups = data.getJSONObject("catalog_filters").optJSONArray(r.get("flag"));
        if (groups == null) {
            return fail("No filter for " + r.get("flag"));
        }
        JSONArray result = new JSONArray();
        for (JSONObject group : rows(groups)) {
            Map<String, String> values = new LinkedHashMap<>();
            for (JSONObject course : rows(data.getJSONArray("catalog_courses"))) {
                values.put(course.getString(group.getString("compare_field")), course.getString(group.getString("name_field")));
            }
            for (Map.Entry<String, String> value : values.entrySet()) {
                result.put(new JSONObject().put("par_code", group.getString("par_code")).put("par_name", group.getString("par_name"))
                        .put("compare_field", group.getString("compare_field"))
                        .put("child_key", value.getKey()).put("child_value", value.getValue()));
            }
        }
        return answer(withResult(ok(""), result));
    }

    // ---------------------------------------------------------------- batches and nominations

    /** The course's batches that have not ended; self_nom / select_part while the user / a team member can still be nominated. */
    private JSONObject getCourseBatch(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        if (userName(userid) == null || find("catalog_courses", "module_id", r.get("course_id")) == null) {
            return fail("Unknown user or course");
        }
        JSONArray result = new JSONArray();
        for (JSONObject batch : rows(data.getJSONArray("course_batches"))) {
            if (!batch.getString("course_id").equals(r.get("course_id")) || !open(batch)) {
                continue;
            }
            String planId = batch.getString("plan_id");
            int free = available(batch);
            boolean teamLeft = false;
            for (String member : team(userid)) {
                teamLeft |= nomination(member, planId) == null;
            }
            result.put(new JSONObject().put("plan_id", planId).put("plan_name", batch.getString("plan_name"))
                    .put("schedule_start_date", batch.getString("schedule_start_date"))
                    .put("schedule_end_date", batch.getString("schedule_end_date"))
                    .put("batch_size", batch.getString("batch_size"))
                    .put("alloc_size", String.valueOf(allocated(planId)))
                    .put("ava_size", String.valueOf(free))
                    .put("venue", batch.getString("venue")).put("tr_name", batch.getString("tr_name"))
                    .put("self_nom", free > 0 && nomination(userid, planId) == null ? "1" : "0")
                    .put("select_part", free > 0 && teamLeft ? "1" : "0"));
        }
        return answer(withResult(ok(""), result));
    }

    /** The user's team members not yet nominated to the batch. */
    private JSONObject getBatchPart(BackendServer.Request r) throws JSONException {
        String planId = r.get("schedule_course_id");
        if (userName(r.get("userid")) == null || find("course_batches", "plan_id", planId) == null) {
            return fail("Unknown user or batch");
        }
        JSONArray result = new JSONArray();
        for (String member : team(r.get("userid"))) {
            if (nomination(member, planId) == null) {
                result.put(new JSONObject().put("emp_id", member).put("emp_name", userName(member)));
            }
        }
        return answer(withResult(ok(""), result));
    }

    /**
     * data=[{user_id, course_id, plan_id}]. flag "self": the user nominates himself (user_id is his id) and waits
     * for his RA (none: accepted). flag "ra": user_id is a comma list of the sender's team members, who then
     * confirm. Nothing is kept unless every nomination is valid.
     */
    private JSONObject putNomination(BackendServer.Request r) throws JSONException {
        String flag = r.get("flag");
        String sender = r.get("userid");
        if (!flag.equals("self") && !flag.equals("ra")) {
            return fail("Unknown nomination flag: " + flag);
        }
        List<JSONObject> added = new ArrayList<>();
        for (JSONObject row : rows(new JSONArray(r.get("data")))) {
            JSONObject batch = find("course_batches", "plan_id", row.optString("plan_id"));
            if (batch == null || !batch.getString("course_id").equals(row.optString("course_id")) || !open(batch)) {
                return fail("Unknown or closed batch");
            }
            String planId = batch.getString("plan_id");
            String[] users = row.getString("user_id").split(",");
            if (row.getString("user_id").isEmpty()) {
                return fail("Select a participant");
            }
            if (available(batch) - added.size() < users.length) {
                return fail("No seats left in " + batch.getString("plan_name"));
            }
            for (String user : users) {
                boolean allowed = flag.equals("self") ? user.equals(sender) : team(sender).contains(user);
                if (!allowed || nomination(user, planId) != null) {
                    return fail("Cannot nominate " + user + " to " + batch.getString("plan_name"));
                }
                boolean self = flag.equals("self");
                added.add(new JSONObject().put("user_id", user).put("course_id", batch.getString("course_id"))
                        .put("plan_id", planId).put("flag", flag).put("nominated_by", sender)
                        .put("ra_status", self && !raOf(user).isEmpty() ? "Pending" : "Accepted")
                        .put("participant_status", self ? "Accepted" : "Pending").put("created", now()));
            }
        }
        for (JSONObject n : added) {
            data.getJSONArray("nominations").put(n);
        }
        return answer(ok("Nomination received"));
    }

    // ---------------------------------------------------------------- approvals, confirmations

    /** ApproveModel rows for the batches of the given nominations (one row a batch). */
    private JSONArray planRows(List<JSONObject> nominations) throws JSONException {
        JSONArray result = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject n : nominations) {
            JSONObject batch = find("course_batches", "plan_id", n.getString("plan_id"));
            if (!seen.contains(n.getString("plan_id"))) {
                seen.add(n.getString("plan_id"));
                result.put(new JSONObject().put("plan_id", Integer.parseInt(n.getString("plan_id")))
                        .put("title", batch.getString("plan_name"))
                        .put("start_date", batch.getString("schedule_start_date"))
                        .put("end_date", batch.getString("schedule_end_date")));
            }
        }
        return result;
    }

    /** Nominations that wait for the user: as RA (of team members) or as participant. */
    private List<JSONObject> waiting(String userid, boolean asRa) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : rows(data.getJSONArray("nominations"))) {
            boolean mine = asRa ? raOf(n.getString("user_id")).equals(userid) && n.getString("ra_status").equals("Pending")
                    : n.getString("user_id").equals(userid) && n.getString("participant_status").equals("Pending")
                    && n.getString("ra_status").equals("Accepted");
            if (mine) {
                list.add(n);
            }
        }
        return list;
    }

    private JSONObject getApprovals(BackendServer.Request r) throws JSONException {
        return userName(r.get("userid")) == null ? fail("Unknown user: " + r.get("userid"))
                : answer(withResult(ok(""), planRows(waiting(r.get("userid"), true))));
    }

    private JSONObject getParticipant(BackendServer.Request r) throws JSONException {
        return userName(r.get("userid")) == null ? fail("Unknown user: " + r.get("userid"))
                : answer(withResult(ok(""), planRows(waiting(r.get("userid"), false))));
    }

    private JSONObject putApprovals(BackendServer.Request r) throws JSONException {
        return decide(r, true);
    }

    private JSONObject putParticipant(BackendServer.Request r) throws JSONException {
        return decide(r, false);
    }

    /**
     * data=[{user_id, plan_id, participant_status "Accepted"/"Rejected", participant_comments}] from the deciding
     * user: as RA it decides every waiting nomination of the team to that batch, as participant the own one.
     */
    private JSONObject decide(BackendServer.Request r, boolean asRa) throws JSONException {
        int decided = 0;
        for (JSONObject row : rows(new JSONArray(r.get("data")))) {
            String status = row.getString("participant_status");
            if (!status.equals("Accepted") && !status.equals("Rejected")) {
                return fail("Unknown status: " + status);
            }
            for (JSONObject n : waiting(row.getString("user_id"), asRa)) {
                if (n.getString("plan_id").equals(row.optString("plan_id"))) {
                    n.put(asRa ? "ra_status" : "participant_status", status)
                            .put(asRa ? "ra_comments" : "participant_comments", row.optString("participant_comments"));
                    decided++;
                }
            }
        }
        return decided == 0 ? fail("Nothing waits for this decision") : answer(ok("Submitted"));
    }
}
