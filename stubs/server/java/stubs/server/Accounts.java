// Stand-in for the sign-in, user and class side of the app's backend (the /ares services, the SMS
// gateway, the billing side and the class service). Not the real services: users, tokens, SMS codes
// (kept in an outbox instead of being sent), unlocked resources and class bindings live in memory.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Accounts {

    static final class User {
        String id, mobile, passwordMd5, classId;
        String realname, userImg, parentMobile, pandoraBookId, pandoraBookName, pandoraResourceId;
        final Set<String> unlocked = new LinkedHashSet<>();
        boolean paid;
    }

    private static final long RESEND_MILLIS = 60_000;

    private final Bank bank;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** "mobile|type" to the code still valid, the latest code sent, and when it was sent. */
    private final Map<String, String> validCodes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Long> sentAt = new HashMap<>();
    private int lastUserId = 10000;
    /** Every behaviour report's line, in order (StandInServer.behaviours reads it). */
    final List<String> behaviours = new ArrayList<>();

    Accounts(Bank bank) {
        this.bank = bank;
    }

    void sendSms(String mobile, String type) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("E9003", "请输入正确的手机号");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Refusal("E9003", "验证码类型错误");
        }
        if ("1".equals(type) && !usersByMobile.containsKey(mobile)) {
            throw new Refusal("E1001", "手机号未注册");
        }
        String key = mobile + "|" + type;
        Long last = sentAt.get(key);
        long now = System.currentTimeMillis();
        if (last != null && now - last < RESEND_MILLIS) {
            throw new Refusal("E2000", "验证码已发送，请" + ((RESEND_MILLIS - (now - last)) / 1000 + 1) + "秒后再试");
        }
        String code = String.format("%04d", random.nextInt(10000));
        validCodes.put(key, code);
        outbox.put(key, code);
        sentAt.put(key, now);
        StandInServer.log("SMS to " + mobile + " (type " + type + "): code " + code);
    }

    String outbox(String mobile, int type) {
        return outbox.get(mobile + "|" + type);
    }

    private void useCode(String mobile, int type, String code) {
        String key = mobile + "|" + type;
        if (code == null || !code.equals(validCodes.get(key))) {
            throw new Refusal("E1000", "验证码错误");
        }
        validCodes.remove(key);
    }

    /** LoginDTO in; AuthedUser out, with a fresh token. The first login creates the user. */
    JSONObject login(JSONObject dto) {
        String mobile = dto.getString("mobile");
        useCode(mobile, 2, dto.getString("code"));
        User user = usersByMobile.get(mobile);
        boolean created = user == null;
        if (created) {
            user = new User();
            user.id = String.valueOf(++lastUserId);
            user.mobile = mobile;
            usersByMobile.put(mobile, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);

        JSONObject userObject = new JSONObject(true);
        userObject.put("id", user.id);
        userObject.put("username", user.mobile);
        userObject.put("mobile", user.mobile);
        userObject.put("status", 1);
        userObject.put("roleIds", new JSONArray());
        userObject.put("thirdUserList", new JSONArray());
        userObject.put("userExt", userExt(user));
        JSONObject authed = new JSONObject(true);
        authed.put("id", user.id);
        authed.put("token", token);
        authed.put("username", user.mobile);
        authed.put("mobile", user.mobile);
        authed.put("status", 1);
        authed.put("roles", Arrays.asList("STUDENTS_ROLE"));
        authed.put("systemId", dto.getInteger("systemId"));
        authed.put("timestamp", String.valueOf(System.currentTimeMillis()));
        authed.put("registerFlag", created);
        authed.put("userObject", userObject);
        return authed;
    }

    void forgotPassword(String mobile, String passwordMd5, String code) {
        User user = mobile == null ? null : usersByMobile.get(mobile);
        if (user == null) {
            throw new Refusal("E1001", "手机号未注册");
        }
        if (passwordMd5 == null || passwordMd5.trim().isEmpty()) {
            throw new Refusal("E9003", "请输入密码");
        }
        useCode(mobile, 1, code);
        user.passwordMd5 = passwordMd5;
    }

    User byToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    static JSONObject userExt(User user) {
        JSONObject ext = new JSONObject(true);
        ext.put("userId", user.id);
        ext.put("realname", user.realname);
        ext.put("userImg", user.userImg);
        ext.put("parentMobile", user.parentMobile);
        ext.put("pandoraBookId", user.pandoraBookId);
        ext.put("pandoraBookName", user.pandoraBookName);
        ext.put("pandoraResourceId", user.pandoraResourceId);
        return ext;
    }

    /** UserDTO in, fields may be partial: only the non-null ones change. */
    JSONObject modify(User user, JSONObject dto) {
        String bookId = dto.getString("pandoraBookId");
        if (bookId != null && bank.find("books", "id", bookId) == null) {
            throw new Refusal("ED000", "教材不存在");
        }
        String resourceId = dto.getString("pandoraResourceId");
        if (resourceId != null && !user.unlocked.contains(resourceId)) {
            throw new Refusal("EU000", "该资源还未解锁哦~");
        }
        user.realname = or(dto.getString("realname"), user.realname);
        user.userImg = or(dto.getString("userImg"), user.userImg);
        user.parentMobile = or(dto.getString("parentMobile"), user.parentMobile);
        user.pandoraBookId = or(bookId, user.pandoraBookId);
        user.pandoraBookName = or(dto.getString("pandoraBookName"), user.pandoraBookName);
        user.pandoraResourceId = or(resourceId, user.pandoraResourceId);
        return userExt(user);
    }

    private static String or(String value, String old) {
        return value != null ? value : old;
    }

    void markPaid(String mobile, String resourceId) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            throw new IllegalArgumentException("no user with mobile " + mobile);
        }
        if (!bank.data.getJSONArray("resources").contains(resourceId)) {
            throw new IllegalArgumentException("unknown resource " + resourceId);
        }
        user.unlocked.add(resourceId);
        user.paid = true;
    }

    /** ClassVO of the user's class, or null. */
    JSONObject studentClass(User user) {
        return user.classId == null ? null : bank.find("classes", "id", user.classId);
    }

    void bindClass(User user, String command) {
        JSONObject found = command == null ? null : bank.find("classes", "command", command.trim());
        if (found == null) {
            throw new Refusal("EB000", "班级码不存在，请核对后再试");
        }
        user.classId = found.getString("id");
    }

    /** The behaviour log is the stand-in's output: one readable line per report. */
    void behaviour(User user, JSONObject dto) {
        String line = "behaviour: user " + user.id + " " + dto.getString("type") + " (studentId " + dto.getString("studentId") + ")";
        StandInServer.log(line);
        behaviours.add(line);
    }
}
