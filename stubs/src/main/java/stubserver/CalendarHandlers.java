// Part of the stand-in for the office back end: the calls of part "calendar" (module 03): the
// calendar lists of a time span (personal, organization, department), the detail of one
// calendar, the days that have calendars, approving, moving, delaying and deleting a calendar,
// the delay number, the calendar types the menu shows, and registering or editing a calendar with its types, places, chairmen and
// participants. Replies have the shapes the app's converters read (Calendars, MonthCells,
// DayHaveCalendars, NumberGenerateInfos, TypeCalendars, LocationMeetings, ChaiMains,
// Participants, CreateCalendars, PermissionRegisterCalendars, CalendarResponses).
// The part's own seed (seed-calendar.json) is added to the store by register(); a calendar of
// the seed gives its day as dayOffset from the day the server starts, with hour and minute.
package stubserver;

import static stubserver.StubServer.result;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class CalendarHandlers {

    private static final String MODULE = "03";
    private static final String CALENDARS = "calendars";
    private static final String PLACES = "calendarPlaces";
    private static final String GROUPS = "calendarGroups";
    private static final String CONFIG = "calendarConfig";

    /** Calendar status: 1 waiting for approval, 2 approved, 3 delayed, 4 moved, 5 cancelled. */
    private static final int UNAPPROVED = 1;
    private static final int APPROVED = 2;
    private static final int DELAYED = 3;
    private static final int MOVED = 4;

    /** Button types the calendar cells know: 1 approve, 2 move, 3 delay, 4 delete, 5 edit. */
    private static final int BUTTON_APPROVE = 1;
    private static final int BUTTON_MOVE = 2;
    private static final int BUTTON_DELAY = 3;
    private static final int BUTTON_DELETE = 4;
    private static final int BUTTON_EDIT = 5;

    /**
     * Participant types: 1 department, 2 person, 3 group. A registered participant is of the kind
     * whose unit, user or group holds its id (see kind), whatever type the form sent with it.
     */
    private static final int DEPARTMENT = 1;
    private static final int PERSON = 2;
    private static final int GROUP = 3;

    private static final ZoneId ZONE = ZoneId.systemDefault();

    private CalendarHandlers() {
    }

    public static void register(StubServer server) {
        loadSeed(server.store());
        // The lists of a time span: personal, organization and department calendars.
        for (String type : new String[] {"030005", "030006", "030007"}) {
            server.getData(MODULE, type, request -> calendarList(request, type));
        }
        server.getData(MODULE, "030008", CalendarHandlers::calendarDetail);
        server.getData(MODULE, "030009", CalendarHandlers::daysHaveCalendar);
        server.getData(MODULE, "030101", CalendarHandlers::approve);
        server.getData(MODULE, "030102", CalendarHandlers::move);
        server.getData(MODULE, "030104", CalendarHandlers::delete);
        server.getData(MODULE, "030105", CalendarHandlers::delayNumber);
        server.getData(MODULE, "030106", CalendarHandlers::delay);
        server.getData(MODULE, "030107", CalendarHandlers::calendarTypes);
        server.getData(MODULE, "030108", CalendarHandlers::places);
        server.getData(MODULE, "030109", CalendarHandlers::chairmen);
        server.getData(MODULE, "030110", CalendarHandlers::participants);
        server.getData(MODULE, "030111", CalendarHandlers::registerCalendar);
        server.getData(MODULE, "030112", CalendarHandlers::permissionRegister);
        server.getData(MODULE, "030113", CalendarHandlers::registeredCalendar);
        server.getData(MODULE, "030114", CalendarHandlers::menuTypes);
    }

    // ---- seed ----

    /** Adds seed-calendar.json (class path, else under stubs/ of the working directory) to the store. */
    static void loadSeed(Store store) {
        JSONObject seed = StubServer.partSeed("seed-calendar.json");
        LocalDate today = LocalDate.now(ZONE);
        JSONArray calendars = seed.optJSONArray(CALENDARS);
        for (int i = 0; calendars != null && i < calendars.length(); i++) {
            JSONObject item = calendars.getJSONObject(i);
            if (!item.has("startTime")) {
                LocalDateTime start = today.plusDays(item.optLong("dayOffset"))
                        .atTime(item.optInt("hour", 8), item.optInt("minute", 0));
                item.put("startTime", start.atZone(ZONE).toInstant().toEpochMilli());
            }
            item.remove("dayOffset");
            item.remove("hour");
            item.remove("minute");
        }
        store.addSeed(seed, false, UnaryOperator.identity());
    }

    /** A reply {code 0, "Thành công", data}. */
    private static Reply ok(Object data) {
        JSONObject reply = result(0, "Thành công");
        reply.put("data", data);
        return Reply.json(reply);
    }

    // ---- lists ----

    /**
     * The calendars of the days from data.startTime to data.endTime (both days whole), of the
     * kind the list type names: 030005 the caller's own (registered, chaired or taking part),
     * 030006 the organization's, 030007 the caller's department's. data.approved true gives the
     * approved ones, false those waiting for approval; data.calendarType, the display type the tax
     * program sends (1 the organization's, 2 the department's, 3 the Cục's; 4, the personal one,
     * and none keep every type), keeps the calendars of that type. Sorted by start time.
     */
    private static Reply calendarList(Request request, String listType) {
        JSONObject data = request.data();
        JSONObject user = request.user();
        List<JSONObject> items = select(request, listType, data, user);
        JSONArray list = new JSONArray();
        for (JSONObject item : StubServer.page(items, data)) {
            list.put(calendarCell(request.store(), item, user));
        }
        return ok(list);
    }

    /** The days ("yyyy-MM-dd") of the span that have a calendar of the list the month shows. */
    private static Reply daysHaveCalendar(Request request) {
        JSONObject data = request.data();
        JSONObject user = request.user();
        TreeSet<String> days = new TreeSet<>();
        for (JSONObject item : select(request, "030006", data, user)) {
            days.add(day(item.optLong("startTime")).toString());
        }
        return ok(new JSONArray(days));
    }

    private static List<JSONObject> select(Request request, String listType, JSONObject data, JSONObject user) {
        Store store = request.store();
        long from = day(data.optLong("startTime", System.currentTimeMillis())).atStartOfDay(ZONE).toInstant().toEpochMilli();
        long to = day(data.optLong("endTime", data.optLong("startTime", System.currentTimeMillis())))
                .plusDays(1).atStartOfDay(ZONE).toInstant().toEpochMilli();
        String typeFilter = data.optString("calendarType", "");
        boolean approvedOnly = data.optBoolean("approved", true);
        Predicate<JSONObject> filter = item -> {
            long start = item.optLong("startTime");
            if (start < from || start >= to) {
                return false;
            }
            if (isApproved(item) != approvedOnly) {
                return false;
            }
            if (!typeFilter.isEmpty() && typeFilter.matches("[123]")
                    && !typeFilter.equals(String.valueOf(item.optInt("calendarType")))) {
                return false;
            }
            switch (listType) {
                case "030005":
                    return user != null && concerns(store, item, user);
                case "030007":
                    return user != null && item.optInt("unitId", -1) == user.optInt("unitId", -2);
                default:
                    return true;
            }
        };
        List<JSONObject> items;
        synchronized (store) {
            items = StubServer.select(store.collection(CALENDARS), filter);
        }
        items.sort((a, b) -> Long.compare(a.optLong("startTime"), b.optLong("startTime")));
        return items;
    }

    private static boolean isApproved(JSONObject item) {
        return item.optInt("status", UNAPPROVED) != UNAPPROVED;
    }

    /** Whether the user registered the calendar, chairs it or takes part in it. */
    private static boolean concerns(Store store, JSONObject item, JSONObject user) {
        long userId = user.optLong("id");
        if (item.optLong("registerId") == userId || item.optLong("chairManId") == userId) {
            return true;
        }
        JSONArray participants = item.optJSONArray("participants");
        for (int i = 0; participants != null && i < participants.length(); i++) {
            JSONObject p = participants.getJSONObject(i);
            switch (kind(store, p.optLong("id"))) {
                case PERSON:
                    if (p.optLong("id") == userId) {
                        return true;
                    }
                    break;
                case DEPARTMENT:
                    if (p.optLong("id") == user.optLong("unitId")) {
                        return true;
                    }
                    break;
                case GROUP:
                    JSONObject group = store.findById(GROUPS, p.optLong("id"));
                    JSONArray members = group == null ? null : group.optJSONArray("userIds");
                    for (int j = 0; members != null && j < members.length(); j++) {
                        if (members.optLong(j) == userId) {
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /** A list cell (Calendar): times, names, status and the buttons the caller may use. */
    private static JSONObject calendarCell(Store store, JSONObject item, JSONObject user) {
        JSONObject cell = new JSONObject();
        cell.put("nssCalendarId", item.optLong("id"));
        cell.put("content", item.optString("title"));
        cell.put("startDate", item.optLong("startTime"));
        cell.put("endDate", endTime(item));
        cell.put("timeTypeName", timeTypeName(store, item));
        cell.put("chairManName", chairManName(store, item));
        cell.put("placeName", placeName(store, item));
        cell.put("participantsName", participantsName(item));
        cell.put("statusHour", statusName(store, item));
        cell.put("status", item.optInt("status", UNAPPROVED));
        cell.put("approved", isApproved(item));
        cell.put("buttons", buttons(store, item, user));
        cell.put("attachFile", new JSONArray());
        return cell;
    }

    /**
     * The actions on a calendar: waiting ones can be approved (by a leader), edited and deleted
     * by their registrant or a leader; approved ones can be moved, delayed and deleted by them.
     */
    private static JSONArray buttons(Store store, JSONObject item, JSONObject user) {
        JSONArray buttons = new JSONArray();
        if (user == null) {
            return buttons;
        }
        boolean leader = user.optInt("roleType") == 1;
        boolean owner = item.optLong("registerId") == user.optLong("id");
        if (!leader && !owner) {
            return buttons;
        }
        int status = item.optInt("status", UNAPPROVED);
        List<Integer> types = new ArrayList<>();
        if (status == UNAPPROVED) {
            if (leader) {
                types.add(BUTTON_APPROVE);
            }
            types.add(BUTTON_EDIT);
            types.add(BUTTON_DELETE);
        } else if (status == APPROVED || status == MOVED || status == DELAYED) {
            types.add(BUTTON_MOVE);
            if (status != DELAYED) {
                types.add(BUTTON_DELAY);
            }
            types.add(BUTTON_DELETE);
        }
        JSONObject names = store.object(CONFIG).optJSONObject("buttonNames");
        for (int type : types) {
            JSONObject button = new JSONObject();
            button.put("type", type);
            button.put("name", names == null ? "" : names.optString(String.valueOf(type)));
            button.put("sendEmail", item.optBoolean("sendEmail"));
            button.put("sendSMS", item.optBoolean("sendSMS"));
            buttons.put(button);
        }
        return buttons;
    }

    // ---- detail ----

    /** The detail of data.calendarId (a MonthCell). */
    private static Reply calendarDetail(Request request) {
        Store store = request.store();
        JSONObject item;
        synchronized (store) {
            JSONObject found = store.findById(CALENDARS, request.data().optLong("calendarId"));
            item = found == null ? null : new JSONObject(found.toMap());
        }
        if (item == null) {
            return Reply.code(-1, "Không tìm thấy lịch");
        }
        JSONObject user = request.user();
        JSONObject cell = new JSONObject();
        cell.put("nssCalendarId", item.optLong("id"));
        cell.put("title", item.optString("title"));
        cell.put("content", item.optString("title"));
        cell.put("startDate", item.optLong("startTime"));
        cell.put("endDate", endTime(item));
        cell.put("durationHour", item.optInt("durationHour"));
        cell.put("durationMinute", item.optInt("durationMinute"));
        cell.put("timeTypeName", timeTypeName(store, item));
        cell.put("placeName", placeName(store, item));
        cell.put("chairManName", chairManName(store, item));
        cell.put("chairManNameOther", item.optString("chairManNameOther"));
        cell.put("participantsName", participantsName(item));
        cell.put("participantsNameOther", participantsNameOther(item));
        cell.put("totalParticipants", totalParticipants(store, item));
        cell.put("register", fullName(store.findById("users", item.optLong("registerId"))));
        cell.put("registryPlace", store.unitName(item.optLong("unitId")));
        cell.put("userApproved", fullName(store.findById("users", item.optLong("approvedById"))));
        cell.put("approvedDate", item.optLong("approvedDate"));
        cell.put("vehicle", item.optString("vehicle"));
        cell.put("preparation", item.optString("preparation"));
        cell.put("noteContent", noteContent(item));
        cell.put("importance", item.optBoolean("importance"));
        cell.put("confidential", item.optBoolean("confidential"));
        cell.put("invitation", item.optString("invitation"));
        JSONObject statusHour = new JSONObject();
        statusHour.put("status", statusName(store, item));
        statusHour.put("styleClass", styleClass(item));
        JSONObject status = new JSONObject();
        status.put("status", statusName(store, item));
        status.put("styleClass", styleClass(item));
        status.put("statusHour", statusHour);
        cell.put("statusName", status);
        cell.put("buttons", buttons(store, item, user));
        cell.put("attachFile", new JSONArray());
        return ok(cell);
    }

    /** The registration of data.calendarId as the edit screen reads it (CalendarResponse). */
    private static Reply registeredCalendar(Request request) {
        Store store = request.store();
        JSONObject item;
        synchronized (store) {
            JSONObject found = store.findById(CALENDARS, request.data().optLong("calendarId"));
            item = found == null ? null : new JSONObject(found.toMap());
        }
        if (item == null) {
            return Reply.code(-1, "Không tìm thấy lịch");
        }
        JSONObject data = new JSONObject();
        data.put("id", item.optLong("id"));
        data.put("name", item.optString("title"));
        data.put("title", item.optString("title"));
        data.put("startTime", item.optLong("startTime"));
        data.put("durationHour", item.optInt("durationHour"));
        data.put("durationMinute", item.optInt("durationMinute"));
        data.put("timeType", item.optInt("timeType", 0));
        data.put("calendarType", item.optInt("calendarType", 1));
        JSONObject place = store.findById(PLACES, item.optLong("placeId", -1));
        if (place != null) {
            data.put("place", new JSONObject().put("id", place.optLong("id")).put("name", place.optString("name")));
        }
        data.put("placeOther", item.optString("placeOther"));
        JSONObject chairMan = store.findById("users", item.optLong("chairManId", -1));
        if (chairMan != null) {
            data.put("chairMan", new JSONObject().put("id", chairMan.optLong("id")).put("name", fullName(chairMan)));
        }
        data.put("sendEmail", item.optBoolean("sendEmail"));
        data.put("sendSMS", item.optBoolean("sendSMS"));
        data.put("participants", item.optJSONArray("participants") == null ? new JSONArray() : item.getJSONArray("participants"));
        data.put("participantOthers", item.optJSONArray("participantOthers") == null ? new JSONArray() : item.getJSONArray("participantOthers"));
        return ok(data);
    }

    // ---- actions on one calendar ----

    /** Approves data.calendarId. */
    private static Reply approve(Request request) {
        JSONObject user = request.user();
        if (user == null || user.optInt("roleType") != 1) {
            return Reply.code(-1, "Không có quyền duyệt lịch");
        }
        Store store = request.store();
        synchronized (store) {
            JSONObject item = store.findById(CALENDARS, request.data().optLong("calendarId"));
            if (item == null) {
                return Reply.code(-1, "Không tìm thấy lịch");
            }
            item.put("status", APPROVED);
            item.put("approvedById", user.optLong("id"));
            item.put("approvedDate", System.currentTimeMillis());
            item.put("sendEmail", request.data().optBoolean("sendEmail"));
            item.put("sendSMS", request.data().optBoolean("sendSMS"));
        }
        return Reply.code(0, "Đã duyệt lịch");
    }

    /** Moves data.calendarId to data.startTime with the new duration and time type. */
    private static Reply move(Request request) {
        JSONObject data = request.data();
        if (data.optString("reasonMove").isBlank()) {
            return Reply.code(-1, "Chưa có lý do dời lịch");
        }
        Store store = request.store();
        synchronized (store) {
            JSONObject item = store.findById(CALENDARS, data.optLong("calendarId"));
            if (item == null) {
                return Reply.code(-1, "Không tìm thấy lịch");
            }
            if (data.optLong("startTime") < item.optLong("startTime")) {
                return Reply.code(-1, "Thời gian mới phải sau thời gian cũ");
            }
            item.put("startTime", data.optLong("startTime"));
            item.put("durationHour", data.optInt("durationHour"));
            item.put("durationMinute", data.optInt("durationMinute"));
            item.put("timeType", data.optInt("timeType", 0));
            item.put("reasonMove", data.optString("reasonMove"));
            item.put("sendEmail", data.optBoolean("sendEmail"));
            item.put("sendSMS", data.optBoolean("sendSMS"));
            item.put("status", MOVED);
        }
        return Reply.code(0, "Đã dời lịch");
    }

    /** Deletes data.calendarId. */
    private static Reply delete(Request request) {
        Store store = request.store();
        int removed;
        synchronized (store) {
            removed = store.remove(CALENDARS, "id", request.data().optLong("calendarId"));
        }
        return removed > 0 ? Reply.code(0, "Đã xóa lịch") : Reply.code(-1, "Không tìm thấy lịch");
    }

    /** The next delay number: the counter of the store's config after the last one given. */
    private static Reply delayNumber(Request request) {
        JSONObject config = request.store().object(CONFIG);
        JSONObject info = new JSONObject();
        synchronized (request.store()) {
            info.put("patternId", config.optLong("delayPatternId", 1));
            info.put("counterId", config.optLong("delayCounterId", 1));
            info.put("value", delayNumberText(config, config.optLong("delayCounter") + 1));
        }
        return ok(info);
    }

    private static String delayNumberText(JSONObject config, long number) {
        return number + config.optString("delayNumberSuffix", "");
    }

    /** Delays data.calendarId with data.numberDelay and data.contentDelay; the counter moves on. */
    private static Reply delay(Request request) {
        JSONObject data = request.data();
        Store store = request.store();
        synchronized (store) {
            JSONObject item = store.findById(CALENDARS, data.optLong("calendarId"));
            if (item == null) {
                return Reply.code(-1, "Không tìm thấy lịch");
            }
            item.put("status", DELAYED);
            item.put("numberDelay", data.optString("numberDelay"));
            item.put("contentDelay", data.optString("contentDelay"));
            item.put("sendEmail", data.optBoolean("sendEmail"));
            item.put("sendSMS", data.optBoolean("sendSMS"));
            JSONObject generated = data.optJSONObject("numberGenerateInfo");
            JSONObject config = store.object(CONFIG);
            if (generated != null && !generated.optString("value").isEmpty()) {
                config.put("delayCounter", config.optLong("delayCounter") + 1);
            }
        }
        return Reply.code(0, "Đã trì hoãn lịch");
    }

    // ---- registering ----

    /**
     * The calendar types the caller may register ("1" agency, "2" department, "3" on duty), less
     * those "calendarTypesLeftOut" names for the app the session logged in from (the tax program
     * gets no "3": none of its lists shows a waiting one).
     */
    private static Reply calendarTypes(Request request) {
        JSONObject config = request.store().object(CONFIG);
        List<Object> types = config.optJSONArray("calendarTypes", new JSONArray()).toList();
        types.removeAll(config.optJSONObject("calendarTypesLeftOut", new JSONObject())
                .optJSONArray(request.store().sessionApp(request.sessionId()), new JSONArray()).toList());
        return ok(new JSONArray(types));
    }

    /** The calendar types the menu shows ("3" adds the department-wide calendar). */
    private static Reply menuTypes(Request request) {
        JSONArray types = request.store().object(CONFIG).optJSONArray("menuTypes");
        return ok(types == null ? new JSONArray() : types);
    }

    /** Whether the caller may register calendars. */
    private static Reply permissionRegister(Request request) {
        JSONObject user = request.user();
        JSONArray allowed = request.store().object(CONFIG).optJSONArray("registerRoleTypes");
        boolean permitted = false;
        for (int i = 0; user != null && allowed != null && i < allowed.length(); i++) {
            permitted |= allowed.optInt(i) == user.optInt("roleType");
        }
        return ok(permitted);
    }

    /** The meeting places whose name holds data.keyWords. */
    private static Reply places(Request request) {
        JSONObject data = request.data();
        String keywords = data.optString("keyWords");
        List<JSONObject> items;
        synchronized (request.store()) {
            items = StubServer.select(request.store().collection(PLACES),
                    item -> StubServer.matches(item, keywords, "name"));
        }
        JSONArray list = new JSONArray();
        for (JSONObject item : page(items, data)) {
            list.put(new JSONObject().put("id", item.optLong("id")).put("name", item.optString("name")));
        }
        return ok(list);
    }

    /** The people who may chair a meeting (all users), filtered by data.keyWords. */
    private static Reply chairmen(Request request) {
        JSONObject data = request.data();
        JSONArray list = new JSONArray();
        for (JSONObject person : page(people(request.store(), data.optString("keyWords"), null), data)) {
            list.put(person);
        }
        return ok(list);
    }

    /**
     * Who can take part: data.type 1 the departments with their people, 2 the people, 3 the
     * groups with their people; filtered by data.keyWords on the department, group or person.
     */
    private static Reply participants(Request request) {
        JSONObject data = request.data();
        Store store = request.store();
        String keywords = data.optString("keyWords");
        int type = data.optInt("type", DEPARTMENT);
        List<JSONObject> list = new ArrayList<>();
        if (type == PERSON) {
            list = people(store, keywords, null);
        } else {
            String collection = type == GROUP ? GROUPS : "units";
            List<JSONObject> owners;
            synchronized (store) {
                owners = StubServer.select(store.collection(collection), item -> true);
            }
            for (JSONObject owner : owners) {
                List<Long> ids = null;
                if (type == GROUP) {
                    ids = new ArrayList<>();
                    JSONArray members = owner.optJSONArray("userIds");
                    for (int i = 0; members != null && i < members.length(); i++) {
                        ids.add(members.optLong(i));
                    }
                }
                final long unitId = owner.optLong("id");
                final List<Long> memberIds = ids;
                List<JSONObject> users = people(store, null,
                        user -> memberIds != null ? memberIds.contains(user.optLong("id")) : user.optLong("unitId") == unitId);
                boolean ownerMatches = StubServer.matches(owner, keywords, "name");
                if (!ownerMatches) {
                    users.removeIf(user -> !StubServer.matches(user, keywords, "fullName", "organizationName", "roleName"));
                    if (users.isEmpty()) {
                        continue;
                    }
                }
                JSONObject participant = new JSONObject();
                participant.put("id", owner.optLong("id"));
                participant.put("name", owner.optString("name"));
                participant.put("users", new JSONArray(users));
                list.add(participant);
            }
        }
        return ok(new JSONArray(page(list, data)));
    }

    /** Registers a calendar (data.calendarId unknown) or changes the registered one; answers its id. */
    private static Reply registerCalendar(Request request) {
        JSONObject data = request.data();
        JSONObject user = request.user();
        if (user == null) {
            return Reply.code(-1, "Chưa đăng nhập");
        }
        if (data.optString("title").isBlank()) {
            return Reply.code(-1, "Chưa nhập nội dung lịch");
        }
        Store store = request.store();
        long id;
        synchronized (store) {
            JSONObject item = store.findById(CALENDARS, data.optLong("calendarId", -1));
            boolean created = item == null;
            if (created) {
                item = new JSONObject();
                item.put("registerId", user.optLong("id"));
                item.put("unitId", user.optLong("unitId"));
                item.put("status", UNAPPROVED);
            }
            item.put("title", data.optString("title"));
            item.put("calendarType", data.optInt("calendarType", 1));
            item.put("timeType", data.optInt("timeType", 0));
            item.put("startTime", data.optLong("startTime"));
            item.put("durationHour", data.optInt("durationHour"));
            item.put("durationMinute", data.optInt("durationMinute"));
            item.put("placeId", data.optLong("placeId", -1));
            item.put("placeOther", data.optString("placeOther"));
            item.put("chairManId", data.optLong("chairManId", -1));
            item.put("sendEmail", data.optBoolean("sendEmail"));
            item.put("sendSMS", data.optBoolean("sendSMS"));
            item.put("participants", named(store, data.optJSONArray("participants")));
            item.put("participantOthers", data.optJSONArray("participantOthers") == null ? new JSONArray() : data.getJSONArray("participantOthers"));
            if (created) {
                store.add(CALENDARS, item);
            }
            id = item.optLong("id");
        }
        JSONObject reply = result(0, "Đăng ký lịch thành công");
        reply.put("data", id);
        return Reply.json(reply);
    }

    // ---- helpers ----

    /** The participants ({id, type}) with the name of the department, person or group that holds their id. */
    private static JSONArray named(Store store, JSONArray participants) {
        JSONArray list = new JSONArray();
        for (int i = 0; participants != null && i < participants.length(); i++) {
            JSONObject p = new JSONObject(participants.getJSONObject(i).toMap());
            long id = p.optLong("id");
            switch (kind(store, id)) {
                case DEPARTMENT:
                    p.put("name", store.unitName(id));
                    break;
                case PERSON:
                    p.put("name", fullName(store.findById("users", id)));
                    break;
                case GROUP:
                    JSONObject group = store.findById(GROUPS, id);
                    p.put("name", group == null ? "" : group.optString("name"));
                    break;
                default:
                    break;
            }
            list.put(p);
        }
        return list;
    }

    /**
     * The participant type whose record holds the id: DEPARTMENT (a unit), PERSON (a user) or
     * GROUP, 0 if none. Units, users and groups draw their ids from one sequence, so the id alone
     * tells them apart.
     */
    private static int kind(Store store, long id) {
        if (store.findById("units", id) != null) {
            return DEPARTMENT;
        }
        if (store.findById("users", id) != null) {
            return PERSON;
        }
        return store.findById(GROUPS, id) != null ? GROUP : 0;
    }

    /** The users as ChaiMain records, those passing the filter and matching the keywords. */
    private static List<JSONObject> people(Store store, String keywords, Predicate<JSONObject> filter) {
        List<JSONObject> users;
        synchronized (store) {
            users = StubServer.select(store.collection("users"), user -> filter == null || filter.test(user));
        }
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject user : users) {
            JSONObject person = new JSONObject();
            person.put("id", user.optLong("id"));
            person.put("fullName", fullName(user));
            person.put("organizationName", store.unitName(user.optLong("unitId")));
            person.put("roleName", user.optString("jobTitle", user.optString("roleName")));
            person.put("select", false);
            if (StubServer.matches(person, keywords, "fullName", "organizationName", "roleName")) {
                people.add(person);
            }
        }
        return people;
    }

    /** A page: rowPerPage/numPage, or start/end when both are not negative, else all. */
    private static List<JSONObject> page(List<JSONObject> items, JSONObject data) {
        JSONObject paging = new JSONObject(data.toMap());
        if (paging.optInt("start", 0) < 0 || paging.optInt("end", 0) < 0) {
            paging.remove("start");
            paging.remove("end");
        }
        return StubServer.page(items, paging);
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    private static long endTime(JSONObject item) {
        return item.optLong("startTime")
                + (item.optInt("durationHour") * 60L + item.optInt("durationMinute")) * 60_000L;
    }

    /** The exact time ("HH:mm") or the name of the part of day the calendar takes. */
    private static String timeTypeName(Store store, JSONObject item) {
        int timeType = item.optInt("timeType", 0);
        if (timeType == 0) {
            return Instant.ofEpochMilli(item.optLong("startTime")).atZone(ZONE).format(DateTimeFormatter.ofPattern("HH:mm"));
        }
        JSONObject names = store.object(CONFIG).optJSONObject("timeTypeNames");
        return names == null ? "" : names.optString(String.valueOf(timeType));
    }

    private static String statusName(Store store, JSONObject item) {
        JSONObject names = store.object(CONFIG).optJSONObject("statusNames");
        return names == null ? "" : names.optString(String.valueOf(item.optInt("status", UNAPPROVED)));
    }

    private static String styleClass(JSONObject item) {
        switch (item.optInt("status", UNAPPROVED)) {
            case UNAPPROVED:
                return "calendar-unapproved";
            case DELAYED:
                return "calendar-delay";
            case MOVED:
                return "calendar-move";
            case APPROVED:
                return "calendar-default";
            default:
                return "calendar-cancel";
        }
    }

    private static String placeName(Store store, JSONObject item) {
        JSONObject place = store.findById(PLACES, item.optLong("placeId", -1));
        String other = item.optString("placeOther");
        if (place == null) {
            return other;
        }
        return other.isEmpty() ? place.optString("name") : place.optString("name") + ", " + other;
    }

    private static String chairManName(Store store, JSONObject item) {
        return fullName(store.findById("users", item.optLong("chairManId", -1)));
    }

    private static String participantsName(JSONObject item) {
        return names(item.optJSONArray("participants"));
    }

    private static String participantsNameOther(JSONObject item) {
        return names(item.optJSONArray("participantOthers"));
    }

    private static String names(JSONArray array) {
        List<String> names = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            String name = array.getJSONObject(i).optString("name");
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return String.join(", ", names);
    }

    /** The people a calendar invites: each person, the people of each department and group, and the others. */
    private static int totalParticipants(Store store, JSONObject item) {
        TreeSet<Long> ids = new TreeSet<>();
        JSONArray participants = item.optJSONArray("participants");
        for (int i = 0; participants != null && i < participants.length(); i++) {
            JSONObject p = participants.getJSONObject(i);
            long id = p.optLong("id");
            switch (kind(store, id)) {
                case PERSON:
                    ids.add(id);
                    break;
                case DEPARTMENT:
                    for (JSONObject user : StubServer.select(store.collection("users"), u -> u.optLong("unitId") == id)) {
                        ids.add(user.optLong("id"));
                    }
                    break;
                case GROUP:
                    JSONObject group = store.findById(GROUPS, id);
                    JSONArray members = group == null ? null : group.optJSONArray("userIds");
                    for (int j = 0; members != null && j < members.length(); j++) {
                        ids.add(members.optLong(j));
                    }
                    break;
                default:
                    break;
            }
        }
        JSONArray others = item.optJSONArray("participantOthers");
        return ids.size() + (others == null ? 0 : others.length());
    }

    private static String noteContent(JSONObject item) {
        switch (item.optInt("status", UNAPPROVED)) {
            case MOVED:
                return item.optString("reasonMove", item.optString("noteContent"));
            case DELAYED:
                return item.optString("contentDelay", item.optString("noteContent"));
            default:
                return item.optString("noteContent");
        }
    }

    private static String fullName(JSONObject user) {
        if (user == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (String key : new String[] {"lastName", "middleName", "firstName"}) {
            String part = user.optString(key);
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.isEmpty() ? user.optString("screenName") : String.join(" ", parts);
    }
}
