// Stand-in for the practice side of the app's backend (section trees with each user's grasp, the
// pattern statistics, S1/S2 tasks, the question flow, answer grading, tips). Not the real service:
// tasks and answer records live in memory, and grasp is worked out from those records.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Practice {

    static final class Task {
        String id, userId, kind, chapterId;
        final List<String> points = new ArrayList<>();
        /** Each step: {point id, question id}. */
        final List<String[]> steps = new ArrayList<>();
        final Map<String, Integer> tipsLeft = new HashMap<>();
        int position = -1;
        Record current;
        String status = "running";
    }

    static final class Record {
        String id, userId, questionId, pointId;
        boolean submitted, tipUsed;
        Integer answerResult;
        JSONArray items;
    }

    private final Bank bank;
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    private int lastTaskId = 5000;
    private int lastRecordId = 90000;

    Practice(Bank bank) {
        this.bank = bank;
    }

    // ---------------------------------------------------------------- grasp from answer records

    /** {records, right} of the user's submitted records on the pattern's questions. */
    private int[] tally(String userId, JSONObject pattern) {
        int[] t = new int[2];
        for (Record r : records.values()) {
            if (r.submitted && r.userId.equals(userId) && bank.patternOf.get(r.questionId) == pattern) {
                t[0]++;
                t[1] += Integer.valueOf(1).equals(r.answerResult) ? 1 : 0;
            }
        }
        return t;
    }

    private boolean mastered(int[] tally) {
        return tally[0] > 0 && tally[1] * 100 / tally[0] >= bank.data.getIntValue("masterAccuracy");
    }

    /** {records, mastered patterns} of the user on the point's patterns. */
    private int[] tally(String userId, Bank.Point point) {
        int[] t = new int[2];
        for (JSONObject pattern : point.patterns) {
            int[] p = tally(userId, pattern);
            t[0] += p[0];
            t[1] += mastered(p) ? 1 : 0;
        }
        return t;
    }

    /** Percentage of the point's patterns mastered, from its tally, or null when the user has no record on it. */
    private static Integer grasp(int[] tally, Bank.Point point) {
        return tally[0] == 0 ? null : tally[1] * 100 / point.patterns.size();
    }

    private void checkUnlocked(Accounts.User user, String resourceId) {
        if (!user.unlocked.contains(resourceId)) {
            throw new Refusal("EU000", "该资源还未解锁哦~");
        }
    }

    /** GetSectionDTO {bookId, resourceId} in; the three-level SectionVO tree out. */
    JSONArray sections(Accounts.User user, String bookId, String resourceId) {
        checkUnlocked(user, resourceId);
        JSONArray out = new JSONArray();
        List<JSONObject> chapters = bank.chapters(bookId, resourceId);
        for (JSONObject chapter : chapters == null ? new ArrayList<JSONObject>() : chapters) {
            JSONArray knowledges = new JSONArray();
            for (JSONObject knowledge : Bank.list(chapter, "childNode")) {
                JSONArray points = new JSONArray();
                for (JSONObject node : Bank.list(knowledge, "childNode")) {
                    Bank.Point point = bank.points.get(node.getString("id"));
                    int[] tally = tally(user.id, point);
                    Integer grasp = grasp(tally, point);
                    JSONObject vo = section(node, grasp == null || grasp < 100, null);
                    vo.put("detectGrasp", grasp == null ? null : String.valueOf(grasp));
                    vo.put("graspPtNum", tally[1]);
                    vo.put("countPtNum", point.patterns.size());
                    points.add(vo);
                }
                knowledges.add(section(knowledge, choosable(points), points));
            }
            out.add(section(chapter, choosable(knowledges), knowledges));
        }
        return out;
    }

    private static JSONObject section(JSONObject node, boolean choosable, JSONArray children) {
        JSONObject vo = new JSONObject(true);
        vo.put("id", node.getString("id"));
        vo.put("orderNum", node.getString("orderNum"));
        vo.put("name", node.getString("name"));
        vo.put("isChoosable", choosable ? 1 : 0);
        vo.put("childNode", children);
        return vo;
    }

    private static boolean choosable(JSONArray children) {
        for (int i = 0; i < children.size(); i++) {
            if (children.getJSONObject(i).getIntValue("isChoosable") == 1) {
                return true;
            }
        }
        return false;
    }

    /** GetSectionDTO {chapterId: a point id} in; PointVO over the point's patterns out. */
    JSONObject pointStatistic(Accounts.User user, String pointId) {
        Bank.Point point = point(pointId);
        JSONArray master = new JSONArray(), notMaster = new JSONArray();
        for (JSONObject pattern : point.patterns) {
            int[] t = tally(user.id, pattern);
            JSONObject p = new JSONObject(true);
            p.put("patternId", pattern.getString("id"));
            p.put("patternName", pattern.getString("name"));
            p.put("recordCount", t[0]);
            p.put("accuracy", (t[0] == 0 ? 0 : t[1] * 100 / t[0]) + "%");
            (mastered(t) ? master : notMaster).add(p);
        }
        JSONObject vo = new JSONObject(true);
        vo.put("masterCount", master.size());
        vo.put("notMasterCount", notMaster.size());
        vo.put("masterList", master);
        vo.put("notMasterList", notMaster);
        return vo;
    }

    private Bank.Point point(String pointId) {
        Bank.Point point = pointId == null ? null : bank.points.get(pointId);
        if (point == null) {
            throw new Refusal("ED000", "知识点不存在");
        }
        return point;
    }

    // ---------------------------------------------------------------- tasks

    /** S1: TaskDTO {oneLevelChapterId, chapterList: point ids} in; the new task id out. */
    String startS1(Accounts.User user, JSONObject dto) {
        JSONArray chosen = dto.getJSONArray("chapterList");
        if (chosen == null || chosen.isEmpty()) {
            throw new Refusal("E9003", "请选择查缺范围~");
        }
        String chapterId = dto.getString("oneLevelChapterId");
        List<String> pointIds = new ArrayList<>();
        for (String pointId : chosen.toJavaList(String.class)) {
            Bank.Point point = point(pointId);
            if (!point.chapterId.equals(chapterId)) {
                throw new Refusal("ED000", "所选知识点不在该章节中");
            }
            checkUnlocked(user, point.resourceId);
            if (!pointIds.contains(pointId)) {
                pointIds.add(pointId);
            }
        }
        return newTask(user, "S1", chapterId, pointIds).id;
    }

    /** S2: TaskDTO {chapterId: a point id} in; the new task id out. */
    String startS2(Accounts.User user, JSONObject dto) {
        Bank.Point point = point(dto.getString("chapterId"));
        checkUnlocked(user, point.resourceId);
        List<String> pointIds = new ArrayList<>();
        pointIds.add(point.id);
        return newTask(user, "S2", point.id, pointIds).id;
    }

    private Task newTask(Accounts.User user, String kind, String chapterId, List<String> pointIds) {
        Task task = new Task();
        task.id = String.valueOf(++lastTaskId);
        task.userId = user.id;
        task.kind = kind;
        task.chapterId = chapterId;
        for (String pointId : pointIds) {
            task.points.add(pointId);
            task.tipsLeft.put(pointId, bank.data.getIntValue("tipsPerPoint"));
            for (String questionId : bank.points.get(pointId).questionIds()) {
                task.steps.add(new String[]{pointId, questionId});
            }
        }
        tasks.put(task.id, task);
        return task;
    }

    private Task task(Accounts.User user, String taskId) {
        Task task = taskId == null ? null : tasks.get(taskId);
        if (task == null || !task.userId.equals(user.id)) {
            throw new Refusal("ED000", "任务不存在");
        }
        return task;
    }

    void pause(Accounts.User user, String taskId) {
        setStatus(user, taskId, "paused");
    }

    void resume(Accounts.User user, String taskId) {
        setStatus(user, taskId, "running");
    }

    /** An ended task is neither paused nor resumed. */
    private void setStatus(Accounts.User user, String taskId, String status) {
        Task task = task(user, taskId);
        if ("ended".equals(task.status)) {
            throw new Refusal("EB000", "任务已结束");
        }
        task.status = status;
    }

    void end(Accounts.User user, String taskId) {
        task(user, taskId).status = "ended";
    }

    /** Level-1 chapter id to the latest paused S1 task of the user there. */
    Map<String, String> pausedS1(String userId) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Task task : tasks.values()) {
            if (task.userId.equals(userId) && "S1".equals(task.kind) && "paused".equals(task.status)) {
                map.put(task.chapterId, task.id);
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- questions

    /** AnswerDTO {taskId} in; NextQuestionVO out: the unsubmitted current question, else the next. */
    JSONObject next(Accounts.User user, String taskId) {
        Task task = task(user, taskId);
        JSONObject vo = new JSONObject(true);
        vo.put("totalPt", task.points.size());
        if (!"ended".equals(task.status) && (task.current == null || task.current.submitted)) {
            if (task.position + 1 < task.steps.size()) {
                task.position++;
                String[] step = task.steps.get(task.position);
                Record record = new Record();
                record.id = String.valueOf(++lastRecordId);
                record.userId = user.id;
                record.pointId = step[0];
                record.questionId = step[1];
                records.put(record.id, record);
                task.current = record;
            } else {
                task.current = null;
            }
        }
        if ("ended".equals(task.status) || task.current == null) {
            vo.put("indexPt", task.points.size());
            vo.put("endFlag", true);
            return vo;
        }
        Record record = task.current;
        Bank.Point point = bank.points.get(record.pointId);
        List<String> inPoint = point.questionIds();
        Integer grasp = grasp(tally(user.id, point), point);
        vo.put("questionId", record.questionId);
        vo.put("userAnswerRecordId", record.id);
        vo.put("indexPt", task.points.indexOf(record.pointId) + 1);
        vo.put("indexQuestion", inPoint.indexOf(record.questionId) + 1);
        vo.put("totalQuestion", inPoint.size());
        vo.put("tipsRemain", task.tipsLeft.get(record.pointId));
        vo.put("masterRate", String.valueOf(grasp == null ? 0 : grasp));
        vo.put("endFlag", false);
        return vo;
    }

    /** The Elasticsearch answer for "_id:ID" (not enveloped). */
    JSONObject search(String q) {
        // Only a q of the form _id:ID is understood here, with quotes and surrounding spaces
        // dropped, unlike Elasticsearch, whose q parameter takes the full query-string syntax. Any
        // other text is taken whole as a question id, so it finds a hit only when it equals one.
        String id = q == null ? "" : q.replaceFirst("^_id:", "").replace("\"", "").trim();
        JSONObject source = bank.questions.get(id);
        JSONArray hits = new JSONArray();
        if (source != null) {
            JSONObject hit = new JSONObject(true);
            hit.put("_index", "bo_sync_question");
            hit.put("_type", "_doc");
            hit.put("_id", id);
            hit.put("_score", 1.0);
            hit.put("_source", source);
            hits.add(hit);
        }
        JSONObject shards = new JSONObject(true);
        shards.put("total", 1);
        shards.put("successful", 1);
        shards.put("skipped", 0);
        shards.put("failed", 0);
        JSONObject outer = new JSONObject(true);
        outer.put("total", hits.size());
        outer.put("max_score", source == null ? null : 1.0);
        outer.put("hits", hits);
        JSONObject result = new JSONObject(true);
        // took is fixed at 1 and each hit's _score at 1.0 in this stub, where Elasticsearch
        // reports the time the search took in milliseconds and a computed relevance score.
        result.put("took", 1);
        result.put("timed_out", false);
        result.put("_shards", shards);
        result.put("hits", outer);
        return result;
    }

    /** AnswerDTO in; its items out, MACHINE (1) items graded against the stored answer. */
    JSONArray correct(JSONObject dto) {
        JSONArray out = new JSONArray();
        for (JSONObject item : Bank.list(dto, "answerItemList")) {
            JSONObject graded = new JSONObject(true);
            graded.put("itemId", item.getString("itemId"));
            graded.put("userAnswer", item.getString("userAnswer"));
            graded.put("correctType", item.getInteger("correctType"));
            graded.put("result", item.getInteger("result"));
            if (Integer.valueOf(1).equals(item.getInteger("correctType"))) {
                graded.put("result", right(bank.answers.get(item.getString("itemId")), item.getString("userAnswer")) ? 1 : 0);
            }
            out.add(graded);
        }
        return out;
    }

    private static boolean right(JSONObject answer, String userAnswer) {
        if (answer == null || userAnswer == null || answer.getJSONArray("answer") == null) {
            return false;
        }
        String given = userAnswer.replaceAll("\\s", "");
        for (String expected : answer.getJSONArray("answer").toJavaList(String.class)) {
            if (expected.replaceAll("\\s", "").equals(given)) {
                return true;
            }
        }
        return false;
    }

    private Record record(Accounts.User user, String recordId) {
        Record record = recordId == null ? null : records.get(recordId);
        if (record == null || !record.userId.equals(user.id)) {
            throw new Refusal("ED000", "作答记录不存在");
        }
        return record;
    }

    /** AnswerDTO {userAnswerRecordId, answerResult, answerItemList} in; SubmitVO out. */
    JSONObject submit(Accounts.User user, JSONObject dto) {
        Record record = record(user, dto.getString("userAnswerRecordId"));
        if (record.submitted) {
            throw new Refusal("ERS00", "该题已经提交过啦~");
        }
        JSONArray items = dto.getJSONArray("answerItemList");
        if (items == null || items.isEmpty()) {
            throw new Refusal("E9003", "还没有答完题哦~");
        }
        Integer result = dto.getInteger("answerResult");
        if (result == null) {
            result = 1;
            for (int i = 0; i < items.size(); i++) {
                result = Integer.valueOf(0).equals(items.getJSONObject(i).getInteger("result")) ? 0 : result;
            }
        }
        record.items = items;
        record.answerResult = result;
        record.submitted = true;

        JSONObject pattern = bank.patternOf.get(record.questionId);
        boolean master = mastered(tally(user.id, pattern));
        JSONObject vo = new JSONObject(true);
        vo.put("showFlag", true);
        vo.put("tipUse", "本题解题用了" + (record.tipUsed ? 1 : 0) + "次提示");
        vo.put("patternName", pattern.getString("name"));
        vo.put("master", master ? "已掌握" : "未掌握");
        vo.put("flagMaster", master ? 1 : 0);
        vo.put("flagTip", record.tipUsed ? 1 : 0);
        return vo;
    }

    /** AnswerDTO {userAnswerRecordId} in; spends one tip of the point; the tips left out. */
    int tip(Accounts.User user, String recordId) {
        Record record = record(user, recordId);
        Task task = null;
        for (Task t : tasks.values()) {
            task = t.current == record ? t : task;
        }
        if (task == null || record.submitted) {
            throw new Refusal("EB000", "该题已经作答完了");
        }
        if (record.tipUsed) {
            throw new Refusal("EB000", "本题已经用过提示啦~");
        }
        int left = task.tipsLeft.get(record.pointId);
        if (left <= 0) {
            throw new Refusal("EB000", "没有提示次数喽~");
        }
        task.tipsLeft.put(record.pointId, left - 1);
        record.tipUsed = true;
        return left - 1;
    }
}
