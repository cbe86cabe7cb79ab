// Stand-in for the data behind the app's backend (books, classes, section trees, the question index
// bo_sync_question) and its question image host: reads the plain files under stubs/server/resources
// from the class path. Not the real service's data; a small set for tests and local runs.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bank {

    /** A level-3 node of a section tree: the unit of tasks, tips and grasp. */
    static final class Point {
        String id, chapterId, resourceId;
        final List<JSONObject> patterns = new ArrayList<>();

        List<String> questionIds() {
            List<String> ids = new ArrayList<>();
            for (JSONObject pattern : patterns) {
                ids.addAll(pattern.getJSONArray("questions").toJavaList(String.class));
            }
            return ids;
        }
    }

    final JSONObject data;
    final Map<String, JSONObject> questions = new LinkedHashMap<>();
    /** tagId of every formatted standard answer (question level and child level) to that answer. */
    final Map<String, JSONObject> answers = new HashMap<>();
    final Map<String, Point> points = new LinkedHashMap<>();
    /** question id to its pattern (a node of points' "patterns"). */
    final Map<String, JSONObject> patternOf = new HashMap<>();

    Bank() throws IOException {
        data = JSON.parseObject(text("data.json"));
        JSONObject bank = JSON.parseObject(text("questions.json"), Feature.OrderedField);
        for (JSONObject q : bank.getJSONArray("questions").toJavaList(JSONObject.class)) {
            questions.put(q.getString("id"), q);
            putAnswers(q);
            JSONArray children = q.getJSONArray("childQuestions");
            for (int i = 0; children != null && i < children.size(); i++) {
                putAnswers(children.getJSONObject(i));
            }
        }
        for (JSONObject tree : list(data, "sections")) {
            for (JSONObject chapter : list(tree, "chapters")) {
                for (JSONObject knowledge : list(chapter, "childNode")) {
                    for (JSONObject node : list(knowledge, "childNode")) {
                        Point point = new Point();
                        point.id = node.getString("id");
                        point.chapterId = chapter.getString("id");
                        point.resourceId = tree.getString("resourceId");
                        point.patterns.addAll(list(node, "patterns"));
                        points.put(point.id, point);
                        for (JSONObject pattern : point.patterns) {
                            for (String qid : pattern.getJSONArray("questions").toJavaList(String.class)) {
                                patternOf.put(qid, pattern);
                            }
                        }
                    }
                }
            }
        }
    }

    private static String text(String name) throws IOException {
        byte[] bytes = read(name);
        if (bytes == null) {
            throw new IOException("stubs/server/" + name + " is not on the class path");
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private void putAnswers(JSONObject question) {
        for (JSONObject answer : list(question, "formatStandardAnswers")) {
            answers.put(answer.getString("tagId"), answer);
        }
    }

    static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<JSONObject>() : a.toJavaList(JSONObject.class);
    }

    /** The section tree (its chapters) of a book and resource, or null when the data has none. */
    List<JSONObject> chapters(String bookId, String resourceId) {
        for (JSONObject tree : list(data, "sections")) {
            if (tree.getString("resourceId").equals(resourceId) && tree.getJSONArray("bookIds").contains(bookId)) {
                return list(tree, "chapters");
            }
        }
        return null;
    }

    JSONObject find(String key, String field, String value) {
        for (JSONObject o : list(data, key)) {
            if (o.getString(field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A file of the data folder, or null. */
    static byte[] read(String name) throws IOException {
        if (name.contains("..")) {
            return null;
        }
        try (InputStream in = Bank.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            return StandInServer.readAll(in);
        }
    }
}
