// Part of the stand-in for the office back end: the calls of part "dashboard-contact" (dashboard
// counts and lists, reminders, satisfaction reviews, contacts, contact units and groups). Replies
// have the shapes the app's converters read (StatisticBriefs, StatisticBriefLists,
// StatisticBriefFields, StatisticalPieCharts, StatisticOrganizations, StatisticDepartments,
// StatisticLists, EvaluationBriefs, EvaluationOfficals, ProfileISOCounts, HotlineLists,
// DutyRemindLists, SatisfiedReview*, ContactLists, UnitGroupLists, UnitOrgLists, ContactDetails).
// Everything is counted from the records of seed-dashboard-contact.json; a record's "daysAgo" is
// turned into a time when the seed is loaded, so the dashboards of the current month show data.
package stubserver;

import static stubserver.StubServer.HUB;
import static stubserver.StubServer.matches;
import static stubserver.StubServer.result;
import static stubserver.StubServer.select;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class DashboardContactHandlers {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static final String PROFILES = "dashboardProfiles";
    private static final String CONTACTS = "contacts";
    private static final String GROUPS = "contactGroups";
    private static final String REMINDS = "dutyReminds";
    private static final String REVIEWS = "satisfiedReviews";
    private static final String ENTERPRISES = "enterprises";

    private DashboardContactHandlers() {
    }

    public static void register(StubServer server) {
        loadSeed(server.store());
        // Summary of one kind of profile over a time range.
        for (String[] kind : new String[][] {{"iso", "iso"}, {"complain", "complain"}, {"hotline", "hotline"},
                {"violation-order", "violation"}}) {
            String k = kind[1];
            server.path(HUB + kind[0] + "-dashboard", r -> brief(r, k));
            server.path(HUB + kind[0] + "-field-dashboard", r -> briefList(r, k, "fieldCode"));
        }
        server.path(HUB + "iso-officals-dashboard", r -> briefList(r, "iso", "officalsCode"));
        server.path(HUB + "violation-order-officals-dashboard", r -> briefList(r, "violation", "officalsCode"));
        // Evaluations of the ISO profiles.
        server.path(HUB + "evaluate-dashboard", r -> pieChart(r, p -> true));
        server.path(HUB + "evaluate-total-officals-dashboard", r -> pieChart(r, p -> p.optLong("officalsCode") > 0));
        server.path(HUB + "evaluate-group-field-dashboard", DashboardContactHandlers::groupFields);
        server.path(HUB + "evaluate-officals-dashboard", r -> briefList(r, "iso", "officalsCode"));
        server.path(HUB + "evaluates-dashboard", DashboardContactHandlers::evaluates);
        server.path(HUB + "evaluates-paging-dashboard", DashboardContactHandlers::evaluates);
        server.path(HUB + "reflects-dashboard", DashboardContactHandlers::reflects);
        server.path(HUB + "reflects-paging-dashboard", DashboardContactHandlers::reflects);
        server.path(HUB + "hotlines-dashboard", DashboardContactHandlers::hotlines);
        // Tasks (ecm) and incoming documents (receipt), by state and by department.
        server.path(HUB + "ecm-dashboard", r -> organization(r, "ecm"));
        server.path(HUB + "receipt-dashboard", r -> organization(r, "receipt"));
        server.path(HUB + "violation-dashboard", r -> organization(r, "violation"));
        server.path(HUB + "enterprise-dashboard", DashboardContactHandlers::enterprises);
        server.path(HUB + "ecm-org-dashboard", r -> departments(r, "ecm"));
        server.path(HUB + "receipt-org-dashboard", r -> departments(r, "receipt"));
        server.path(HUB + "ecms-dashboard", r -> statisticList(r, "ecm"));
        server.path(HUB + "ecms-paging-dashboard", r -> statisticList(r, "ecm"));
        server.path(HUB + "receipts-paging-dashboard", r -> statisticList(r, "receipt"));
        server.path(HUB + "ecm-reminds-dashboard", DashboardContactHandlers::reminds);
        server.path(HUB + "ecm-add-remind-dashboard", DashboardContactHandlers::addRemind);
        // Satisfaction reviews.
        // The satisfaction screen sends "allunit" for its whole-city choice (every unit) and
        // "allcity" for its own-agency one.
        server.path(HUB + "db-satisfied-reviews-allunit", r -> reviewsAll(r, false));
        server.path(HUB + "db-satisfied-reviews-allcity", r -> reviewsAll(r, true));
        server.path(HUB + "db-satisfied-reviews-topunit", r -> reviewsTop(r, "unitCode", "unitName"));
        server.path(HUB + "db-satisfied-reviews-topfield", r -> reviewsTop(r, "fieldCode", "fieldName"));
        server.path(HUB + "db-satisfied-reviews-listallunit", r -> reviewsTop(r, "unitCode", "unitName"));
        server.path(HUB + "db-satisfied-reviews-list-suggestions", DashboardContactHandlers::suggestions);
        // Contacts.
        server.path(HUB + "get-contacts", DashboardContactHandlers::contacts);
        server.path(HUB + "get-contacts-paging", DashboardContactHandlers::contacts);
        server.path(HUB + "get-contact", DashboardContactHandlers::contact);
        server.path(HUB + "registry-contact", DashboardContactHandlers::registryContact);
        server.path(HUB + "deactive-contact", DashboardContactHandlers::activeContact);
        server.path(HUB + "get-org-contacts", DashboardContactHandlers::orgContacts);
        server.path(HUB + "get-org-contacts-paging", DashboardContactHandlers::orgContacts);
        server.path(HUB + "get-group-contacts", DashboardContactHandlers::groupContacts);
        server.path(HUB + "registry-group-contacts", DashboardContactHandlers::registryGroup);
        server.path(HUB + "delete-group-contact", DashboardContactHandlers::deleteGroup);
        server.path(HUB + "get-units", DashboardContactHandlers::units);
    }

    /** Adds the part's seed collections to the store, turning "daysAgo" into a "time". */
    private static void loadSeed(Store store) {
        long now = System.currentTimeMillis();
        store.addSeed(StubServer.partSeed("seed-dashboard-contact.json"), false, record -> {
            if (record.has("daysAgo")) {
                record.put("time", now - record.getLong("daysAgo") * DAY);
                record.remove("daysAgo");
            }
            return record;
        });
    }

    // ---- helpers ----

    private static Reply ok(Object data) {
        JSONObject reply = result(1, "Thành công");
        reply.put("data", data);
        return Reply.json(reply);
    }

    /** {data: {list}}. */
    private static Reply okList(List<JSONObject> rows) {
        return ok(new JSONObject().put("list", array(rows)));
    }

    /** The records of a collection whose time lies in [from, to] (bounds not given or below 1 are open). */
    private static Predicate<JSONObject> inRange(JSONObject body, String fromKey, String toKey) {
        long from = body.optLong(fromKey, -1);
        long to = body.optLong(toKey, -1);
        return item -> {
            long time = item.optLong("time");
            return (from <= 0 || time >= from) && (to <= 0 || time <= to);
        };
    }

    private static List<JSONObject> profiles(Request request, String kind) {
        return select(request.store().collection(PROFILES),
                inRange(request.body(), "fromTime", "toTime").and(p -> kind == null || kind.equals(p.optString("kind"))));
    }

    /** Items start..end (end excluded); a negative start or end gives all. */
    private static List<JSONObject> window(List<JSONObject> items, JSONObject body) {
        int start = body.optInt("start", -1);
        int end = body.optInt("end", -1);
        if (start < 0 || end < 0) {
            return items;
        }
        int from = Math.min(start, items.size());
        int to = Math.max(from, Math.min(end, items.size()));
        return new ArrayList<>(items.subList(from, to));
    }

    private static JSONArray array(List<JSONObject> items) {
        JSONArray array = new JSONArray();
        items.forEach(array::put);
        return array;
    }

    private static JSONObject listData(List<JSONObject> page, int count) {
        JSONObject data = new JSONObject();
        data.put("list", array(page));
        data.put("count", count);
        return data;
    }

    private static int count(List<JSONObject> items, Predicate<JSONObject> filter) {
        int n = 0;
        for (JSONObject item : items) {
            if (filter.test(item)) {
                n++;
            }
        }
        return n;
    }

    private static Map<Object, List<JSONObject>> groupBy(List<JSONObject> items, String field) {
        Map<Object, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject item : items) {
            groups.computeIfAbsent(item.opt(field), k -> new ArrayList<>()).add(item);
        }
        return groups;
    }

    private static void put(JSONObject target, String name, int value, String label) {
        target.put(name, value);
        target.put(name + "Code", name);
        target.put(name + "Name", label);
    }

    // ---- dashboard summaries ----

    /** The counts of a set of profiles, in the fields StatisticBrief and StatisticalPieChart read. */
    private static JSONObject counts(List<JSONObject> items) {
        JSONObject brief = new JSONObject();
        int processed = count(items, p -> "processed".equals(p.optString("state")));
        int late = count(items, p -> p.optBoolean("late"));
        int processedLate = count(items, p -> p.optBoolean("late") && "processed".equals(p.optString("state")));
        put(brief, "received", items.size(), "Tiếp nhận");
        put(brief, "processed", processed, "Đã xử lý");
        put(brief, "processing", items.size() - processed, "Đang xử lý");
        put(brief, "inDueDate", items.size() - processed - (late - processedLate), "Trong hạn");
        put(brief, "outOfDate", late - processedLate, "Quá hạn");
        put(brief, "inDueTime", processed - processedLate, "Đúng hạn");
        put(brief, "outOfTime", processedLate, "Trễ hạn");
        // The evaluation levels: a slice's code is the statisticCode the evaluates list filters by
        // (1 satisfied, 2 neutral - stored as "evaluate" -, 3 unsatisfied); "evaluate" counts
        // every evaluated profile, the share the officials list divides by.
        int satisfied = count(items, p -> "satisfied".equals(p.optString("evaluation")));
        int neutral = count(items, p -> "evaluate".equals(p.optString("evaluation")));
        int unSatisfied = count(items, p -> "unSatisfied".equals(p.optString("evaluation")));
        put(brief, "satisfied", satisfied, "Hài lòng");
        put(brief, "eutral", neutral, "Bình thường");
        put(brief, "unSatisfied", unSatisfied, "Chưa hài lòng");
        put(brief, "evaluate", satisfied + neutral + unSatisfied, "Đã đánh giá");
        brief.put("satisfiedCode", "1");
        brief.put("eutralCode", "2");
        brief.put("unSatisfiedCode", "3");
        brief.put("evaluateCode", "0");
        put(brief, "reflect", late, "Phản ánh trễ hạn");
        brief.put("profileAmount", items.size());
        brief.put("profileAmountName", "Tổng hồ sơ");
        return brief;
    }

    private static Reply brief(Request request, String kind) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        return ok(counts(profiles(request, kind)));
    }

    /** One StatisticBrief per field or official, paged by start/end, with the count of groups. */
    private static Reply briefList(Request request, String kind, String by) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> group : groupBy(profiles(request, kind), by).values()) {
            JSONObject first = group.get(0);
            JSONObject row = counts(group);
            for (String f : new String[] {"fieldCode", "fieldName", "orgName", "jobTitle", "officalsName", "officalsCode"}) {
                // A row of one field has no official, and a row of one official no field (its
                // cell shows the field name when there is one, else the official's).
                if ("fieldCode".equals(by) ? f.startsWith("officals") : f.startsWith("field")) {
                    continue;
                }
                row.put(f, first.opt(f));
            }
            if ("fieldCode".equals(by)) {
                row.put("fieldCode", String.valueOf(first.opt("fieldCode")));
            }
            rows.add(row);
        }
        return ok(listData(window(rows, request.body()), rows.size()));
    }

    private static Reply pieChart(Request request, Predicate<JSONObject> filter) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> items = profiles(request, "iso");
        items.removeIf(filter.negate());
        return ok(counts(items));
    }

    /** Fields, each with one StatisticBrief per procedure (procedureISOs). */
    private static Reply groupFields(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> field : groupBy(profiles(request, "iso"), "fieldCode").values()) {
            JSONObject row = new JSONObject();
            row.put("fieldCode", field.get(0).optLong("fieldCode"));
            row.put("fieldName", field.get(0).optString("fieldName"));
            JSONArray procedures = new JSONArray();
            for (List<JSONObject> procedure : groupBy(field, "procedureCode").values()) {
                JSONObject brief = counts(procedure);
                brief.put("procedureCode", procedure.get(0).optLong("procedureCode"));
                brief.put("procedureName", procedure.get(0).optString("procedureName"));
                procedures.put(brief);
            }
            row.put("procedureISOs", procedures);
            rows.add(row);
        }
        return ok(listData(window(rows, request.body()), rows.size()));
    }

    /** The evaluated ISO profiles, filtered by field, official and evaluation level when given. */
    private static Reply evaluates(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        long fieldCode = body.optLong("fieldCode");
        long officalsCode = body.optLong("officalsCode");
        long level = body.optLong("statisticCode");
        String[] levels = {"", "satisfied", "evaluate", "unSatisfied"};
        List<JSONObject> items = profiles(request, "iso");
        items.removeIf(p -> p.optString("evaluation").isEmpty()
                || (fieldCode > 0 && p.optLong("fieldCode") != fieldCode)
                || (officalsCode > 0 && p.optLong("officalsCode") != officalsCode)
                || (level > 0 && level < levels.length && !levels[(int) level].equals(p.optString("evaluation"))));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : window(items, body)) {
            JSONObject row = counts(List.of(p));
            row.put("profileISOId", p.optLong("id"));
            row.put("procedureName", p.optString("procedureName"));
            row.put("receiptNumber", p.optString("receiptNumber"));
            row.put("receiveDate", p.optLong("time"));
            rows.add(row);
        }
        return ok(listData(rows, items.size()));
    }

    /** The ISO profiles that were late (reflected), newest first. */
    private static Reply reflects(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> items = profiles(request, "iso");
        items.removeIf(p -> !p.optBoolean("late"));
        items.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("time")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : window(items, request.body())) {
            JSONObject row = new JSONObject();
            row.put("profileISOId", p.optLong("id"));
            row.put("procedureName", p.optString("procedureName"));
            row.put("receiptNumber", p.optString("receiptNumber"));
            row.put("receiveDate", p.optLong("time"));
            row.put("appointDate", p.optLong("time") + 10 * DAY);
            rows.add(row);
        }
        return ok(listData(rows, items.size()));
    }

    /** Hotline messages; type "1" keeps the processed ones, "0" the ones in progress, else all. */
    private static Reply hotlines(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        String type = request.body().optString("type");
        String fieldCode = request.body().optString("fieldCode");
        List<JSONObject> items = profiles(request, "hotline");
        items.removeIf(p -> ("1".equals(type) && !"processed".equals(p.optString("state")))
                || ("0".equals(type) && "processed".equals(p.optString("state")))
                || (!fieldCode.isEmpty() && !fieldCode.equals(String.valueOf(p.opt("fieldCode")))));
        items.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("time")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : window(items, request.body())) {
            JSONObject row = new JSONObject();
            row.put("thongDiepPhanAnhId", p.optLong("id"));
            row.put("hoTen", p.optString("fullName"));
            row.put("dienThoai", p.optString("phoneNumber"));
            row.put("email", "");
            row.put("tenTrangThai", "processed".equals(p.optString("state")) ? "Đã xử lý" : "Đang xử lý");
            row.put("tenLinhVuc", p.optString("fieldName"));
            row.put("ngayXuLy", p.optInt("processDays"));
            row.put("tenToChucXuLy", p.optString("orgName"));
            row.put("noiDung", p.optString("content"));
            row.put("ngayNhap", p.optLong("time"));
            row.put("ngayNhan", p.optLong("time"));
            row.put("tenMucDo", p.optString("level"));
            row.put("tenNguon", p.optString("source"));
            rows.add(row);
        }
        return okList(rows);
    }

    /** Tasks, documents or violations of the range by state (StatisticOrganization). */
    private static Reply organization(Request request, String kind) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> items = profiles(request, kind);
        JSONObject data = counts(items);
        data.put("total", items.size());
        data.put("totalName", "Tổng số");
        put(data, "unExecuted", count(items, p -> "unExecuted".equals(p.optString("violationState"))), "Chưa thi hành");
        put(data, "transmited", count(items, p -> "transmited".equals(p.optString("violationState"))), "Đã tống đạt");
        put(data, "unTransmited", count(items, p -> "unTransmited".equals(p.optString("violationState"))), "Chưa tống đạt");
        return ok(data);
    }

    private static Reply enterprises(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> items = select(request.store().collection(ENTERPRISES), inRange(request.body(), "fromTime", "toTime"));
        JSONObject data = new JSONObject();
        String[][] states = {{"active", "Hoạt động"}, {"suspension", "Tạm ngưng"}, {"relocation", "Chuyển địa điểm"},
                {"suspendBusiness", "Tạm ngưng kinh doanh"}, {"newBusiness", "Doanh nghiệp mới"}, {"undefined", "Chưa xác định"}};
        for (String[] state : states) {
            put(data, state[0], count(items, e -> state[0].equals(e.optString("status"))), state[1]);
        }
        data.put("total", items.size());
        data.put("totalName", "Tổng số");
        return ok(data);
    }

    /** One StatisticDepartment per department, paged by start/end. */
    private static Reply departments(Request request, String kind) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> group : groupBy(profiles(request, kind), "orgCode").values()) {
            JSONObject row = counts(group);
            row.put("orgCode", group.get(0).optLong("orgCode"));
            row.put("orgName", group.get(0).optString("orgName"));
            row.put("total", group.size());
            row.put("totalCode", 0);
            row.put("totalName", "Tổng số");
            row.put("processedCode", 0);
            rows.add(row);
        }
        return okList(window(rows, request.body()));
    }

    /**
     * The tasks or documents of a department (orgCode, 0 for all) in a state: statisticCode
     * "processing", "inDueDate", "outOfDate" or "processed" (anything else: all).
     */
    private static Reply statisticList(Request request, String kind) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        long orgCode = body.optLong("orgCode");
        String code = body.optString("statisticCode");
        List<JSONObject> items = profiles(request, kind);
        items.removeIf(p -> {
            boolean processed = "processed".equals(p.optString("state"));
            boolean late = p.optBoolean("late");
            return (orgCode > 0 && p.optLong("orgCode") != orgCode)
                    || ("processing".equals(code) && processed)
                    || ("processed".equals(code) && !processed)
                    || ("inDueDate".equals(code) && (processed || late))
                    || ("outOfDate".equals(code) && (processed || !late));
        });
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : window(items, body)) {
            JSONObject row = new JSONObject();
            long time = p.optLong("time");
            row.put("primary", p.optLong("id"));
            row.put("content", p.optString("content"));
            row.put("briefContent", p.optString("content"));
            row.put("time", time);
            row.put("receiveDate", time);
            row.put("receiveTime", time);
            row.put("appointDate", time + 10 * DAY);
            row.put("returnDate", time + 10 * DAY);
            row.put("numberOfDoc", p.optString("receiptNumber"));
            row.put("numberOfSymbol", p.optString("receiptNumber"));
            row.put("receiptNumber", p.optString("receiptNumber"));
            row.put("orgHandling", p.optString("orgName"));
            row.put("peopleHandling", p.optString("officalsName"));
            row.put("status", "processed".equals(p.optString("state")) ? "Đã xử lý" : "Đang xử lý");
            row.put("procedureName", p.optString("procedureName"));
            row.put("fieldName", p.optString("fieldName"));
            row.put("fullName", p.optString("fullName"));
            row.put("phoneNumber", p.optString("phoneNumber"));
            row.put("address", p.optString("address"));
            row.put("attachFiles", new JSONArray());
            rows.add(row);
        }
        return okList(rows);
    }

    // ---- reminders of a task ----

    private static JSONObject remindList(Request request, long taskId) {
        List<JSONObject> items = select(request.store().collection(REMINDS), r -> r.optLong("taskId") == taskId);
        items.sort(Comparator.comparingLong(r -> r.optLong("time")));
        JSONArray list = new JSONArray();
        for (JSONObject r : items) {
            JSONObject sender = request.store().findUser(r.optString("userName"));
            JSONObject row = new JSONObject();
            row.put("exchangeTime", r.optLong("time"));
            row.put("content", r.optString("content"));
            row.put("name", sender == null ? r.optString("userName") : CoreHandlers.fullName(sender));
            row.put("avatarURL", sender == null ? "" : sender.optString("avatarURL"));
            list.put(row);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private static Reply reminds(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        return ok(remindList(request, request.body().optLong("primary")));
    }

    private static Reply addRemind(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        String content = request.body().optString("content").trim();
        if (content.isEmpty()) {
            return Reply.code(-1, "Nội dung nhắc nhở trống");
        }
        long taskId = request.body().optLong("primary");
        JSONObject remind = new JSONObject();
        remind.put("taskId", taskId);
        remind.put("content", content);
        remind.put("userName", user.getString("userName"));
        remind.put("time", System.currentTimeMillis());
        request.store().add(REMINDS, remind);
        return ok(remindList(request, taskId));
    }

    // ---- satisfaction reviews ----

    private static List<JSONObject> reviews(Request request) {
        return select(request.store().collection(REVIEWS), inRange(request.body(), "fromDate", "toDate"));
    }

    /** Satisfied and unsatisfied counts of the range: every unit's, or the caller's unit's only. */
    private static Reply reviewsAll(Request request, boolean ownUnit) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> items = reviews(request);
        if (ownUnit) {
            items.removeIf(r -> r.optLong("unitCode") != user.optLong("unitId"));
        }
        ZonedDateTime from = Instant.ofEpochMilli(Math.max(0, request.body().optLong("fromDate")))
                .atZone(ZoneId.systemDefault());
        JSONObject rating = new JSONObject();
        rating.put("month", String.valueOf(from.getMonthValue()));
        rating.put("year", String.valueOf(from.getYear()));
        rating.put("satisfied", String.valueOf(count(items, r -> r.optBoolean("satisfied"))));
        rating.put("unsatisfied", String.valueOf(count(items, r -> !r.optBoolean("satisfied"))));
        JSONObject data = new JSONObject();
        data.put("count", items.size());
        data.put("opsRating", rating);
        return ok(data);
    }

    /**
     * Units or fields ranked by their share of satisfied reviews (or, when "satisfied" is false, of
     * unsatisfied ones); paged by start/end. Both screens that send "sortHighest" fill it from
     * their "ascending" flag (false for their high-to-low choices), so false ranks highest first.
     */
    private static Reply reviewsTop(Request request, String codeField, String nameField) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        boolean bySatisfied = body.optBoolean("satisfied", true);
        boolean highest = !body.optBoolean("sortHighest", false);
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> group : groupBy(reviews(request), codeField).values()) {
            JSONObject row = new JSONObject();
            int satisfied = count(group, r -> r.optBoolean("satisfied"));
            row.put("code", String.valueOf(group.get(0).opt(codeField)));
            row.put("name", group.get(0).optString(nameField));
            row.put("sum", String.valueOf(group.size()));
            row.put("satisfied", satisfied);
            row.put("unsatisfied", group.size() - satisfied);
            rows.add(row);
        }
        Function<JSONObject, Double> key = r -> (bySatisfied ? r.getInt("satisfied") : r.getInt("unsatisfied"))
                / (double) Math.max(1, r.getInt("satisfied") + r.getInt("unsatisfied"));
        Comparator<JSONObject> order = Comparator.comparing(key);
        rows.sort(highest ? order.reversed() : order);
        return okList(window(rows, body));
    }

    private static Reply suggestions(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> items = reviews(request);
        items.removeIf(r -> r.optString("content").isEmpty());
        items.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("time")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : window(items, request.body())) {
            JSONObject row = new JSONObject();
            row.put("content", r.optString("content"));
            row.put("receiptNumber", r.optString("receiptNumber"));
            rows.add(row);
        }
        return okList(rows);
    }

    // ---- contacts ----

    /** A contact in the shape of the app's Contact. */
    private static JSONObject contactView(Store store, JSONObject c) {
        JSONObject row = new JSONObject();
        row.put("primary", c.optLong("id"));
        row.put("name", c.optString("name"));
        row.put("contactName", c.optString("name"));
        row.put("orgCode", c.optLong("orgCode"));
        row.put("orgName", store.unitName(c.optLong("orgCode")));
        row.put("unitCode", c.optLong("unitCode"));
        row.put("unitName", store.unitName(c.optLong("unitCode")));
        row.put("roleName", c.optString("roleName"));
        row.put("email", c.optString("email"));
        row.put("emailAddress", c.optString("email"));
        row.put("phoneNumber", c.optString("phoneNumber"));
        // No avatar: no key, so the screens show their default picture instead of reading one.
        if (!c.optString("avatarURL").isEmpty()) {
            row.put("avatarURL", c.optString("avatarURL"));
        }
        row.put("active", c.optBoolean("active"));
        return row;
    }

    /**
     * Contacts: type 1 all of them, 2 those of department orgCode, 3 those of group orgCode;
     * status 1 active only, 2 inactive only; name filters; newest first; start/end page
     * (negative: all).
     */
    private static Reply contacts(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        Store store = request.store();
        int type = body.optInt("type", 1);
        long orgCode = body.optLong("orgCode");
        int status = body.optInt("status");
        JSONObject group = type == 3 ? store.findById(GROUPS, orgCode) : null;
        JSONArray members = group == null ? new JSONArray() : group.optJSONArray("contacts");
        List<JSONObject> items = select(store.collection(CONTACTS), c -> {
            if (type == 2 && c.optLong("orgCode") != orgCode) {
                return false;
            }
            if (type == 3 && !contains(members, c.optLong("id"))) {
                return false;
            }
            if ((status == 1 && !c.optBoolean("active")) || (status == 2 && c.optBoolean("active"))) {
                return false;
            }
            return matches(c, body.optString("name"), "name", "email", "phoneNumber", "roleName");
        });
        items.sort(Comparator.comparingLong((JSONObject c) -> c.optLong("time")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : window(items, body)) {
            rows.add(contactView(store, c));
        }
        return ok(listData(rows, items.size()));
    }

    private static boolean contains(JSONArray values, long id) {
        for (int i = 0; values != null && i < values.length(); i++) {
            if (values.optLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    private static Reply contact(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject c = request.store().findById(CONTACTS, request.body().optLong("primary"));
        if (c == null) {
            return Reply.code(-1, "Không tìm thấy liên hệ");
        }
        return ok(contactView(request.store(), c));
    }

    /** Adds a contact (primary 0) or edits the one given. */
    private static Reply registryContact(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        String name = body.optString("name").trim();
        if (name.isEmpty() || body.optLong("orgCode") <= 0) {
            return Reply.code(-1, "Thiếu họ tên hoặc phòng ban");
        }
        Store store = request.store();
        synchronized (store) {
            long primary = body.optLong("primary");
            JSONObject c = primary > 0 ? store.findById(CONTACTS, primary) : null;
            if (primary > 0 && c == null) {
                return Reply.code(-1, "Không tìm thấy liên hệ");
            }
            if (c == null) {
                c = new JSONObject();
                c.put("active", true);
                c.put("owner", user.getString("userName"));
                c.put("time", System.currentTimeMillis());
                c.put("avatarURL", "");
                store.add(CONTACTS, c);
            }
            c.put("name", name);
            c.put("unitCode", body.optLong("unitCode"));
            c.put("orgCode", body.optLong("orgCode"));
            c.put("roleName", body.optString("roleName"));
            c.put("email", body.optString("email"));
            c.put("phoneNumber", body.optString("phoneNumber"));
            String avatar = body.optString("avatarBase64");
            if (!avatar.isEmpty()) {
                c.put("avatarURL", "data:image/png;base64," + avatar);
            }
        }
        return Reply.code(1, "Đã lưu liên hệ");
    }

    private static Reply activeContact(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject c = request.store().findById(CONTACTS, request.body().optLong("primarys"));
        if (c == null) {
            return Reply.code(-1, "Không tìm thấy liên hệ");
        }
        synchronized (request.store()) {
            c.put("active", request.body().optBoolean("active"));
        }
        return Reply.code(1, "Đã cập nhật trạng thái");
    }

    /** Departments (units with a parent) as UnitGroups with their contact counts. */
    private static Reply orgContacts(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONObject body = request.body();
        List<JSONObject> units = select(store.collection("units"),
                u -> u.optLong("parentId") > 0 && matches(u, body.optString("name"), "name"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : window(units, body)) {
            int n = store.count(CONTACTS, "orgCode", u.optLong("id"));
            JSONObject row = new JSONObject();
            row.put("primary", u.optLong("id"));
            row.put("name", u.optString("name"));
            row.put("countContact", n);
            row.put("contactTotal", n);
            row.put("orgId", String.valueOf(u.optLong("parentId")));
            row.put("orgName", store.unitName(u.optLong("parentId")));
            rows.add(row);
        }
        return ok(listData(rows, units.size()));
    }

    /** The caller's contact groups as UnitGroups. */
    private static Reply groupContacts(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        List<JSONObject> groups = select(request.store().collection(GROUPS),
                g -> user.getString("userName").equalsIgnoreCase(g.optString("owner")) && matches(g, body.optString("name"), "name"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : window(groups, body)) {
            JSONArray members = g.optJSONArray("contacts");
            int n = members == null ? 0 : members.length();
            JSONObject row = new JSONObject();
            row.put("primary", g.optLong("id"));
            row.put("name", g.optString("name"));
            row.put("countContact", n);
            row.put("contactTotal", n);
            row.put("orgId", String.valueOf(user.optLong("unitId")));
            row.put("orgName", request.store().unitName(user.optLong("unitId")));
            rows.add(row);
        }
        return ok(listData(rows, groups.size()));
    }

    /** Adds a group (primary 0) or edits one; contacts is "12,7,30". */
    private static Reply registryGroup(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        String name = body.optString("name").trim();
        JSONArray members = new JSONArray();
        for (String id : body.optString("contacts").split(",")) {
            if (!id.isBlank()) {
                members.put(Long.parseLong(id.trim()));
            }
        }
        if (name.isEmpty() || members.isEmpty()) {
            return Reply.code(-1, "Thiếu tên nhóm hoặc thành viên");
        }
        Store store = request.store();
        synchronized (store) {
            long primary = body.optLong("primary");
            JSONObject group = primary > 0 ? store.findById(GROUPS, primary) : null;
            if (primary > 0 && group == null) {
                return Reply.code(-1, "Không tìm thấy nhóm");
            }
            if (group == null) {
                group = new JSONObject();
                group.put("owner", user.getString("userName"));
                store.add(GROUPS, group);
            }
            group.put("name", name);
            group.put("contacts", members);
        }
        return Reply.code(1, "Đã lưu nhóm");
    }

    private static Reply deleteGroup(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        int removed = request.store().remove(GROUPS, "id", request.body().optLong("primarys"));
        return removed > 0 ? Reply.code(1, "Đã xóa nhóm") : Reply.code(-1, "Không tìm thấy nhóm");
    }

    /** Units under unitCode (0: the top units), as UnitOrgs, filtered by name, paged by start/end. */
    private static Reply units(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject body = request.body();
        long parent = body.optLong("unitCode");
        List<JSONObject> units = select(request.store().collection("units"),
                u -> u.optLong("parentId") == parent && matches(u, body.optString("name"), "name"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : window(units, body)) {
            JSONObject row = new JSONObject();
            row.put("code", u.optLong("id"));
            row.put("name", u.optString("name"));
            rows.add(row);
        }
        return okList(rows);
    }
}
