// Part of the stand-in for the office back end: the calls of part "core" (login, logout, OTP,
// accounts and passwords, user info, notification modules, push devices, navigation tree and
// counts, feedback). Replies have the shapes the app's converters read (UserLogins, UserInfos,
// ForgotPasswords, CheckUsernames, NotifyModules, LabelMenus, JobMenuLists, ...).
package stubserver;

import static stubserver.StubServer.HUB;
import static stubserver.StubServer.result;

import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class CoreHandlers {

    private static final Logger LOG = Logger.getLogger(CoreHandlers.class.getName());

    /** Minutes an OTP lasts; the app reads the reply's "time" as minutes. */
    private static final int OTP_MINUTES = 2;

    private CoreHandlers() {
    }

    public static void register(StubServer server) {
        server.path(HUB + "login", CoreHandlers::login);
        server.path(HUB + "refresh-otp", CoreHandlers::refreshOtp);
        server.path(HUB + "verify-otp", CoreHandlers::verifyOtp);
        server.path(HUB + "logout", CoreHandlers::logout);
        server.path(HUB + "verify-account", CoreHandlers::verifyAccount);
        server.path(HUB + "add-push-notify-device", CoreHandlers::addPushDevice);
        server.path(HUB + "delete-push-notify-device", CoreHandlers::deletePushDevice);
        server.path(HUB + "change-password", CoreHandlers::changePassword);
        server.path(HUB + "check-username", CoreHandlers::checkUsername);
        server.path(HUB + "receive-password", CoreHandlers::receivePassword);
        server.path(HUB + "forgot-password", CoreHandlers::forgotPasswordConfig);
        server.path(HUB + "reminder-queries", CoreHandlers::reminderQuery);
        server.path(HUB + "send-password", CoreHandlers::sendPassword);
        server.path(HUB + "get-url-register-user", CoreHandlers::registerUrl);
        server.path(HUB + "check-user-exists", CoreHandlers::checkUserExists);
        server.path(HUB + "register-user", CoreHandlers::registerUser);
        server.path(HUB + "get-notify-module", CoreHandlers::getNotifyModule);
        server.path(HUB + "update-notify-module", CoreHandlers::updateNotifyModule);
        server.path(HUB + "notify-modules", CoreHandlers::notifyModules);
        server.path(HUB + "update-notify-modules", CoreHandlers::updateNotifyModules);
        server.path(HUB + "notify-push-status", CoreHandlers::notifyPushStatus);
        server.path(HUB + "count-job", CoreHandlers::countJobs);
        server.getData("00", "000005", CoreHandlers::userInfo);
        server.getData("00", "000001", request -> updateUserInfo(server, request));
        server.getData("00", "000002", CoreHandlers::feedback);
        server.getData("02", "020501", CoreHandlers::taxTabs);
        server.getData("02", "020502", CoreHandlers::revenueEstimate);
        server.getData("02", "020503", CoreHandlers::eTaxPayment);
        server.getData("02", "020504", CoreHandlers::eTransactionRegistry);
        server.getData("02", "020505", CoreHandlers::findTaxPayer);
        server.getData("02", "020506", CoreHandlers::eBillDeployment);
        for (String tree : new String[] {"01/010001", "02/020401", "07/070031"}) {
            String[] key = tree.split("/");
            server.getData(key[0], key[1], request -> navigation(request, tree));
        }
        // The seeded users' avatars: a placeholder picture at the address each avatarURL names.
        JSONArray users = server.store().collection("users");
        for (int i = 0; i < users.length(); i++) {
            String path = users.getJSONObject(i).optString("avatarURL");
            if (path.startsWith(HUB)) {
                byte[] image = ReflectDutyCommandHandlers.picture(users.getJSONObject(i).optLong("id"), "");
                server.path(path, r -> Reply.bytes(image, "image/png"));
            }
        }
    }

    // ---- login, OTP, logout ----

    /**
     * Login (also the five-argument form): checks the stored user and password. Every reply sets
     * a session cookie, as the app reads "reply#%%#session"; only a good login's session is
     * logged in. A wrong user or password answers code -1 (the screen's "sign-in failed").
     * A user with otpAuth gets code 1 with data.otpAuth and must then verify the OTP.
     */
    private static Reply login(Request request) {
        Store store = request.store();
        JSONObject user = store.checkPassword(request.authUser(), request.authPassword());
        if (user == null) {
            return Reply.code(-1, "Tên đăng nhập hoặc mật khẩu không đúng").withSession(store.openSession(null));
        }
        if (user.optBoolean("locked")) {
            return Reply.code(-1, "Tài khoản đã bị khóa").withSession(store.openSession(null));
        }
        if (user.optBoolean("otpAuth")) {
            sendOtp(store, user);
            JSONObject reply = result(1, "Mã OTP đã được gửi");
            JSONObject data = userInfo(store, user);
            data.put("time", OTP_MINUTES);
            reply.put("data", data);
            return Reply.json(reply).withSession(store.openSession(null));
        }
        return loggedIn(request, user);
    }

    private static Reply loggedIn(Request request, JSONObject user) {
        Store store = request.store();
        JSONObject reply = result(1, "Đăng nhập thành công");
        JSONObject data = userInfo(store, user);
        data.put("otpAuth", false);
        data.put("userIsLogin", true);
        reply.put("data", data);
        JSONObject body = request.body();
        if (body.has("deviceToken") && !body.optString("deviceToken").isEmpty()) {
            addDevice(store, user, body.optString("deviceToken"), body.optString("platform"), body.optString("deviceName"));
        }
        String session = store.openSession(user.getString("userName"));
        store.setSessionApp(session, body.optString("appId"));
        return Reply.json(reply).withSession(session);
    }

    private static void sendOtp(Store store, JSONObject user) {
        synchronized (store) {
            String otp = store.randomDigits(6);
            user.put("pendingOtp", otp);
            user.put("pendingOtpUntil", System.currentTimeMillis() + OTP_MINUTES * 60_000L);
            // Stands for the SMS the real server sends.
            LOG.info("OTP for " + user.getString("userName") + ": " + otp);
            System.out.println("OTP for " + user.getString("userName") + ": " + otp);
        }
    }

    private static Reply refreshOtp(Request request) {
        Store store = request.store();
        JSONObject user = store.checkPassword(request.authUser(), request.authPassword());
        if (user == null) {
            return Reply.code(-1, "Tên đăng nhập hoặc mật khẩu không đúng").withSession(store.openSession(null));
        }
        sendOtp(store, user);
        JSONObject reply = result(1, "Mã OTP mới đã được gửi");
        JSONObject data = userInfo(store, user);
        data.put("time", OTP_MINUTES);
        reply.put("data", data);
        return Reply.json(reply).withSession(store.openSession(null));
    }

    private static Reply verifyOtp(Request request) {
        Store store = request.store();
        JSONObject user = store.checkPassword(request.authUser(), request.authPassword());
        if (user == null) {
            return Reply.code(-1, "Tên đăng nhập hoặc mật khẩu không đúng").withSession(store.openSession(null));
        }
        String code = request.body().optString("otpCode").trim();
        synchronized (store) {
            String pending = user.optString("pendingOtp", null);
            if (pending == null || !pending.equals(code) || System.currentTimeMillis() > user.optLong("pendingOtpUntil")) {
                return Reply.code(-1, "Mã OTP không đúng hoặc đã hết hạn").withSession(store.openSession(null));
            }
            user.remove("pendingOtp");
            user.remove("pendingOtpUntil");
        }
        return loggedIn(request, user);
    }

    /** Logout: closes the user's sessions and forgets the device token sent. */
    private static Reply logout(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        request.store().closeSessions(user.getString("userName"));
        String token = request.body().optString("deviceToken");
        if (!token.isEmpty()) {
            request.store().remove("devices", "deviceToken", token);
        }
        return Reply.code(1, "Đăng xuất thành công");
    }

    /** Code 1 while the cached password is still the account's; -1 once it changed. */
    private static Reply verifyAccount(Request request) {
        JSONObject user = request.store().checkPassword(request.authUser(), request.authPassword());
        return user == null ? Reply.code(-1, "Mật khẩu đã thay đổi") : Reply.code(1, "OK");
    }

    // ---- push devices ----

    private static Reply addPushDevice(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession().withSession(sessionOf(request));
        }
        String token = request.body().optString("deviceToken");
        if (token.isEmpty()) {
            return Reply.code(-1, "Thiếu mã thiết bị").withSession(sessionOf(request));
        }
        addDevice(request.store(), user, token, request.body().optString("platform"), "");
        return Reply.code(1, "Đã đăng ký thiết bị").withSession(sessionOf(request));
    }

    private static Reply deletePushDevice(Request request) {
        int removed = request.store().remove("devices", "deviceToken", request.body().optString("deviceToken"));
        return (removed > 0 ? Reply.code(1, "Đã xóa thiết bị") : Reply.code(-1, "Không có thiết bị này"))
                .withSession(sessionOf(request));
    }

    private static String sessionOf(Request request) {
        return request.sessionId() != null ? request.sessionId() : request.store().openSession(null);
    }

    private static void addDevice(Store store, JSONObject user, String token, String platform, String deviceName) {
        synchronized (store) {
            store.remove("devices", "deviceToken", token);
            JSONObject device = new JSONObject();
            device.put("userName", user.getString("userName"));
            device.put("deviceToken", token);
            device.put("platform", platform);
            device.put("deviceName", deviceName);
            store.add("devices", device);
        }
    }

    // ---- passwords ----

    private static Reply changePassword(Request request) {
        Store store = request.store();
        JSONObject body = request.body();
        String userName = request.authUser();
        synchronized (store) {
            JSONObject user = store.checkPassword(userName, body.optString("oldPassword"));
            if (user == null) {
                return Reply.code(-1, "Mật khẩu cũ không đúng");
            }
            String newPassword = body.optString("newPassword");
            if (newPassword.length() < 6) {
                return Reply.code(-1, "Mật khẩu mới phải có ít nhất 6 ký tự");
            }
            if (!newPassword.equals(body.optString("confirmPassword", newPassword))) {
                return Reply.code(-1, "Mật khẩu xác nhận không khớp");
            }
            user.put("password", newPassword);
        }
        return Reply.code(1, "Đổi mật khẩu thành công");
    }

    /** Looks the user up by name and e-mail; the data shows where a new password can be sent. */
    private static Reply checkUsername(Request request) {
        JSONObject user = request.store().findUser(request.body().optString("userName"));
        String email = request.body().optString("emailAddress");
        if (user == null || (!email.isEmpty() && !email.equalsIgnoreCase(user.optString("emailAddress")))) {
            return Reply.code(-1, "Không tìm thấy tài khoản");
        }
        JSONObject reply = result(1, "OK");
        JSONObject data = new JSONObject();
        data.put("userName", user.getString("userName"));
        data.put("emailAddress", user.optString("emailAddress"));
        data.put("phoneNumber", user.optString("phoneNumber"));
        reply.put("data", data);
        return Reply.json(reply);
    }

    /** Resets the password of the user found and "sends" the new one (printed on the console). */
    private static Reply receivePassword(Request request) {
        JSONObject user = request.store().findUser(request.body().optString("userName"));
        String email = request.body().optString("emailAddress");
        if (user == null || (!email.isEmpty() && !email.equalsIgnoreCase(user.optString("emailAddress")))) {
            return Reply.code(-1, "Không tìm thấy tài khoản");
        }
        resetPassword(request.store(), user, request.body().optInt("receiveByType", 1));
        return Reply.code(1, "Mật khẩu mới đã được gửi");
    }

    private static void resetPassword(Store store, JSONObject user, int receiveByType) {
        synchronized (store) {
            String password = store.randomDigits(8);
            user.put("password", password);
            store.closeSessions(user.getString("userName"));
            String to = receiveByType == 2 ? user.optString("phoneNumber") : user.optString("emailAddress");
            System.out.println("New password for " + user.getString("userName") + " sent to " + to + ": " + password);
        }
    }

    private static Reply forgotPasswordConfig(Request request) {
        JSONObject reply = result(1, "OK");
        reply.put("data", new JSONObject(request.store().object("forgotPasswordConfig").toMap()));
        return Reply.json(reply);
    }

    /** The secret question of the user named in authenType. */
    private static Reply reminderQuery(Request request) {
        JSONObject user = request.store().findUser(request.body().optString("authenType"));
        if (user == null || user.optString("reminderQuery").isEmpty()) {
            return Reply.code(-1, "Không tìm thấy câu hỏi bí mật của tài khoản");
        }
        JSONObject reply = result(1, "OK");
        JSONObject data = new JSONObject();
        data.put("title", request.store().object("forgotPasswordConfig").optString("title"));
        data.put("question", user.getString("reminderQuery"));
        reply.put("data", data);
        return Reply.json(reply);
    }

    /** Sends a new password: with an answer, only if it is the user's secret answer. */
    private static Reply sendPassword(Request request) {
        JSONObject body = request.body();
        JSONObject user = request.store().findUser(body.optString("authenType"));
        if (user == null) {
            return Reply.code(-1, "Không tìm thấy tài khoản");
        }
        String answer = body.optString("answer");
        if (!answer.isEmpty() && !answer.trim().equalsIgnoreCase(user.optString("reminderAnswer"))) {
            return Reply.code(-1, "Câu trả lời không đúng");
        }
        resetPassword(request.store(), user, body.optInt("receiveByType", 1));
        return Reply.code(1, "Mật khẩu mới đã được gửi");
    }

    // ---- accounts ----

    /** The address to log in after registering: this server itself. */
    private static Reply registerUrl(Request request) {
        JSONObject reply = result(1, "OK");
        JSONObject data = new JSONObject();
        data.put("url", request.baseUrl());
        reply.put("data", data);
        return Reply.json(reply);
    }

    /** Code 1 when the screen name is taken, -1 when it is free. */
    private static Reply checkUserExists(Request request) {
        String screenName = request.body().optString("screenName");
        Store store = request.store();
        boolean taken = store.find("users", "screenName", screenName) != null || store.findUser(screenName) != null;
        return taken ? Reply.code(1, "Tên đăng nhập đã tồn tại") : Reply.code(-1, "Tên đăng nhập chưa có");
    }

    private static Reply registerUser(Request request) {
        JSONObject body = request.body();
        String screenName = body.optString("screenName").trim();
        String password = body.optString("password");
        if (screenName.isEmpty() || password.length() < 6 || !password.equals(body.optString("confirmPassword", password))) {
            return Reply.code(-1, "Thông tin đăng ký không hợp lệ");
        }
        Store store = request.store();
        synchronized (store) {
            if (store.findUser(screenName) != null || store.find("users", "screenName", screenName) != null) {
                return Reply.code(-1, "Tên đăng nhập đã tồn tại");
            }
            JSONObject user = new JSONObject();
            user.put("userName", screenName);
            user.put("screenName", screenName);
            user.put("password", password);
            user.put("firstName", body.optString("firstName"));
            user.put("middleName", body.optString("middleName"));
            user.put("lastName", body.optString("lastName"));
            user.put("emailAddress", body.optString("emailAddress"));
            user.put("male", body.optBoolean("male"));
            user.put("roleType", 0);
            store.add("users", user);
        }
        return Reply.code(1, "Đăng ký thành công");
    }

    // ---- user info ----

    /** The UserInfoTemp shape of a stored user. */
    static JSONObject userInfo(Store store, JSONObject user) {
        JSONObject info = new JSONObject();
        info.put("userId", user.optLong("id"));
        info.put("screenName", user.optString("screenName", user.optString("userName")));
        info.put("firstName", user.optString("firstName"));
        info.put("middleName", user.optString("middleName"));
        info.put("lastName", user.optString("lastName"));
        info.put("fullName", fullName(user));
        info.put("avatarURL", user.optString("avatarURL"));
        info.put("emailAddress", user.optString("emailAddress"));
        info.put("phoneNumber", user.optString("phoneNumber"));
        info.put("jobTitle", user.optString("jobTitle"));
        info.put("roleType", user.optInt("roleType"));
        info.put("roleName", user.optString("roleName"));
        info.put("birthdayYear", user.optInt("birthdayYear"));
        info.put("birthdayMonth", user.optInt("birthdayMonth"));
        info.put("birthdayDay", user.optInt("birthdayDay"));
        info.put("male", user.optBoolean("male"));
        info.put("otpAuth", user.optBoolean("otpAuth"));
        JSONObject unit = store.findById("units", user.opt("unitId"));
        info.put("organizationName", unit == null ? "" : unit.optString("name"));
        JSONArray departments = new JSONArray();
        if (unit != null) {
            departments.put(unit.optString("name"));
        }
        info.put("departments", departments);
        return info;
    }

    static String fullName(JSONObject user) {
        StringBuilder name = new StringBuilder();
        for (String part : new String[] {user.optString("lastName"), user.optString("middleName"), user.optString("firstName")}) {
            if (!part.isEmpty()) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part);
            }
        }
        return name.length() > 0 ? name.toString() : user.optString("userName");
    }

    private static Reply userInfo(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject reply = result(1, "OK");
        reply.put("data", userInfo(request.store(), user));
        return Reply.json(reply);
    }

    /**
     * Code 0 when saved (the profile screen's success). A base64 avatar sent is kept with the user
     * and served at its own path, which becomes the user's avatarURL.
     */
    private static Reply updateUserInfo(StubServer server, Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject data = request.data();
        String email = data.optString("emailAddress");
        if (!email.isEmpty() && !email.contains("@")) {
            return Reply.code(-1, "Địa chỉ email không hợp lệ");
        }
        synchronized (request.store()) {
            for (String field : new String[] {"firstName", "middleName", "lastName", "jobTitle", "emailAddress", "phoneNumber"}) {
                if (data.has(field)) {
                    user.put(field, data.optString(field));
                }
            }
            for (String field : new String[] {"birthdayYear", "birthdayMonth", "birthdayDay"}) {
                if (data.has(field)) {
                    user.put(field, data.optInt(field));
                }
            }
            if (data.has("male")) {
                user.put("male", data.optBoolean("male"));
            }
            if (!data.optString("screenName").isEmpty()) {
                user.put("screenName", data.optString("screenName"));
            }
            if (!data.optString("avatar").isEmpty()) {
                byte[] image = java.util.Base64.getMimeDecoder().decode(data.getString("avatar"));
                int version = user.optInt("avatarVersion") + 1;
                String path = HUB + "avatar/" + user.optLong("id") + "/" + version;
                server.path(path, r -> Reply.bytes(image, "image/png"));
                user.put("avatarVersion", version);
                user.put("avatarURL", path);
            }
        }
        JSONObject reply = result(0, "Cập nhật thành công");
        reply.put("data", userInfo(request.store(), user));
        return Reply.json(reply);
    }

    /** Stores the feedback (from the login screen too, without a session); code 0 when stored. */
    private static Reply feedback(Request request) {
        JSONObject data = request.data();
        String content = data.optString("content").trim();
        if (content.isEmpty()) {
            return Reply.code(-1, "Nội dung góp ý trống");
        }
        JSONObject user = request.user();
        JSONObject feedback = new JSONObject();
        feedback.put("title", data.optString("title"));
        feedback.put("content", content);
        feedback.put("userName", user == null ? "" : user.getString("userName"));
        feedback.put("createDate", System.currentTimeMillis());
        request.store().add("feedbacks", feedback);
        JSONObject reply = result(0, "Cảm ơn bạn đã góp ý");
        JSONObject shown = new JSONObject();
        shown.put("title", feedback.getString("title"));
        shown.put("content", content);
        reply.put("data", shown);
        return Reply.json(reply);
    }

    // ---- notification modules ----

    /** The user's module switches: {count, list: [{moduleEnum, moduleName, active}]}. */
    private static Reply getNotifyModule(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONArray modules = request.store().collection("notifyModules");
        JSONArray off = user.optJSONArray("notifyOff");
        JSONArray list = new JSONArray();
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("moduleEnum", module.getInt("id"));
            item.put("moduleName", module.getString("name"));
            item.put("active", !contains(off, module.getInt("id")));
            list.put(item);
        }
        JSONObject reply = result(1, "OK");
        reply.put("count", list.length());
        reply.put("list", list);
        return Reply.json(reply);
    }

    private static Reply updateNotifyModule(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        int module = request.body().optInt("moduleEnum", -1);
        if (request.store().findById("notifyModules", module) == null) {
            return Reply.code(-1, "Không có loại thông báo này");
        }
        setActive(request.store(), user, module, request.body().optBoolean("active"));
        return Reply.code(1, "Đã cập nhật");
    }

    /** {data: {activate: {count, list: [{id, name}]}, deactivate: {...}}}. */
    private static Reply notifyModules(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONArray modules = request.store().collection("notifyModules");
        JSONArray off = user.optJSONArray("notifyOff");
        JSONArray active = new JSONArray();
        JSONArray inactive = new JSONArray();
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("id", module.getLong("id"));
            item.put("name", module.getString("name"));
            (contains(off, module.getInt("id")) ? inactive : active).put(item);
        }
        JSONObject data = new JSONObject();
        data.put("activate", new JSONObject().put("count", active.length()).put("list", active));
        data.put("deactivate", new JSONObject().put("count", inactive.length()).put("list", inactive));
        JSONObject reply = result(1, "OK");
        reply.put("data", data);
        return Reply.json(reply);
    }

    private static Reply updateNotifyModules(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONArray activates = request.body().optJSONArray("activates");
        JSONArray deactivates = request.body().optJSONArray("deactivates");
        for (int i = 0; activates != null && i < activates.length(); i++) {
            setActive(request.store(), user, activates.getInt(i), true);
        }
        for (int i = 0; deactivates != null && i < deactivates.length(); i++) {
            setActive(request.store(), user, deactivates.getInt(i), false);
        }
        return Reply.code(1, "Đã cập nhật");
    }

    /** Marks the user's notification about the object read (operate 1) or unread (0). */
    private static Reply notifyPushStatus(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        int changed = 0;
        synchronized (request.store()) {
            JSONArray notifications = request.store().collection("notifications");
            for (int i = 0; i < notifications.length(); i++) {
                JSONObject n = notifications.getJSONObject(i);
                if (n.optString("objectId").equals(body.optString("objectId"))
                        && n.optString("objectType").equals(body.optString("objectType"))
                        && n.optString("userName").equalsIgnoreCase(user.getString("userName"))) {
                    n.put("read", body.optLong("operate") != 0);
                    changed++;
                }
            }
        }
        return changed > 0 ? Reply.code(1, "Đã cập nhật") : Reply.code(-1, "Không có thông báo này");
    }

    private static void setActive(Store store, JSONObject user, int module, boolean active) {
        synchronized (store) {
            JSONArray off = user.optJSONArray("notifyOff");
            if (off == null) {
                off = new JSONArray();
                user.put("notifyOff", off);
            }
            for (int i = off.length() - 1; i >= 0; i--) {
                if (off.getInt(i) == module) {
                    off.remove(i);
                }
            }
            if (!active) {
                off.put(module);
            }
        }
    }

    private static boolean contains(JSONArray array, int value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optInt(i, Integer.MIN_VALUE) == value) {
                return true;
            }
        }
        return false;
    }

    // ---- the tax program's home marquees and utilities ----

    /** 020501: the home tabs to show, {data: [{code, priority}]} (seed "taxTabs"). */
    private static Reply taxTabs(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONArray tabs = new JSONArray(StubServer.select(request.store().collection("taxTabs"), tab -> true));
        return Reply.json(result(1, "OK").put("data", tabs));
    }

    /** The units of seed "taxUnits", as copies. */
    private static java.util.List<JSONObject> taxUnits(Store store) {
        synchronized (store) {
            return StubServer.select(store.collection("taxUnits"), unit -> true);
        }
    }

    private static double percent(double part, double whole) {
        return whole <= 0 ? 0 : Math.round(part * 10000.0 / whole) / 100.0;
    }

    /** Ranks the units (1 = highest) by the given field, which must already be put. */
    private static void rank(java.util.List<JSONObject> units, String field) {
        java.util.List<JSONObject> sorted = new java.util.ArrayList<>(units);
        sorted.sort((x, y) -> Double.compare(y.optDouble(field), x.optDouble(field)));
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).put("rank", i + 1);
        }
    }

    /** 020502: revenue collected and processed against the estimate, per unit and in total. */
    private static Reply revenueEstimate(Request request) {
        return shares(request, "revenueEstimate", "inProcessPercent", new String[][] {
            {"revenueCollected", "inProcessPercent", "totalInProcessPercent"},
            {"revenueProcessed", "processedPercent", "totalProcessedPercent"}});
    }

    /** 020503: shares of enterprises registered for, filing and paying electronic tax. */
    private static Reply eTaxPayment(Request request) {
        return shares(request, "enterprises", "payerETaxPercent", new String[][] {
            {"registeredETax", "registeredETaxPercent", "totalRegisteredETaxPercent"},
            {"documentETax", "documentETaxPercent", "totalDocumentETaxPercent"},
            {"payerETax", "payerETaxPercent", "totalPayerETaxPercent"}});
    }

    /**
     * Per unit (ranked by rankField) and in total, the percent of the base field that each part
     * field is; a part is {field of the unit, name of its percent, name of the total's percent}.
     */
    private static Reply shares(Request request, String base, String rankField, String[][] parts) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        double total = 0;
        double[] sums = new double[parts.length];
        JSONArray units = new JSONArray();
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (JSONObject unit : taxUnits(request.store())) {
            double whole = unit.optDouble(base, 0);
            total += whole;
            JSONObject row = new JSONObject().put("name", unit.optString("name"));
            for (int i = 0; i < parts.length; i++) {
                sums[i] += unit.optDouble(parts[i][0], 0);
                row.put(parts[i][1], percent(unit.optDouble(parts[i][0], 0), whole));
            }
            rows.add(row);
            units.put(row);
        }
        rank(rows, rankField);
        JSONObject report = request.store().object("taxReport");
        JSONObject data = new JSONObject().put("updatedTime", report.optLong("updatedTime"))
                .put("source", report.optString("source")).put("units", units);
        for (int i = 0; i < parts.length; i++) {
            data.put(parts[i][2], percent(sums[i], total));
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 020504: enterprises registered for electronic transactions, per unit and in total. */
    private static Reply eTransactionRegistry(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        int total = 0;
        int registered = 0;
        JSONArray units = new JSONArray();
        for (JSONObject unit : taxUnits(request.store())) {
            int enterprises = unit.optInt("enterprises");
            int done = unit.optInt("eTransactionRegistered");
            total += enterprises;
            registered += done;
            units.put(new JSONObject().put("name", unit.optString("name")).put("total", enterprises)
                    .put("totalRegistered", done).put("registeredPercent", percent(done, enterprises)));
        }
        JSONObject report = request.store().object("taxReport");
        JSONObject data = new JSONObject().put("total", total).put("totalRegistered", registered)
                .put("registeredPercent", percent(registered, total))
                .put("updatedDateString", new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(report.optLong("updatedTime"))))
                .put("source", report.optString("source")).put("units", units);
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 020506: enterprises using electronic bills per unit, against the minimum and maximum targets. */
    private static Reply eBillDeployment(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject report = request.store().object("taxReport");
        double minimum = report.optDouble("eBillMinimumTarget", 0) / 100.0;
        double maximum = report.optDouble("eBillMaximumTarget", 0) / 100.0;
        JSONArray units = new JSONArray();
        for (JSONObject unit : taxUnits(request.store())) {
            int enterprises = unit.optInt("enterprises");
            int users = unit.optInt("eBillUsers");
            units.put(new JSONObject().put("name", unit.optString("name")).put("countUnit", enterprises)
                    .put("countUnitUseElectronicBill", users)
                    .put("ratePerformMinimumTarget", percent(users, enterprises * minimum) + "%")
                    .put("ratePerformMaximumTarget", percent(users, enterprises * maximum) + "%"));
        }
        JSONObject data = new JSONObject().put("title", report.optString("eBillTitle"))
                .put("updatedTime", new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(report.optLong("updatedTime"))))
                .put("titleColumn", new JSONObject(report.optJSONObject("eBillColumns") == null ? java.util.Map.of()
                        : report.getJSONObject("eBillColumns").toMap()))
                .put("units", units);
        return Reply.json(result(1, "OK").put("data", data));
    }

    /**
     * 020505 (from the login screen's utilities, without a session): the taxpayer with the tax
     * code, with its managing unit. None found: code 1 with empty data, the screen's "no result".
     */
    private static Reply findTaxPayer(Request request) {
        Store store = request.store();
        String taxCode = request.data().optString("taxCode").trim();
        JSONObject data = new JSONObject();
        synchronized (store) {
            JSONObject payer = taxCode.isEmpty() ? null : store.find("taxPayers", "taxCode", taxCode);
            if (payer != null) {
                JSONObject unit = store.findById("taxUnits", payer.opt("taxUnitId"));
                data.put("taxCode", payer.getString("taxCode")).put("companyName", payer.optString("companyName"))
                        .put("address", payer.optString("address")).put("status", payer.optInt("status"))
                        .put("managementUnitName", unit == null ? "" : unit.optString("name"));
            }
        }
        return Reply.json(result(1, data.isEmpty() ? "Không tìm thấy người nộp thuế" : "OK").put("data", data));
    }

    // ---- navigation ----

    /**
     * The navigation tree of a module/type pair (seed "navigation"), each label's labelCount
     * counted from the records of the tree's collection whose field holds the labelCode and that
     * the user may see (a record with "userIds" belongs to those users only, e.g. a forwarded copy).
     * A label whose "leftOutFor" names the app the session logged in from is left out.
     */
    private static Reply navigation(Request request, String tree) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject definition = request.store().object("navigation").optJSONObject(tree);
        if (definition == null) {
            return Reply.json(result(1, "OK").put("data", new JSONArray()));
        }
        String collection = definition.optString("collection", "tasks");
        String field = definition.optString("field", "labelCode");
        String app = request.store().sessionApp(request.sessionId());
        JSONArray labels = counted(request.store(), definition.optJSONArray("labels"), collection, field, user.optLong("id"), app);
        return Reply.json(result(1, "OK").put("data", labels));
    }

    private static JSONArray counted(Store store, JSONArray labels, String collection, String field, long userId, String app) {
        JSONArray result = new JSONArray();
        for (int i = 0; labels != null && i < labels.length(); i++) {
            JSONObject label = new JSONObject(labels.getJSONObject(i).toMap());
            if (label.optJSONArray("leftOutFor", new JSONArray()).toList().contains(app)) {
                continue;
            }
            String code = label.optString("labelCode");
            synchronized (store) {
                label.put("labelCount", StubServer.select(store.collection(collection),
                        item -> code.equals(item.optString(field)) && visibleTo(item, userId)).size());
            }
            if (label.has("labels")) {
                label.put("labels", counted(store, label.getJSONArray("labels"), collection, field, userId, app));
            }
            result.put(label);
        }
        return result;
    }

    /** Whether the user may see the record: one without "userIds" is everyone's. */
    private static boolean visibleTo(JSONObject item, long userId) {
        JSONArray ids = item.optJSONArray("userIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optLong(i) == userId) {
                return true;
            }
        }
        return ids == null;
    }

    /** The job menu: {data: {list: [{type, name, amount}]}}, amount counted from "jobs" by type. */
    private static Reply countJobs(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONArray menus = request.store().collection("jobMenus");
        JSONArray list = new JSONArray();
        for (int i = 0; i < menus.length(); i++) {
            JSONObject menu = menus.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("type", menu.getInt("type"));
            item.put("name", menu.getString("name"));
            item.put("amount", request.store().count("jobs", "type", menu.getInt("type")));
            list.put(item);
        }
        return Reply.json(result(1, "OK").put("data", new JSONObject().put("list", list)));
    }
}
