// Part of the stand-in for the office back end: the calls of part "search-statistics" that are
// answered so far: the document statistics (organization summary, per-department rows and the
// document lists behind each number, for incoming, outgoing, internal and assigned documents) and
// a document's detail and processing history. Replies have the shapes the app's converters read
// (OrganizationDocReports, DepartmentDocReports, OrganizationDocListReports,
// SearchDocumentDetailResults, SearchHistoryDatas). The records come from the store's "ssDocs"
// collection, seeded from seed-search-statistics.json.
package stubserver;

import static stubserver.StubServer.HUB;
import static stubserver.StubServer.matches;
import static stubserver.StubServer.result;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class SearchStatisticsHandlers {

    static final String DOCS = "ssDocs";
    static final String CONFIG = "ssConfig";
    static final String ISO = "ssIsoProfiles";
    static final String JOBS = "jobs";
    static final String COMPLAINTS = "ssComplaints";
    static final String FIELDS = "ssFields";
    static final String PROCEDURES = "ssProcedures";
    static final String INSTRUCTIONS = "ssInstructions";
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The numbers of a report, in order, each with the statistic code the app sends back for its list. */
    private static final String[] COUNTS = {"total", "processed", "processedOnTime", "processedLate",
        "inProcess", "inProcessOnTime", "inProcessLate"};

    private SearchStatisticsHandlers() {
    }

    public static void register(StubServer server) {
        loadSeed(server.store());
        String[][] kinds = {
            // kind, organization report, department report, document list
            {"from", "02/020106", "02/020108", "02/020105"},
            {"to", "02/020207", "02/020208", "02/020205"},
            {"internal", "02/020305", "02/020306", "02/020307"},
            {"assign", "05/050001", "05/050002", "05/050003"},
        };
        for (String[] k : kinds) {
            String kind = k[0];
            String[] org = k[1].split("/");
            String[] dept = k[2].split("/");
            String[] list = k[3].split("/");
            server.getData(org[0], org[1], request -> organizationReport(request, kind));
            server.getData(dept[0], dept[1], request -> departmentReport(request, kind));
            server.getData(list[0], list[1], request -> documentList(request, kind));
        }
        server.getData("00", "000104", SearchStatisticsHandlers::documentDetail);
        server.getData("00", "000105", SearchStatisticsHandlers::documentHistory);
        // Document search (000012 users, 000101 modules, 000107 count and first page, 000103 a page).
        server.getData("00", "000012", SearchStatisticsHandlers::users);
        server.getData("00", "000101", SearchStatisticsHandlers::searchModules);
        server.getData("00", "000107", SearchStatisticsHandlers::searchCountAndList);
        server.getData("00", "000103", SearchStatisticsHandlers::searchPage);
        // Instruction statistics detail (the summary, department and list paths are the dashboard part's).
        server.path(HUB + "ecm-detail-dashboard", SearchStatisticsHandlers::instructionDetail);
        server.path(HUB + "ecm-detail-other-dashboard", SearchStatisticsHandlers::instructionRelated);
        // ISO profiles and jobs.
        server.path(HUB + "find-field", SearchStatisticsHandlers::fields);
        server.path(HUB + "find-procedure-iso", SearchStatisticsHandlers::procedures);
        server.path(HUB + "find-profileiso", r -> findRecords(r, ISO));
        server.path(HUB + "find-job", r -> findRecords(r, JOBS));
        server.path(HUB + "get-profileiso-detail", SearchStatisticsHandlers::recordDetail);
        server.path(HUB + "get-job-detail", SearchStatisticsHandlers::recordDetail);
        server.path(HUB + "get-job-cycle", r -> recordList(r, "cycle"));
        server.path(HUB + "get-iso-doc", r -> recordList(r, "isoDocs"));
        server.path(HUB + "get-exchange", r -> recordList(r, "exchanges"));
        server.path(HUB + "signal-job", SearchStatisticsHandlers::signalJob);
        // ISO statistics.
        server.path(HUB + "get-iso-report", r -> isoReport(r, ISO));
        server.path(HUB + "find-complain-report", r -> isoReport(r, COMPLAINTS));
        server.path(HUB + "get-iso-field-report", r -> isoGroupReport(r, "fieldId", "fieldName"));
        server.path(HUB + "get-iso-procedure-report", r -> isoGroupReport(r, "recordTypeId", "recordTypeName"));
        server.path(HUB + "get-iso-list-report", SearchStatisticsHandlers::isoListReport);
    }

    /** Adds the part's seed records to the store (once: records already there are kept). */
    static void loadSeed(Store store) {
        long now = System.currentTimeMillis();
        // A record whose id is already in the store (e.g. a job of seed.json) gets the fields it lacks.
        store.addSeed(StubServer.partSeed("seed-search-statistics.json"), true, record -> {
            datesFromDaysAgo(record, now);
            return record;
        });
    }

    /** Turns each "daysAgo" of a record (and of the records nested in it) into a "time" before now, and each "receiveDaysAgo" into a "receiveDateTime". */
    private static void datesFromDaysAgo(JSONObject record, long now) {
        if (record.has("daysAgo")) {
            record.put("time", now - record.getLong("daysAgo") * DAY);
            record.remove("daysAgo");
        }
        if (record.has("receiveDaysAgo")) {
            record.put("receiveDateTime", now - record.getLong("receiveDaysAgo") * DAY);
            record.remove("receiveDaysAgo");
        }
        for (String key : record.keySet()) {
            Object value = record.get(key);
            if (value instanceof JSONObject) {
                datesFromDaysAgo((JSONObject) value, now);
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    if (array.get(i) instanceof JSONObject) {
                        datesFromDaysAgo(array.getJSONObject(i), now);
                    }
                }
            }
        }
    }

    // ---- statistics ----

    /** The documents of a kind that pass the filters the call's data carries. */
    private static List<JSONObject> documents(Request request, String kind) {
        JSONObject data = request.data();
        long from = data.optLong("fromDate", 0);
        long to = data.optLong("toDate", 0);
        long docTypeId = data.optLong("docTypeId", 0);
        long docBookId = data.optLong("docBookId", 0);
        boolean command = data.optBoolean("docCommand", false);
        long organizationId = data.optLong("organizationId", 0);
        long processerId = data.optLong("processerId", 0);
        return StubServer.select(request.store().collection(DOCS), doc -> {
            long time = doc.optLong("receiveDateTime");
            return kind.equals(doc.optString("kind"))
                    && (from <= 0 || time >= from)
                    && (to <= 0 || time <= to)
                    && (docTypeId <= 0 || doc.optLong("docTypeId") == docTypeId)
                    && (docBookId <= 0 || doc.optLong("docBookId") == docBookId)
                    && (!command || doc.optBoolean("docCommand"))
                    && (organizationId <= 0 || doc.optLong("organizationId") == organizationId)
                    && (processerId <= 0 || doc.optLong("processerId") == processerId);
        });
    }

    /** Whether a document counts under a number of the report. */
    private static boolean counts(JSONObject doc, String number) {
        String status = doc.optString("status");
        switch (number) {
            case "total":
                return true;
            case "processed":
                return status.startsWith("processed");
            case "inProcess":
                return status.startsWith("inProcess");
            default:
                return status.equals(number);
        }
    }

    /** The numbers of a report over the documents, with their codes and rates. */
    private static JSONObject numbers(List<JSONObject> docs) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < COUNTS.length; i++) {
            int count = 0;
            for (JSONObject doc : docs) {
                if (counts(doc, COUNTS[i])) {
                    count++;
                }
            }
            row.put(COUNTS[i], count);
            row.put(COUNTS[i] + "Code", i + 1);
        }
        int total = docs.size();
        row.put("rateOnTime", total == 0 ? 0 : row.getInt("processedOnTime") * 100 / total);
        row.put("rateLate", total == 0 ? 0 : (row.getInt("processedLate") + row.getInt("inProcessLate")) * 100 / total);
        row.put("rateProcessed", total == 0 ? 0 : row.getInt("processed") * 100 / total);
        row.put("rateProcessing", total == 0 ? 0 : row.getInt("inProcess") * 100 / total);
        return row;
    }

    private static Reply organizationReport(Request request, String kind) {
        List<JSONObject> docs = documents(request, kind);
        JSONObject row = numbers(docs);
        row.put("name", request.store().object(CONFIG).optString("organizationName"));
        JSONObject reply = result(1, "OK");
        reply.put("data", row);
        reply.put("allDocs", row.getInt("total"));
        reply.put("allDocProcessed", row.getInt("processed"));
        reply.put("allDocInProcess", row.getInt("inProcess"));
        reply.put("allDocProcessedLate", row.getInt("processedLate"));
        // Shown as unprocessed within the deadline; processed on time; and (past their deadline)
        // the unprocessed late ones.
        reply.put("allDocInProcessLate", row.getInt("inProcessOnTime"));
        reply.put("allDocInProcessed", row.getInt("processedOnTime"));
        reply.put("allDocLate", row.getInt("inProcessLate"));
        reply.put("allDocrate", row.getInt("rateOnTime"));
        return Reply.json(reply);
    }

    private static Reply departmentReport(Request request, String kind) {
        Map<Long, List<JSONObject>> byDepartment = new LinkedHashMap<>();
        Map<Long, String> names = new LinkedHashMap<>();
        for (JSONObject doc : documents(request, kind)) {
            long id = doc.optLong("organizationId");
            byDepartment.computeIfAbsent(id, x -> new java.util.ArrayList<>()).add(doc);
            names.put(id, doc.optString("organizationName"));
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<Long, List<JSONObject>> entry : byDepartment.entrySet()) {
            JSONObject row = numbers(entry.getValue());
            row.put("organizationId", entry.getKey());
            row.put("organizationName", names.get(entry.getKey()));
            rows.put(row);
        }
        JSONObject reply = result(1, "OK");
        reply.put("organizations", rows);
        reply.put("data", rows);
        return Reply.json(reply);
    }

    /** The documents behind one number of a report (statisticCode), one page of them. */
    private static Reply documentList(Request request, String kind) {
        int code = request.data().optInt("statisticCode", 0);
        String number = code >= 1 && code <= COUNTS.length ? COUNTS[code - 1] : "total";
        List<JSONObject> docs = documents(request, kind);
        docs.removeIf(doc -> !counts(doc, number));
        docs.sort((a, b) -> Long.compare(b.optLong("receiveDateTime"), a.optLong("receiveDateTime")));
        JSONArray data = new JSONArray();
        for (JSONObject doc : StubServer.page(docs, request.data())) {
            doc.remove("history");
            data.put(doc);
        }
        JSONObject reply = result(1, "OK");
        reply.put("data", data);
        reply.put("total", docs.size());
        return Reply.json(reply);
    }

    // ---- one document ----

    private static Reply documentDetail(Request request) {
        JSONObject doc = request.store().findById(DOCS, request.data().optLong("objectId"));
        if (doc == null) {
            return Reply.code(0, "Không tìm thấy văn bản");
        }
        JSONObject detail;
        synchronized (request.store()) {
            detail = new JSONObject(doc.toMap());
        }
        detail.remove("history");
        detail.put("objectId", doc.optLong("id"));
        // The documents sent in reply to this one (their replyTo names it), as links to their detail.
        JSONArray replies = new JSONArray();
        for (JSONObject sent : StubServer.select(request.store().collection(DOCS), d -> d.optLong("replyTo") == doc.optLong("id"))) {
            replies.put(new JSONObject().put("objectId", sent.optLong("id")).put("objectType", sent.optInt("type"))
                    .put("docCode", sent.optString("docNumberFull")).put("partitionValue", sent.optString("partitionValue")));
        }
        detail.put("docSendReplys", replies);
        JSONObject reply = result(1, "OK");
        reply.put("data", detail);
        return Reply.json(reply);
    }

    private static Reply documentHistory(Request request) {
        JSONObject doc = request.store().findById(DOCS, request.data().optLong("objectId"));
        if (doc == null || doc.optJSONObject("history") == null) {
            return Reply.code(0, "Không có lịch sử xử lý");
        }
        JSONObject reply = result(1, "OK");
        synchronized (request.store()) {
            reply.put("data", new JSONObject(doc.getJSONObject("history").toMap()));
        }
        return Reply.json(reply);
    }

    // ---- document search ----

    /** 000012: the users of a unit (organizationId, 0 or less: all) whose name has the keywords, as {id, fullName}. */
    private static Reply users(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject data = request.data();
        long unit = data.optLong("organizationId", 0);
        List<JSONObject> users = StubServer.select(request.store().collection("users"), u -> unit <= 0 || u.optLong("unitId") == unit);
        JSONArray list = new JSONArray();
        for (JSONObject u : users) {
            String fullName = String.join(" ", u.optString("lastName"), u.optString("middleName"), u.optString("firstName")).trim();
            if (matches(new JSONObject().put("fullName", fullName), data.optString("keywords"), "fullName")) {
                list.put(new JSONObject().put("id", u.optLong("id")).put("fullName", fullName));
            }
        }
        return Reply.json(result(1, "OK").put("data", list));
    }

    /** 000101: the kinds of document that can be searched, as {name, className}. */
    private static Reply searchModules(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONArray modules = request.store().object(CONFIG).optJSONArray("searchModules");
        JSONArray list = new JSONArray();
        for (int i = 0; modules != null && i < modules.length(); i++) {
            JSONObject m = modules.getJSONObject(i);
            list.put(new JSONObject().put("name", m.optString("name")).put("className", m.optString("className")));
        }
        return Reply.json(result(1, "OK").put("data", list));
    }

    /**
     * The documents matching a search (keywords, kind by className, dates, editor unit and user), sorted by date.
     * The "to" date is a day (its start, as the date pickers give it): the whole day is in.
     * A className that no search module names is the kind itself (the briefcase list sends "briefcase").
     */
    private static List<JSONObject> searchDocuments(Request request) {
        JSONObject data = request.data();
        JSONObject filter = data.optJSONObject("filter") == null ? new JSONObject() : data.getJSONObject("filter");
        String className = data.optString("className");
        String kind = className;
        JSONArray modules = request.store().object(CONFIG).optJSONArray("searchModules");
        for (int i = 0; modules != null && i < modules.length(); i++) {
            if (modules.getJSONObject(i).optString("className").equals(className)) {
                kind = modules.getJSONObject(i).optString("kind");
            }
        }
        String k = kind;
        long from = filter.optLong("fromDate", 0);
        long to = filter.optLong("toDate", 0);
        long org = filter.optLong("organizationEditorId", 0);
        long editor = filter.optLong("userEditorId", 0);
        List<JSONObject> docs = StubServer.select(request.store().collection(DOCS), doc -> {
            long time = doc.optLong("receiveDateTime");
            return (className.isEmpty() || doc.optString("kind").equals(k))
                    && matches(doc, data.optString("keywords"), "title", "briefContent", "docNumberFull", "numberOfSymbol", "signerName")
                    && (from <= 0 || time >= from) && (to <= 0 || time < to + DAY)
                    && (org <= 0 || doc.optLong("organizationId") == org)
                    && (editor <= 0 || doc.optLong("editorId") == editor);
        });
        boolean ascending = data.optBoolean("ascending", false);
        docs.sort((a, b) -> ascending ? Long.compare(a.optLong("receiveDateTime"), b.optLong("receiveDateTime"))
                : Long.compare(b.optLong("receiveDateTime"), a.optLong("receiveDateTime")));
        for (JSONObject doc : docs) {
            doc.remove("history");
        }
        return docs;
    }

    /** 000107: {data: {count, documents}} for the first page. */
    private static Reply searchCountAndList(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> docs = searchDocuments(request);
        JSONObject data = new JSONObject();
        data.put("count", docs.size());
        data.put("documents", new JSONArray(StubServer.page(docs, request.data())));
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 000103: one page, as {code: 0, data: [documents]} (the app reads this reply with code 0). */
    private static Reply searchPage(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        List<JSONObject> docs = searchDocuments(request);
        JSONObject reply = result(0, "OK");
        reply.put("count", docs.size());
        reply.put("data", new JSONArray(StubServer.page(docs, request.data())));
        return Reply.json(reply);
    }

    // ---- instruction statistics detail ----

    /** The instruction task (a dashboard "ecm" profile) of body.primary with its extra record, or null. */
    private static JSONObject instruction(Request request) {
        long primary = request.body().optLong("primary");
        JSONObject profile = request.store().findById("dashboardProfiles", primary);
        if (profile == null || !"ecm".equals(profile.optString("kind"))) {
            return null;
        }
        JSONObject extra = request.store().find(INSTRUCTIONS, "primary", primary);
        JSONObject merged;
        synchronized (request.store()) {
            merged = new JSONObject(profile.toMap());
            if (extra != null) {
                for (String key : extra.keySet()) {
                    merged.put(key, extra.get(key));
                }
            }
        }
        return merged;
    }

    private static Reply instructionDetail(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject task = instruction(request);
        if (task == null) {
            return Reply.code(0, "Không tìm thấy nhiệm vụ");
        }
        long time = task.optLong("time");
        long due = time + task.optLong("dueInDays", 10) * DAY;
        boolean processed = "processed".equals(task.optString("state"));
        JSONObject d = new JSONObject();
        d.put("objectId", task.optLong("id"));
        d.put("publishNumberFull", task.optString("receiptNumber"));
        d.put("content", task.optString("content"));
        d.put("orgLeader", task.optString("orgLeader"));
        d.put("nameLeader", task.optString("nameLeader"));
        d.put("orgHandling", task.optString("orgName"));
        d.put("peopleHandling", task.optString("officalsName"));
        d.put("publishTime", time);
        d.put("dueTime", due);
        d.put("numberDayRemain", String.valueOf(Math.max(0, (due - System.currentTimeMillis()) / DAY)));
        d.put("status", processed ? "Đã xử lý" : "Đang xử lý");
        d.put("docNumberReply", task.optString("docNumberReply"));
        d.put("replyTime", processed ? time + task.optLong("processDays") * DAY : 0);
        d.put("finishTime", processed ? time + task.optLong("processDays") * DAY : 0);
        d.put("orgCoordinate", task.optString("orgCoordinate"));
        d.put("orgFollower", task.optString("orgFollower"));
        d.put("nameFollower", task.optString("nameFollower"));
        d.put("attachFiles", new JSONArray());
        return Reply.json(result(1, "OK").put("data", d));
    }

    /** The comments, reminders (the dashboard part's "dutyReminds" of the task) and reports of a task. */
    private static Reply instructionRelated(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject task = instruction(request);
        if (task == null) {
            return Reply.code(0, "Không tìm thấy nhiệm vụ");
        }
        JSONArray comments = new JSONArray();
        JSONArray seedComments = task.optJSONArray("comments");
        for (int i = 0; seedComments != null && i < seedComments.length(); i++) {
            JSONObject c = seedComments.getJSONObject(i);
            comments.put(new JSONObject().put("name", c.optString("name")).put("content", c.optString("content"))
                    .put("exchangeTime", c.optLong("time")));
        }
        JSONArray reminds = new JSONArray();
        List<JSONObject> stored = StubServer.select(request.store().collection("dutyReminds"),
                r -> r.optLong("taskId") == task.optLong("id"));
        for (int i = 0; i < stored.size(); i++) {
            JSONObject r = stored.get(i);
            reminds.put(new JSONObject().put("numberRemind", i + 1).put("sendTime", r.optLong("time"))
                    .put("orgHandlings", task.optString("orgName")).put("contentSMS", r.optString("content"))
                    .put("contentEmail", r.optString("content")));
        }
        JSONArray reports = new JSONArray();
        JSONArray seedReports = task.optJSONArray("reports");
        for (int i = 0; seedReports != null && i < seedReports.length(); i++) {
            JSONObject r = seedReports.getJSONObject(i);
            reports.put(new JSONObject().put("name", r.optString("name")).put("orgName", r.optString("orgName"))
                    .put("content", r.optString("content")).put("docNumberReport", r.optString("docNumberReport"))
                    .put("reportTime", r.optLong("time")).put("attachFiles", new JSONArray()));
        }
        JSONObject d = new JSONObject().put("objectId", task.optLong("id"))
                .put("comments", comments).put("reminds", reminds).put("reports", reports);
        return Reply.json(result(1, "OK").put("data", d));
    }

    // ---- ISO profiles and jobs ----

    /** One page of items by page (from 1) and delta, with the total count: {data: {list, count}}. */
    private static Reply pageOf(List<JSONObject> items, JSONObject body) {
        int delta = Math.max(1, body.optInt("delta", Math.max(1, items.size())));
        int page = Math.max(1, body.optInt("page", 1));
        JSONObject paging = new JSONObject().put("rowPerPage", delta).put("numPage", page);
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray(StubServer.page(items, paging)));
        data.put("count", items.size());
        return Reply.json(result(1, "OK").put("data", data));
    }

    private static Reply fields(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        return pageOf(StubServer.select(request.store().collection(FIELDS), f -> true), request.body());
    }

    private static Reply procedures(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        String fieldId = request.body().optString("fieldId");
        return pageOf(StubServer.select(request.store().collection(PROCEDURES),
                p -> fieldId.isEmpty() || "0".equals(fieldId) || fieldId.equals(p.optString("fieldId"))), request.body());
    }

    /** The record (ISO profile or job) shaped for the app: times and attachments under the names the models read. */
    private static JSONObject shaped(JSONObject record) {
        JSONObject r = new JSONObject(record.toMap());
        long time = r.optLong("time");
        long due = time + r.optLong("dueInDays") * DAY;
        r.put("receiveTime", time);
        r.put("apointTime", due);
        r.put("dueTime", due);
        if (!r.has("returnTime")) {
            r.put("returnTime", 0);
        }
        r.put("attachFiles", new JSONArray());
        r.put("attchFiles", new JSONArray());
        r.remove("cycle");
        r.remove("isoDocs");
        r.remove("exchanges");
        return r;
    }

    private static boolean inRange(long time, JSONObject body, String fromKey, String toKey) {
        long from = body.optLong(fromKey, 0);
        long to = body.optLong(toKey, 0);
        return (from <= 0 || time >= from) && (to <= 0 || time <= to);
    }

    /** find-profileiso / find-job: the records passing the search's filters, one page, newest first. */
    private static Reply findRecords(Request request, String collection) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject b = request.body();
        int byType = JOBS.equals(collection) ? b.optInt("byType", 0) : 0;
        int byStatus = b.optInt("byStatus", 0);
        int byStatusType = b.optInt("byStatusType", 0);
        int source = b.optInt("source", 0);
        String fieldId = b.optString("fieldId");
        String recordTypeId = b.optString("recordTypeId");
        String code = b.optString("code");
        JSONArray departments = b.optJSONArray("departments");
        List<JSONObject> items = new java.util.ArrayList<>();
        for (JSONObject rec : StubServer.select(request.store().collection(collection), x -> x.has("code"))) {
            JSONObject r = shaped(rec);
            boolean inDepartments = departments == null || departments.isEmpty();
            for (int i = 0; !inDepartments && i < departments.length(); i++) {
                inDepartments = String.valueOf(departments.get(i)).equals(r.optString("orgCode"));
            }
            if ((byType <= 0 || r.optInt("type") == byType)
                    && (byStatus <= 0 || r.optInt("status") == byStatus)
                    && (byStatusType <= 0 || r.optInt("statusType") == byStatusType)
                    && (source <= 0 || r.optInt("source") == source)
                    && (fieldId.isEmpty() || "0".equals(fieldId) || fieldId.equals(r.optString("fieldId")))
                    && (recordTypeId.isEmpty() || "0".equals(recordTypeId) || recordTypeId.equals(r.optString("recordTypeId")))
                    && (code.isEmpty() || r.optString("code").toLowerCase().contains(code.toLowerCase()))
                    && matches(r, b.optString("keywords"), "code", "content", "ownerName", "recordTypeName", "fieldName")
                    && inRange(r.optLong("receiveTime"), b, "fromReceiveTime", "toReceiveTime")
                    && inRange(r.optLong("apointTime"), b, "fromApointTime", "toApointTime")
                    && inRange(r.optLong("dueTime"), b, "fromDueTime", "toDueTime")
                    && inDepartments) {
                items.add(r);
            }
        }
        boolean ascending = b.optBoolean("sortByType", false);
        items.sort((x, y) -> ascending ? Long.compare(x.optLong("receiveTime"), y.optLong("receiveTime"))
                : Long.compare(y.optLong("receiveTime"), x.optLong("receiveTime")));
        return pageOf(items, b);
    }

    /** The ISO profile or job of a code (or of an objectId), or null. */
    private static JSONObject record(Request request) {
        JSONObject b = request.body();
        for (String collection : new String[] {ISO, JOBS}) {
            JSONObject r = b.has("code") ? request.store().find(collection, "code", b.optString("code")) : null;
            if (r == null && b.has("objectId")) {
                r = request.store().find(collection, "objectId", b.optString("objectId"));
            }
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static Reply recordDetail(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject r = record(request);
        if (r == null) {
            return Reply.code(0, "Không tìm thấy hồ sơ");
        }
        JSONObject detail;
        synchronized (request.store()) {
            detail = shaped(r);
        }
        return Reply.json(result(1, "OK").put("data", detail));
    }

    /** get-job-cycle / get-iso-doc / get-exchange: the record's entries of that kind, one page. */
    private static Reply recordList(Request request, String part) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject r = record(request);
        if (r == null) {
            return Reply.code(0, "Không tìm thấy hồ sơ");
        }
        List<JSONObject> items;
        synchronized (request.store()) {
            items = StubServer.select(r.optJSONArray(part) == null ? new JSONArray() : r.getJSONArray(part), x -> true);
        }
        for (JSONObject item : items) {
            long time = item.optLong("time");
            item.put("receiveTime", time);
            item.put("processTime", time);
            item.put("createTime", time);
            if (!item.has("attchFiles")) {
                item.put("attchFiles", new JSONArray());
            }
        }
        return pageOf(items, request.body());
    }

    /**
     * signal-job: handles the job with one of its events. The steps' receivers become its handlers, a
     * cycle entry records the handling, and the "finish" event marks it processed.
     */
    private static Reply signalJob(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        JSONObject b = request.body();
        String eventValue = b.optString("eventValue");
        synchronized (request.store()) {
            JSONObject r = record(request);
            if (r == null) {
                return Reply.code(0, "Không tìm thấy công việc");
            }
            JSONObject event = null;
            JSONArray events = r.optJSONObject("operate") == null ? null : r.getJSONObject("operate").optJSONArray("events");
            for (int i = 0; events != null && i < events.length(); i++) {
                if (events.getJSONObject(i).optString("value").equals(eventValue)) {
                    event = events.getJSONObject(i);
                }
            }
            if (event == null) {
                return Reply.code(0, "Thao tác không hợp lệ");
            }
            JSONArray steps = b.optJSONArray("steps");
            JSONArray handlers = new JSONArray();
            for (int i = 0; steps != null && i < steps.length(); i++) {
                JSONObject receiver = request.store().findById("users", steps.getJSONObject(i).optString("receiver"));
                if (receiver == null) {
                    return Reply.code(0, "Người nhận không hợp lệ");
                }
                String name = receiver.getString("userName");
                if (!handlers.toList().contains(name)) {
                    handlers.put(name);
                }
            }
            if (!handlers.isEmpty()) {
                r.put("handlers", handlers);
            }
            if ("finish".equals(eventValue)) {
                r.put("status", 1);
                r.put("returnTime", System.currentTimeMillis());
            }
            String fullName = String.join(" ", user.optString("lastName"), user.optString("middleName"), user.optString("firstName")).trim();
            JSONObject entry = new JSONObject();
            entry.put("fullName", fullName);
            entry.put("orgName", "");
            entry.put("content", event.optString("name") + (b.optString("content").isBlank() ? "" : ": " + b.optString("content")));
            entry.put("emailAddress", user.optString("emailAddress"));
            entry.put("phoneNumber", user.optString("phoneNumber"));
            entry.put("executionTime", 0);
            entry.put("statusType", r.optInt("statusType"));
            entry.put("time", System.currentTimeMillis());
            if (r.optJSONArray("cycle") == null) {
                r.put("cycle", new JSONArray());
            }
            r.getJSONArray("cycle").put(entry);
        }
        return Reply.code(1, "OK");
    }

    // ---- ISO statistics ----

    /** The numbers of an IsoReport over the records. */
    private static JSONObject isoNumbers(List<JSONObject> items) {
        int processed = 0;
        int inDueTime = 0;
        int outOfTime = 0;
        int inDueDate = 0;
        int outOfDate = 0;
        for (JSONObject r : items) {
            // Status 2 is a profile still in process: the list behind a procedure's processing
            // number asks for byStatus 2.
            boolean done = r.optInt("status") != 2;
            boolean late = r.optInt("statusType") == 2;
            if (done) {
                processed++;
                if (late) {
                    outOfTime++;
                } else {
                    inDueTime++;
                }
            } else if (late) {
                outOfDate++;
            } else {
                inDueDate++;
            }
        }
        JSONObject n = new JSONObject();
        n.put("total", items.size());
        n.put("received", items.size());
        n.put("processed", processed);
        n.put("processing", items.size() - processed);
        n.put("inDueTime", inDueTime);
        n.put("outOfTime", outOfTime);
        n.put("inDueDate", inDueDate);
        n.put("outOfDate", outOfDate);
        n.put("percentInDueTime", processed == 0 ? 0.0 : Math.round(inDueTime * 1000.0 / processed) / 10.0);
        return n;
    }

    private static List<JSONObject> isoInPeriod(Request request, String collection) {
        JSONObject b = request.body();
        return StubServer.select(request.store().collection(collection),
                r -> inRange(r.optLong("time"), b, "fromProcessTime", "toProcessTime"));
    }

    /** get-iso-report / find-complain-report: {data: IsoReport} over the period. */
    private static Reply isoReport(Request request, String collection) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        return Reply.json(result(1, "OK").put("data", isoNumbers(isoInPeriod(request, collection))));
    }

    /** get-iso-field-report / get-iso-procedure-report: one row a field (or procedure of body.fieldId). */
    private static Reply isoGroupReport(Request request, String idKey, String nameKey) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        String fieldId = request.body().optString("fieldId");
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JSONObject r : isoInPeriod(request, ISO)) {
            if ("recordTypeId".equals(idKey) && !fieldId.isEmpty() && !fieldId.equals(r.optString("fieldId"))) {
                continue;
            }
            groups.computeIfAbsent(r.optString(idKey), x -> new java.util.ArrayList<>()).add(r);
            names.put(r.optString(idKey), r.optString(nameKey));
        }
        List<JSONObject> rows = new java.util.ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> g : groups.entrySet()) {
            rows.add(new JSONObject().put(idKey, g.getKey()).put(nameKey, names.get(g.getKey()))
                    .put("statistics", isoNumbers(g.getValue())));
        }
        return pageOf(rows, request.body());
    }

    /** get-iso-list-report: the profiles behind a number of the reports, one page. */
    private static Reply isoListReport(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        return findRecords(request, ISO);
    }
}
