/*
 * The community modules of the backend stand-in (see BackendServer): the posts of the feeds (types ES = the
 * user's own uploads, OFFI = We Speak, LS = Leader Speak, PACE = Pace Corner), their likes and comments, the
 * pickers of the post form and new posts. Data: seed keys community_posts, community_comments and
 * community_pickers.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class CommunityModules {

    private final BackendServer server;
    private final JSONObject data;

    CommunityModules(BackendServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(Map<String, BackendServer.Module> modules) {
        modules.put("getOffisocio", this::getOffisocio);
        modules.put("putOffiLike", this::putOffiLike);
        modules.put("getOffiCmnt", this::getOffiCmnt);
        modules.put("putOffiCmnt", this::putOffiCmnt);
        modules.put("putDeleteCmnt", this::putDeleteCmnt);
        modules.put("getValues", r -> pick(r, "values", null, null));
        modules.put("getCategory", r -> pick(r, "categories", "valueid", r.get("valueid")));
        modules.put("getBunit", r -> pick(r, "business_units", null, null));
        modules.put("getTimeline", r -> pick(r, "timelines", null, null));
        modules.put("getCircle", r -> pick(r, "circles", "bunit", r.get("bunit")));
        modules.put("getRole", r -> pick(r, "roles", "bunit", r.get("bunit")));
        modules.put("PutEmpSpeak", this::putEmpSpeak);
    }

    private JSONArray posts() throws JSONException {
        return data.getJSONArray("community_posts");
    }

    private JSONArray comments() throws JSONException {
        return data.getJSONArray("community_comments");
    }

    private JSONObject post(String empspkId) throws JSONException {
        JSONArray posts = posts();
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("empspk_id").equals(empspkId)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    private static int indexOf(JSONArray strings, String value) throws JSONException {
        for (int i = 0; i < strings.length(); i++) {
            if (strings.getString(i).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static String nextId(JSONArray rows, String key) throws JSONException {
        int max = 0;
        for (int i = 0; i < rows.length(); i++) {
            max = Math.max(max, Integer.parseInt(rows.getJSONObject(i).getString(key)));
        }
        return String.valueOf(max + 1);
    }

    private int commentCount(String empspkId) throws JSONException {
        int count = 0;
        JSONArray comments = comments();
        for (int i = 0; i < comments.length(); i++) {
            if (comments.getJSONObject(i).getString("empspk_id").equals(empspkId)) {
                count++;
            }
        }
        return count;
    }

    /** Newest first (datetime, then id). */
    private static void sortNewestFirst(List<JSONObject> rows, String idKey) {
        rows.sort((a, b) -> {
            int byTime = b.optString("datetime").compareTo(a.optString("datetime"));
            return byTime != 0 ? byTime : Integer.parseInt(b.optString(idKey)) - Integer.parseInt(a.optString(idKey));
        });
    }

    /**
     * The posts of a type for the user, newest first: ES gives the user's own uploads, the other types
     * (OFFI, LS, PACE) every post of that type. Counts and the user's own like are computed from the data.
     */
    private JSONObject getOffisocio(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        String type = r.get("type_code");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        List<JSONObject> mine = new ArrayList<>();
        JSONArray posts = posts();
        for (int i = 0; i < posts.length(); i++) {
            JSONObject p = posts.getJSONObject(i);
            if (p.getString("type_code").equals(type) && (!type.equals("ES") || p.getString("user_id").equals(userid))) {
                mine.add(p);
            }
        }
        if (mine.isEmpty()) {
            return BackendServer.fail("No Data");
        }
        sortNewestFirst(mine, "empspk_id");
        JSONArray result = new JSONArray();
        for (JSONObject p : mine) {
            JSONObject author = server.userById(p.getString("user_id"));
            JSONArray likedBy = p.getJSONArray("liked_by");
            result.put(new JSONObject()
                    .put("created_by", author.getString("user_display_name"))
                    .put("datetime", p.getString("datetime"))
                    .put("desc", p.getString("desc"))
                    .put("empspk_id", p.getString("empspk_id"))
                    .put("file_path", p.getString("file_path"))
                    .put("file_type", p.getString("file_type"))
                    .put("no_of_comment", commentCount(p.getString("empspk_id")))
                    .put("no_of_like", likedBy.length())
                    .put("profile_image_url", author.getString("profile_img_path"))
                    .put("self_like", indexOf(likedBy, userid) >= 0 ? 1 : 0)
                    .put("thumb_path", p.getString("thumb_path"))
                    .put("title", p.getString("title")));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** like_status "1" adds the user's like to the post, "0" takes it away; a user likes a post at most once. */
    private JSONObject putOffiLike(BackendServer.Request r) throws JSONException {
        String userid = r.get("userid");
        String status = r.get("like_status");
        JSONObject post = post(r.get("empspk_id"));
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        if (post == null) {
            return BackendServer.fail("Unknown post: " + r.get("empspk_id"));
        }
        if (!status.equals("1") && !status.equals("0")) {
            return BackendServer.fail("Bad like_status: " + status);
        }
        JSONArray likedBy = post.getJSONArray("liked_by");
        int at = indexOf(likedBy, userid);
        if (status.equals("1") && at < 0) {
            likedBy.put(userid);
        } else if (status.equals("0") && at >= 0) {
            likedBy.remove(at);
        }
        return BackendServer.answer(BackendServer.ok(status.equals("1") ? "Liked" : "Unliked"));
    }

    /** The post's comments, newest first; created_by is the commenter's user id, commented_by name and time. */
    private JSONObject getOffiCmnt(BackendServer.Request r) throws JSONException {
        String empspkId = r.get("empspk_id");
        if (post(empspkId) == null) {
            return BackendServer.fail("Unknown post: " + empspkId);
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONArray comments = comments();
        for (int i = 0; i < comments.length(); i++) {
            if (comments.getJSONObject(i).getString("empspk_id").equals(empspkId)) {
                rows.add(comments.getJSONObject(i));
            }
        }
        if (rows.isEmpty()) {
            return BackendServer.fail("No comments");
        }
        sortNewestFirst(rows, "cmnt_id");
        JSONArray result = new JSONArray();
        for (JSONObject c : rows) {
            JSONObject user = server.userById(c.getString("user_id"));
            result.put(new JSONObject()
                    .put("cmnt", c.getString("cmnt"))
                    .put("cmnt_id", c.getString("cmnt_id"))
                    .put("commented_by", user.getString("user_display_name") + ", " + c.getString("datetime"))
                    .put("created_by", c.getString("user_id"))
                    .put("isdeletecomment", "1")
                    .put("profile_image_url", user.getString("profile_img_path")));
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /** data: [{empspk_id, cmnt, user_id}]; every row must name a post and a user and carry a text. */
    private JSONObject putOffiCmnt(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (post(row.optString("empspk_id")) == null) {
                return BackendServer.fail("Unknown post: " + row.optString("empspk_id"));
            }
            if (server.userById(row.optString("user_id")) == null) {
                return BackendServer.fail("Unknown user: " + row.optString("user_id"));
            }
            if (row.optString("cmnt").trim().isEmpty()) {
                return BackendServer.fail("Please enter a comment");
            }
        }
        JSONArray comments = comments();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            comments.put(new JSONObject()
                    .put("cmnt_id", nextId(comments, "cmnt_id"))
                    .put("empspk_id", row.getString("empspk_id"))
                    .put("user_id", row.getString("user_id"))
                    .put("cmnt", row.getString("cmnt").trim())
                    .put("datetime", BackendServer.now()));
        }
        return BackendServer.answer(BackendServer.ok("Comment posted"));
    }

    /** Only the comment's author may delete it. */
    private JSONObject putDeleteCmnt(BackendServer.Request r) throws JSONException {
        JSONArray comments = comments();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject c = comments.getJSONObject(i);
            if (c.getString("cmnt_id").equals(r.get("cmnt_id"))) {
                if (!c.getString("user_id").equals(r.get("userid"))) {
                    return BackendServer.fail("You can delete only your own comment");
                }
                comments.remove(i);
                return BackendServer.answer(BackendServer.ok("Comment deleted"));
            }
        }
        return BackendServer.fail("Unknown comment: " + r.get("cmnt_id"));
    }

    /**
     * A picker list of the post form (community_pickers.KEY), optionally narrowed to the rows whose field
     * is one of the comma-separated ids asked for ("" or "0" asks for all). Each row's leader flag is "1"
     * for the users who may choose an audience (community_pickers.leaders), which makes the form show the
     * picker. An empty list answers "false".
     */
    private JSONObject pick(BackendServer.Request r, String key, String field, String ids) throws JSONException {
        String userid = r.get("userid");
        if (server.userById(userid) == null) {
            return BackendServer.fail("Unknown user: " + userid);
        }
        JSONObject pickers = data.getJSONObject("community_pickers");
        String leader = indexOf(pickers.getJSONArray("leaders"), userid) >= 0 ? "1" : "0";
        boolean all = field == null || (field.equals("valueid") && (ids.isEmpty() || ids.equals("0")));
        List<String> wanted = Arrays.asList(ids == null ? new String[0] : ids.split(","));
        JSONArray rows = pickers.getJSONArray(key);
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (all || wanted.contains(row.getString(field))) {
                result.put(new JSONObject().put("ask_brand_id", row.getString("id"))
                        .put("ask_brand_name", row.getString("name")).put("leader", leader));
            }
        }
        if (result.length() == 0) {
            return BackendServer.fail("Nothing to choose");
        }
        return BackendServer.answer(BackendServer.withResult(BackendServer.ok(""), result));
    }

    /**
     * data: [{user_id, title, desc, file_name, file_path, file_type, publish_to, circle, role, timeline,
     * category, valueid}]. Each becomes a post of type ES (the user's upload); an attachment must have been
     * uploaded before.
     */
    private JSONObject putEmpSpeak(BackendServer.Request r) throws JSONException {
        JSONArray rows = new JSONArray(r.get("data"));
        JSONArray uploads = data.getJSONArray("uploads");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (server.userById(row.optString("user_id")) == null) {
                return BackendServer.fail("Unknown user: " + row.optString("user_id"));
            }
            if (row.optString("title").trim().isEmpty()) {
                return BackendServer.fail("Please enter title name");
            }
            String fileName = row.optString("file_name");
            boolean uploaded = fileName.isEmpty();
            for (int j = 0; j < uploads.length(); j++) {
                uploaded |= uploads.getJSONObject(j).getString("file_name").equals(fileName);
            }
            if (!uploaded) {
                return BackendServer.fail("File not uploaded: " + fileName);
            }
        }
        JSONArray posts = posts();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject post = new JSONObject().put("empspk_id", nextId(posts, "empspk_id")).put("type_code", "ES")
                    .put("datetime", BackendServer.now()).put("thumb_path", row.optString("file_path"))
                    .put("liked_by", new JSONArray());
            for (String k : new String[]{"user_id", "title", "desc", "file_name", "file_path", "file_type",
                    "publish_to", "circle", "role", "timeline", "category", "valueid"}) {
                post.put(k, row.optString(k).trim());
            }
            posts.put(post);
        }
        return BackendServer.answer(BackendServer.ok("Posted successfully"));
    }
}
