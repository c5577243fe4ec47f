// Part of the stand-in for the office back end: the calls of part "reflect-duty-command" (duties:
// totals, per-unit statistics, lists, detail, other info, duty commands, deleting reminds and
// comments; commands: report, report by unit, search, detail; citizen reflections: fields, wards,
// list, detail, handling, decision kinds, organizations, statistics). Replies have the shapes the
// app's converters read (AssignedDutys, AssignedDutyDetails, AssignedDutyLists, DutyDetails,
// DutyOtherInfos, DutyCommandLists, DutyCommandPageLists, RemindAdds, CommentAdds, CommandReports,
// CommandOfficalReportLists, FindCommandLists, CommandDetails, FieldReflects, WardReflects,
// ListReflects, DetailReflects, ReflectHandles, DecisionKinds, OrganizationOfReflects,
// StatisticReflectDistricts, StatisticReflectUnits). The data comes from
// seed-reflect-duty-command.json, merged into the store at registration.
package stubserver;

import static stubserver.StubServer.GET_DATA;
import static stubserver.StubServer.HUB;
import static stubserver.StubServer.matches;
import static stubserver.StubServer.page;
import static stubserver.StubServer.result;
import static stubserver.StubServer.select;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class ReflectDutyCommandHandlers {

    private static final Logger LOG = Logger.getLogger(ReflectDutyCommandHandlers.class.getName());

    private static final String SEED = "seed-reflect-duty-command.json";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static final String DUTIES = "duties";
    private static final String REMINDS = "dutyReminds";
    private static final String COMMENTS = "dutyComments";
    private static final String REPORTS = "dutyReports";
    private static final String COMMANDS = "commands";
    private static final String REFLECTS = "reflects";

    private ReflectDutyCommandHandlers() {
    }

    public static void register(StubServer server) {
        loadSeed(server.store());
        serveReflectFiles(server);
        server.getData("02", "020407", ReflectDutyCommandHandlers::dutyGlobal);
        server.getData("02", "020408", ReflectDutyCommandHandlers::dutyByUnit);
        server.getData("02", "020409", ReflectDutyCommandHandlers::dutyList);
        server.getData("02", "020403", ReflectDutyCommandHandlers::dutyDetail);
        server.getData("02", "020410", ReflectDutyCommandHandlers::dutyOtherInfo);
        server.getData("02", "020413", request -> dutyCommands(request, true));
        server.getData("02", "020414", request -> dutyCommands(request, false));
        server.getData("02", "020415", ReflectDutyCommandHandlers::deleteComment);
        server.getData("02", "020416", ReflectDutyCommandHandlers::deleteRemind);
        server.path(HUB + "get-command-report", ReflectDutyCommandHandlers::commandReport);
        server.path(HUB + "get-command-offical-report", ReflectDutyCommandHandlers::commandReportByUnit);
        server.path(HUB + "find-command", ReflectDutyCommandHandlers::findCommand);
        server.path(HUB + "get-command-detail", ReflectDutyCommandHandlers::commandDetail);
        // The ISO profile of a command's record; also read by the ISO search screens, whose part
        // answers it if it registered it first.
        if (!server.hasPath(HUB + "get-profileiso-detail")) {
            server.path(HUB + "get-profileiso-detail", ReflectDutyCommandHandlers::commandProfile);
        }
        server.getData("07", "070003", ReflectDutyCommandHandlers::reflectFields);
        server.getData("07", "070005", ReflectDutyCommandHandlers::reflectWards);
        server.getData("07", "070029", ReflectDutyCommandHandlers::reflectList);
        server.getData("07", "070009", ReflectDutyCommandHandlers::reflectDetail);
        server.getData("07", "070008", ReflectDutyCommandHandlers::handleReflect);
        server.getData("07", "070030", request -> plainList(request, "reflectDecisionKinds"));
        server.getData("09", "090011", request -> plainList(request, "reflectOrganizations"));
        server.getData("07", "070035", ReflectDutyCommandHandlers::reflectStatisticTotal);
        server.getData("07", "070036", request -> reflectStatisticGroups(request, "organizationId", "organizationName", "reflectOrganizations"));
        server.getData("07", "070041", request -> reflectStatisticGroups(request, "categoryId", "categoryName", "reflectFields"));
        server.getData("07", "070037", ReflectDutyCommandHandlers::reflectStatisticList);
        // The get-data path itself is registered by the server; GET_DATA is named here for readers.
        LOG.fine(() -> "Registered part reflect-duty-command on " + GET_DATA);
    }

    // ---- seed -------------------------------------------------------------------------------

    /** Adds the part's seed collections and objects to the store, turning xxxDaysAgo into xxx. */
    private static void loadSeed(Store store) {
        long now = System.currentTimeMillis();
        store.addSeed(StubServer.partSeed(SEED), false, item -> withTimes(item, now));
    }

    /**
     * Answers the links of the stored reflections' attachments (url, urlWebdav, thumbnail) with
     * bytes made here: a picture for an image, the head of an MP4 file for a video.
     */
    private static void serveReflectFiles(StubServer server) {
        JSONArray reflects = server.store().collection(REFLECTS);
        for (int i = 0; i < reflects.length(); i++) {
            JSONArray files = reflects.getJSONObject(i).optJSONArray("reflectFileAttachments", new JSONArray());
            for (int j = 0; j < files.length(); j++) {
                JSONObject file = files.getJSONObject(j);
                boolean video = "mp4".equalsIgnoreCase(file.optString("extension"));
                byte[] bytes = video ? mp4Head() : picture(file.optLong("fileEntryId"), file.optString("name"));
                for (String link : new String[] {"url", "urlWebdav", "thumbnail"}) {
                    String path = file.optString(link);
                    if (!path.isEmpty() && !server.hasPath(path)) {
                        server.path(path, request -> Reply.bytes(bytes, video ? "video/mp4" : "image/png"));
                    }
                }
            }
        }
    }

    /** A 320x240 PNG: one coloured disc (the colour follows the id) and the file's name. */
    static byte[] picture(long id, String name) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 320, 240);
        g.setColor(java.awt.Color.getHSBColor((id % 7) / 7f, 0.7f, 0.85f));
        g.fillOval(100, 40, 120, 120);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.drawString(name, 16, 210);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The file-type box that opens an MP4 file ("ftyp", brand isom). */
    private static byte[] mp4Head() {
        return new byte[] {0, 0, 0, 28, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'i', 's', 'o', '2', 'm', 'p', '4', '1'};
    }

    private static JSONObject withTimes(JSONObject item, long now) {
        JSONObject copy = new JSONObject();
        for (String field : item.keySet()) {
            Object value = item.get(field);
            if (field.endsWith("DaysAgo") && value instanceof Number) {
                copy.put(field.substring(0, field.length() - "DaysAgo".length()), now - Math.round(((Number) value).doubleValue() * DAY));
            } else if (value instanceof JSONArray) {
                JSONArray items = new JSONArray();
                for (Object entry : (JSONArray) value) {
                    items.put(entry instanceof JSONObject ? withTimes((JSONObject) entry, now) : entry);
                }
                copy.put(field, items);
            } else {
                copy.put(field, value);
            }
        }
        return copy;
    }

    // ---- shared helpers ---------------------------------------------------------------------

    private static Reply ok(Object data) {
        return Reply.json(result(1, "OK").put("data", data));
    }

    private static Reply notLoggedIn() {
        return Reply.invalidSession();
    }

    /** Whether a time lies in [from, to]; a bound of 0 or less is open. */
    private static boolean inRange(long time, long from, long to) {
        return (from <= 0 || time >= from) && (to <= 0 || time <= to);
    }

    private static String date(long time) {
        return time <= 0 ? "" : new SimpleDateFormat("dd/MM/yyyy").format(new Date(time));
    }

    private static Comparator<JSONObject> order(String field, boolean ascending) {
        Comparator<JSONObject> comparator = (a, b) -> {
            Object x = a.opt(field);
            Object y = b.opt(field);
            if (x instanceof Number && y instanceof Number) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return String.valueOf(x == null ? "" : x).compareToIgnoreCase(String.valueOf(y == null ? "" : y));
        };
        return ascending ? comparator : comparator.reversed();
    }

    private static JSONArray array(List<JSONObject> items) {
        JSONArray array = new JSONArray();
        items.forEach(array::put);
        return array;
    }

    /** {code, message, data: [records of the collection]} (the decision kinds, the organizations). */
    private static Reply plainList(Request request, String collection) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        return ok(array(select(request.store().collection(collection), item -> true)));
    }

    // ---- duties -----------------------------------------------------------------------------

    private static JSONObject codes(Store store) {
        return store.object("dutyConfig").optJSONObject("statusCodes", new JSONObject());
    }

    /** Whether a duty counts under a statistic code (total, processed, in process, ... or one state). */
    private static boolean hasCode(Store store, JSONObject duty, int code) {
        JSONObject codes = codes(store);
        int state = duty.optInt("state");
        boolean processed = state == codes.optInt("processedOnTime") || state == codes.optInt("processedLate");
        boolean inProcess = state == codes.optInt("inProcessOnTime") || state == codes.optInt("inProcessLate");
        if (code <= 0 || code == codes.optInt("total")) {
            return true;
        }
        if (code == codes.optInt("processed")) {
            return processed;
        }
        if (code == codes.optInt("inProcess")) {
            return inProcess;
        }
        if (code == codes.optInt("inProcessCoordinate")) {
            return inProcess && duty.optBoolean("coordinating");
        }
        return state == code;
    }

    /** The counts of an OrganizationDocReport over the duties, with the code of each count. */
    private static JSONObject report(Store store, List<JSONObject> duties, long objectId, String name) {
        JSONObject codes = codes(store);
        JSONObject report = new JSONObject();
        String[] counts = {"total", "processed", "processedOnTime", "processedLate", "inProcess", "inProcessOnTime",
            "inProcessLate", "inProcessCoordinate"};
        for (String count : counts) {
            int code = codes.optInt(count);
            report.put(count, (int) duties.stream().filter(d -> hasCode(store, d, code)).count());
            report.put(count + "Code", code);
        }
        int processed = report.getInt("processed");
        report.put("rateOnTime", processed == 0 ? 0 : report.getInt("processedOnTime") * 100 / processed);
        report.put("rateLate", processed == 0 ? 0 : report.getInt("processedLate") * 100 / processed);
        report.put("objectId", objectId);
        report.put("name", name);
        return report;
    }

    /** The records of a collection whose time field lies in the period from data.fromKey to data.toKey. */
    private static List<JSONObject> inPeriod(Store store, String collection, String timeField, JSONObject data,
            String fromKey, String toKey) {
        long from = data.optLong(fromKey);
        long to = data.optLong(toKey);
        return select(store.collection(collection), item -> inRange(item.optLong(timeField), from, to));
    }

    /** 020407: the counts of all duties published in the period. */
    private static Reply dutyGlobal(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        return ok(report(store, inPeriod(store, DUTIES, "publishTime", request.data(), "fromDate", "toDate"), 0, ""));
    }

    /** The unit field of a category: 1 the executing units, 2 the following units. */
    private static String unitField(int category) {
        return category == 2 ? "followerOrgId" : "executionOrgId";
    }

    private static String unitName(int category) {
        return category == 2 ? "orgFollower" : "executionUnit";
    }

    /** 020408: per unit of the category, the counts of its duties under the statistic code. */
    private static Reply dutyByUnit(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        JSONObject data = request.data();
        int category = data.optInt("category", 1);
        int code = data.optInt("statisticCode");
        Map<Long, List<JSONObject>> units = new LinkedHashMap<>();
        Map<Long, String> names = new LinkedHashMap<>();
        for (JSONObject duty : inPeriod(store, DUTIES, "publishTime", data, "fromDate", "toDate")) {
            if (!hasCode(store, duty, code)) {
                continue;
            }
            long unit = duty.optLong(unitField(category));
            units.computeIfAbsent(unit, k -> new ArrayList<>()).add(duty);
            names.putIfAbsent(unit, duty.optString(unitName(category)));
        }
        JSONArray reports = new JSONArray();
        units.forEach((unit, duties) -> reports.put(report(store, duties, unit, names.get(unit))));
        return ok(reports);
    }

    /** 020409: the duties of a unit (objectId, 0 for all) under the statistic code, one page. */
    private static Reply dutyList(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        JSONObject data = request.data();
        int category = data.optInt("category");
        long objectId = data.optLong("objectId");
        int code = data.optInt("statisticCode");
        List<JSONObject> duties = inPeriod(store, DUTIES, "publishTime", data, "fromDate", "toDate");
        duties.removeIf(d -> !hasCode(store, d, code)
                || (objectId > 0 && d.optLong(unitField(category == 0 ? 1 : category)) != objectId));
        duties.sort(order("publishTime", false));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject duty : page(duties, data)) {
            JSONObject row = new JSONObject();
            row.put("taskId", duty.optLong("taskId"));
            row.put("publishNumber", duty.optString("publishNumber"));
            row.put("publishDate", date(duty.optLong("publishTime")));
            row.put("director", duty.optString("director"));
            row.put("executionUnit", duty.optString("executionUnit"));
            row.put("taskContent", duty.optString("taskContent"));
            rows.add(row);
        }
        return ok(array(rows));
    }

    private static boolean inProcess(Store store, JSONObject duty) {
        return hasCode(store, duty, codes(store).optInt("inProcess"));
    }

    /** 020403: the detail of a duty, with the handlings open to it while it is in process. */
    private static Reply dutyDetail(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        JSONObject duty = store.find(DUTIES, "taskId", request.data().optLong("taskId"));
        if (duty == null) {
            return Reply.code(-1, "Không tìm thấy nhiệm vụ");
        }
        JSONObject dutyConfig = store.object("dutyConfig");
        JSONObject detail = new JSONObject();
        synchronized (store) {
            detail.put("content", duty.optString("taskContent"));
            detail.put("nameLeader", duty.optString("director"));
            detail.put("orgLeader", duty.optString("orgLeader"));
            detail.put("peopleHandling", duty.optString("peopleHandling"));
            detail.put("orgHandling", duty.optString("executionUnit"));
            detail.put("dueTime", duty.optLong("dueTime"));
            detail.put("publishNumberFull", duty.optString("publishNumber"));
            detail.put("publishTime", duty.optLong("publishTime"));
            detail.put("nameFollower", duty.optString("nameFollower"));
            detail.put("orgFollower", duty.optString("orgFollower"));
            detail.put("orgCoordinate", duty.optString("orgCoordinate"));
            long remain = (duty.optLong("dueTime") - System.currentTimeMillis()) / DAY;
            detail.put("numberDayRemain", inProcess(store, duty) ? String.valueOf(remain) : "");
            detail.put("status", dutyConfig.optJSONObject("stateNames", new JSONObject()).optString(String.valueOf(duty.optInt("state"))));
            detail.put("docNumberReply", duty.optString("docNumberReply"));
            detail.put("replyTime", duty.optLong("finishTime"));
            detail.put("finishTime", duty.optLong("finishTime"));
            detail.put("workflowTransition", inProcess(store, duty)
                    ? dutyConfig.optJSONArray("workflowTransitionsInProcess", new JSONArray()) : new JSONArray());
            detail.put("attachFiles", duty.optJSONArray("attachFiles", new JSONArray()));
        }
        return ok(detail);
    }

    /** 020410: the reminds, comments and reports of a duty. */
    private static Reply dutyOtherInfo(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        long taskId = request.data().optLong("taskId");
        Predicate<JSONObject> ofTask = item -> item.optLong("taskId") == taskId;
        List<JSONObject> reminds = select(store.collection(REMINDS), ofTask);
        reminds.sort(order("numberRemind", true));
        List<JSONObject> comments = select(store.collection(COMMENTS), ofTask);
        comments.sort(order("exchangeTime", false));
        List<JSONObject> reports = select(store.collection(REPORTS), ofTask);
        reports.sort(order("reportTime", false));
        JSONObject info = new JSONObject();
        info.put("reminds", array(reminds));
        info.put("comments", array(comments));
        info.put("reports", array(reports));
        return ok(info);
    }

    /**
     * 020413 (first page, with the count) and 020414 (a further page): the duties as commands,
     * filtered by keywords, label and period, sorted by the given field.
     */
    private static Reply dutyCommands(Request request, boolean firstPage) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        JSONObject data = request.data();
        String keywords = data.optString("keywords");
        String label = data.optString("labelCode");
        long from = data.optLong("fromTime");
        long to = data.optLong("toTime");
        List<JSONObject> duties = select(store.collection(DUTIES), d ->
                matches(d, keywords, "publishNumber", "taskContent", "executionUnit")
                && (label.isEmpty() || label.equalsIgnoreCase(d.optString("labelCode")))
                && inRange(d.optLong("publishTime"), from, to));
        String sortField = data.optString("sortField", "publishTime");
        String field = "createDate".equals(sortField) || sortField.isEmpty() ? "publishTime" : sortField;
        duties.sort(order(field, data.optBoolean("ascending")));
        JSONObject pageData = new JSONObject(data.toMap());
        if (firstPage) {
            pageData.put("numPage", 1);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject duty : page(duties, pageData)) {
            JSONObject row = new JSONObject();
            row.put("taskId", duty.optLong("taskId"));
            row.put("publishNumber", duty.optString("publishNumber"));
            row.put("publishTime", duty.optLong("publishTime"));
            row.put("dueTime", duty.optLong("dueTime"));
            row.put("orgHandling", duty.optString("executionUnit"));
            row.put("content", duty.optString("taskContent"));
            row.put("workflowTransition", inProcess(store, duty)
                    ? store.object("dutyConfig").optJSONArray("workflowTransitionsInProcess", new JSONArray()) : new JSONArray());
            row.put("attachFiles", duty.optJSONArray("attachFiles", new JSONArray()));
            rows.add(row);
        }
        if (!firstPage) {
            return ok(array(rows));
        }
        return ok(new JSONObject().put("count", duties.size()).put("list", array(rows)));
    }

    /** 020415: deletes a comment; data 0 tells the app it went. */
    private static Reply deleteComment(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        return deleted(request.store().remove(COMMENTS, "id", request.data().optLong("exchangeTaskId")), "ý kiến");
    }

    /** Code and data 0 when something was removed, else code 1 and data -1. */
    private static Reply deleted(int removed, String what) {
        return removed > 0
                ? Reply.json(result(0, "Đã xóa " + what).put("data", 0))
                : Reply.json(result(1, "Không tìm thấy " + what).put("data", -1));
    }

    /** 020416: deletes a remind of a duty; code 0 tells the app it went. */
    private static Reply deleteRemind(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        long taskId = request.data().optLong("taskId");
        int number = request.data().optInt("numberRemind");
        return deleted(request.store().removeIf(REMINDS, r -> r.optLong("taskId") == taskId && r.optInt("numberRemind") == number),
                "nhắc nhở");
    }

    // ---- commands ---------------------------------------------------------------------------

    /** get-command-report: per status type (processing, in due date, near due, late) its count. */
    private static Reply commandReport(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        List<JSONObject> commands = inPeriod(store, COMMANDS, "date", request.body(), "fromTime", "toTime");
        JSONObject types = store.object("commandConfig").optJSONObject("statusTypes", new JSONObject());
        JSONObject report = new JSONObject();
        for (String key : types.keySet()) {
            int type = types.getInt(key);
            long amount = commands.stream().filter(c -> c.optInt("statusType") == type).count();
            report.put(key, new JSONObject().put("amount", amount).put("statusType", type));
        }
        return ok(report);
    }

    /** get-command-offical-report: per unit its number of commands in the period, one page. */
    private static Reply commandReportByUnit(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        JSONObject body = request.body();
        Map<String, JSONObject> units = new LinkedHashMap<>();
        for (JSONObject command : inPeriod(request.store(), COMMANDS, "date", body, "fromTime", "toTime")) {
            JSONObject unit = units.computeIfAbsent(command.optString("orgId"), id ->
                    new JSONObject().put("orgId", id).put("orgName", command.optString("orgName")).put("amount", 0));
            unit.put("amount", unit.getInt("amount") + 1);
        }
        List<JSONObject> rows = new ArrayList<>(units.values());
        String column = body.optString("sortByCol");
        rows.sort(order(column.isEmpty() || !rows.isEmpty() && !rows.get(0).has(column) ? "amount" : column,
                body.optBoolean("sortByType")));
        return ok(new JSONObject().put("count", rows.size()).put("list", array(byPage(rows, body))));
    }

    /** Page "page" (from 1) of "delta" rows. */
    private static List<JSONObject> byPage(List<JSONObject> rows, JSONObject body) {
        JSONObject paging = new JSONObject();
        if (body.optInt("delta") > 0) {
            paging.put("rowPerPage", body.optInt("delta"));
            paging.put("numPage", Math.max(1, body.optInt("page", 1)));
        }
        return page(rows, paging);
    }

    /** find-command: the commands matching the filters of the search, one page, with the count. */
    private static Reply findCommand(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        JSONObject body = request.body();
        String keywords = body.optString("keywords");
        String orgId = body.optString("orgId");
        int type = body.optInt("byType");
        int status = body.optInt("byStatus");
        int statusType = body.optInt("byStatusType");
        long fromDue = body.optLong("fromDueTime");
        long toDue = body.optLong("toDueTime");
        String code = body.optString("code");
        List<JSONObject> commands = inPeriod(request.store(), COMMANDS, "date", body, "fromTime", "toTime");
        commands.removeIf(c -> !matches(c, keywords, "code", "content", "fullName", "receiver")
                || (!orgId.isEmpty() && !orgId.equals(c.optString("orgId")))
                || (type > 0 && c.optInt("type") != type)
                || (status > 0 && c.optInt("status") != status)
                || (statusType > 0 && c.optInt("statusType") != statusType)
                || !inRange(c.optLong("dueTime"), fromDue, toDue)
                || (!code.isEmpty() && !code.equalsIgnoreCase(c.optString("code"))));
        String column = body.optString("sortByCol");
        commands.sort(order("dueDate".equals(column) || column.isEmpty() ? "dueTime" : column, body.optBoolean("sortByType")));
        return ok(new JSONObject().put("count", commands.size()).put("list", array(byPage(commands, body))));
    }

    /** get-command-detail: one command by objectId. */
    private static Reply commandDetail(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        JSONObject command = request.store().find(COMMANDS, "objectId", request.body().optLong("objectId"));
        if (command == null) {
            return Reply.code(-1, "Không tìm thấy hồ sơ");
        }
        JSONObject detail = new JSONObject(command.toMap());
        detail.remove("attachFiles");
        return ok(detail);
    }

    /** get-profileiso-detail: the record behind a command, by its code, as a JobDetail. */
    private static Reply commandProfile(Request request) {
        if (request.user() == null) {
            return notLoggedIn();
        }
        String code = request.body().optString("code");
        List<JSONObject> found = select(request.store().collection(COMMANDS), c -> code.equalsIgnoreCase(c.optString("code")));
        if (code.isEmpty() || found.isEmpty()) {
            return Reply.code(-1, "Không tìm thấy hồ sơ");
        }
        JSONObject command = found.get(0);
        JSONObject detail = new JSONObject();
        detail.put("code", command.optString("code"));
        detail.put("content", command.optString("content"));
        detail.put("fieldName", command.optString("fieldName"));
        detail.put("recordTypeName", command.optString("recordTypeName"));
        detail.put("ownerName", command.optString("fullName"));
        detail.put("addressFull", command.optString("addressFull"));
        detail.put("phoneNumber", command.optString("phoneNumber"));
        detail.put("receiveTime", command.optLong("date"));
        detail.put("dueTime", command.optLong("dueTime"));
        detail.put("apointTime", command.optLong("dueTime"));
        detail.put("status", command.optInt("status"));
        detail.put("attchFiles", command.optJSONArray("attachFiles", new JSONArray()));
        return ok(detail);
    }

    // ---- reflections ------------------------------------------------------------------------

    private static JSONObject reflectConfig(Store store) {
        return store.object("reflectConfig");
    }

    /** 070003: the fields under a parent of a type. */
    private static Reply reflectFields(Request request) {
        JSONObject data = request.data();
        long parent = data.optLong("parentId");
        int type = data.optInt("type");
        List<JSONObject> fields = select(request.store().collection("reflectFields"),
                f -> f.optLong("parentId") == parent && f.optInt("type") == type);
        return ok(array(fields));
    }

    /** 070005: the wards of a district (0: all). */
    private static Reply reflectWards(Request request) {
        long district = request.data().optLong("districtId");
        List<JSONObject> wards = select(request.store().collection("reflectWards"),
                w -> district <= 0 || w.optLong("districtId") == district);
        wards.sort(order("priority", true));
        return ok(array(wards));
    }

    /** A reflection as the app reads it: status name and the handlings open in its status. */
    private static JSONObject shown(Store store, JSONObject reflect) {
        JSONObject config = reflectConfig(store);
        String status = String.valueOf(reflect.optInt("status"));
        JSONObject copy = new JSONObject(reflect.toMap());
        copy.put("statusName", config.optJSONObject("statusNames", new JSONObject()).optString(status));
        copy.put("events", config.optJSONObject("eventsByStatus", new JSONObject()).optJSONArray(status, new JSONArray()));
        return copy;
    }

    /** 070029: the reflections matching the filters, sorted, from start to end. */
    private static Reply reflectList(Request request) {
        Store store = request.store();
        JSONObject data = request.data();
        String keyword = data.optString("keyword");
        long category = data.optLong("categoryId");
        long ward = data.optLong("wardId");
        int status = data.optInt("status");
        long from = data.optLong("createDateFrom");
        long to = data.optLong("createDateTo");
        long label = data.optLong("labelId");
        // The search screen sends its own label (reflectConfig.allLabelId): every reflection.
        long allLabel = reflectConfig(store).optLong("allLabelId", -1);
        int marked = data.optInt("markedInterest");
        List<JSONObject> reflects = select(store.collection(REFLECTS), r ->
                matches(r, keyword, "description", "address", "category", "ward", "reflectId")
                && (category <= 0 || r.optLong("categoryId") == category)
                && (ward <= 0 || r.optLong("wardId") == ward)
                && (status <= 0 || r.optInt("status") == status)
                && inRange(r.optLong("createDate"), from, to)
                && (label <= 0 || label == allLabel || r.optLong("labelId") == label)
                && (marked <= 0 || r.optBoolean("markedInterest")));
        return reflectPage(store, reflects, data);
    }

    private static Reply reflectPage(Store store, List<JSONObject> reflects, JSONObject data) {
        String sortField = data.optString("sortField");
        reflects.sort(order(sortField.isEmpty() ? "createDate" : sortField, data.optBoolean("ascending")));
        JSONArray rows = new JSONArray();
        for (JSONObject reflect : page(reflects, data)) {
            rows.put(shown(store, reflect));
        }
        return Reply.json(result(1, "OK").put("data", rows).put("events", new JSONArray()));
    }

    /**
     * The uploaded files a handling names ([{id}], ids of upload-file) as the detail reads a
     * handling's attachments; ids of no upload are left out.
     */
    private static JSONArray attachments(Store store, JSONArray ids, long now) {
        JSONArray files = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            long id = ids.optJSONObject(i, new JSONObject()).optLong("id");
            JSONObject upload = store.findById("documentUploads", id);
            if (upload != null) {
                String url = HUB + "upload-file?id=" + id;
                files.put(new JSONObject().put("fileEntryId", id).put("name", upload.optString("name"))
                        .put("extension", upload.optString("extension")).put("userName", upload.optString("user"))
                        .put("url", url).put("urlWebdav", url).put("thumbnail", url).put("createDate", now));
            }
        }
        return files;
    }

    /** 070009: one reflection by id. */
    private static Reply reflectDetail(Request request) {
        Store store = request.store();
        JSONObject reflect = store.find(REFLECTS, "reflectId", request.data().optLong("reflectId"));
        if (reflect == null) {
            return Reply.code(-1, "Không tìm thấy phản ánh");
        }
        synchronized (store) {
            return ok(shown(store, reflect));
        }
    }

    /**
     * 070008: one handling of a reflection (assign, record, decision, answer, spam): stores what
     * it carries in the reflection's resolve and moves it to the status that follows the event,
     * and to that status's label.
     * A refusal is code 1: the app reads a handling reply only when its code is 0 or 1.
     */
    private static Reply handleReflect(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return notLoggedIn();
        }
        Store store = request.store();
        JSONObject data = request.data();
        int event = data.optInt("eventValue");
        long now = System.currentTimeMillis();
        synchronized (store) {
            JSONObject reflect = store.find(REFLECTS, "reflectId", data.optLong("reflectId"));
            if (reflect == null) {
                return Reply.code(1, "Không tìm thấy phản ánh");
            }
            JSONObject config = reflectConfig(store);
            String status = String.valueOf(reflect.optInt("status"));
            JSONArray open = config.optJSONObject("eventsByStatus", new JSONObject()).optJSONArray(status, new JSONArray());
            boolean allowed = false;
            for (int i = 0; i < open.length(); i++) {
                allowed |= open.getJSONObject(i).optInt("value") == event;
            }
            if (!allowed) {
                return Reply.code(1, "Phản ánh không thể xử lý theo cách này");
            }
            JSONObject resolve = reflect.optJSONObject("resolve");
            if (resolve == null) {
                resolve = new JSONObject();
                reflect.put("resolve", resolve);
            }
            JSONArray files = attachments(store, data.optJSONArray("fileAttachments", new JSONArray()), now);
            long organization = data.optLong("phongBanId");
            if (organization > 0) {
                JSONObject org = store.find("reflectOrganizations", "organizationId", organization);
                reflect.put("organizationId", organization);
                JSONArray transferred = resolve.optJSONArray("contentTransferred", new JSONArray());
                transferred.put(new JSONObject().put("content", data.optString("content"))
                        .put("username", user.optString("userName"))
                        .put("receiver", org == null ? "" : org.optString("organizationName"))
                        .put("receiverDate", now));
                resolve.put("contentTransferred", transferred);
            }
            if (!data.optString("recordViolationNumber").isEmpty() || !data.optString("recordViolationContent").isEmpty()) {
                resolve.put("recordViolationContent", new JSONObject()
                        .put("recordViolationNumber", data.optString("recordViolationNumber"))
                        .put("content", data.optString("recordViolationContent"))
                        .put("personReflect", data.optString("personReflect"))
                        .put("recordViolationDate", now).put("fileAttachments", files));
            }
            if (!data.optString("decisionNumber").isEmpty() || !data.optString("decisionContent").isEmpty()) {
                JSONObject kind = store.find("reflectDecisionKinds", "id", data.optInt("decisionType"));
                resolve.put("decisionContent", new JSONObject()
                        .put("decisionType", kind == null ? "" : kind.optString("name"))
                        .put("decisionNumber", data.optString("decisionNumber"))
                        .put("decisionDate", data.optLong("decisionDate", now))
                        .put("content", data.optString("decisionContent")).put("fileAttachments", files));
            }
            if (!data.optString("contentResolve").isEmpty()) {
                resolve.put("contentResolve", new JSONObject().put("content", data.optString("contentResolve")).put("fileAttachments", files));
            }
            if (!data.optString("reportContent").isEmpty()) {
                resolve.put("reportContent", new JSONObject().put("content", data.optString("reportContent")).put("fileAttachments", files));
            }
            if (!data.optString("feedbackContent").isEmpty()) {
                JSONArray feedback = resolve.optJSONArray("feedbackContent", new JSONArray());
                feedback.put(new JSONObject().put("content", data.optString("feedbackContent")).put("feedbackDate", now));
                resolve.put("feedbackContent", feedback);
            }
            if (organization <= 0 && !data.optString("content").isEmpty() && !resolve.has("contentResolve")) {
                resolve.put("contentResolve", new JSONObject().put("content", data.optString("content")).put("fileAttachments", files));
            }
            resolve.put("processingDate", now);
            int next = config.optJSONObject("nextStatusByEvent", new JSONObject()).optInt(String.valueOf(event), reflect.optInt("status"));
            reflect.put("status", next);
            // Its drawer label follows the status (reflectConfig.labelByStatus; none: in no label).
            long label = config.optJSONObject("labelByStatus", new JSONObject()).optLong(String.valueOf(next));
            reflect.put("labelId", label);
            reflect.put("labelCode", label > 0 ? String.valueOf(label) : "");
            reflect.put("processingDate", now);
            if (processed(config, next)) {
                reflect.put("completeDate", now);
            }
        }
        // The handling screens read code 0 as done.
        return Reply.code(0, "Xử lý phản ánh thành công");
    }

    private static boolean processed(JSONObject config, int status) {
        JSONArray statuses = config.optJSONArray("processedStatuses", new JSONArray());
        for (int i = 0; i < statuses.length(); i++) {
            if (statuses.optInt(i) == status) {
                return true;
            }
        }
        return false;
    }

    /** Whether a reflection falls under a statistic key (processed, late, in due date, ...). */
    private static boolean under(JSONObject config, JSONObject reflect, String key, long now) {
        int status = reflect.optInt("status");
        boolean virtual = status == config.optInt("virtualStatus");
        boolean done = processed(config, status);
        long due = reflect.optLong("dueDate");
        switch (key) {
            case "processed":
                return done;
            case "processing":
                return !done && !virtual;
            case "outOfTime":
                return done && due > 0 && reflect.optLong("completeDate") > due;
            case "inDueTime":
                return done && (due <= 0 || reflect.optLong("completeDate") <= due);
            case "outOfDate":
                return !done && !virtual && due > 0 && now > due;
            case "inDueDate":
                return !done && !virtual && (due <= 0 || now <= due);
            case "virtualReflection":
                return virtual;
            default:
                return true;
        }
    }

    /** The counts of a statistic row: for each key its number, code and name. */
    private static JSONObject statistic(JSONObject config, List<JSONObject> reflects) {
        long now = System.currentTimeMillis();
        JSONObject codes = config.optJSONObject("statisticCodes", new JSONObject());
        JSONObject names = config.optJSONObject("statisticNames", new JSONObject());
        JSONObject row = new JSONObject();
        for (String key : codes.keySet()) {
            row.put(key, (int) reflects.stream().filter(r -> under(config, r, key, now)).count());
            row.put(key + "Code", codes.optInt(key));
            row.put(key + "Name", names.optString(key));
        }
        return row;
    }

    // The statistics and the reflection lists are also read before login (with the app's default
    // account), so they answer without a session; handling a reflection needs a user.

    /** 070035: the totals of the period. */
    private static Reply reflectStatisticTotal(Request request) {
        Store store = request.store();
        JSONObject config = reflectConfig(store);
        List<JSONObject> reflects = inPeriod(store, REFLECTS, "createDate", request.data(), "fromDate", "toDate");
        JSONObject row = statistic(config, reflects);
        row.put("total", reflects.size());
        row.put("percentProcessed", reflects.isEmpty() ? 0.0
                : Math.round(row.optInt("processed") * 1000.0 / reflects.size()) / 10.0);
        return ok(row);
    }

    /** 070036 (by organization) and 070041 (by field): one statistic row per group, start to end. */
    private static Reply reflectStatisticGroups(Request request, String idField, String nameField, String groups) {
        Store store = request.store();
        JSONObject config = reflectConfig(store);
        List<JSONObject> reflects = inPeriod(store, REFLECTS, "createDate", request.data(), "fromDate", "toDate");
        String groupId = "organizationId".equals(idField) ? "organizationId" : "categoryId";
        String sourceId = "reflectOrganizations".equals(groups) ? "organizationId" : "id";
        String sourceName = "reflectOrganizations".equals(groups) ? "organizationName" : "name";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject group : select(store.collection(groups), g -> true)) {
            long id = group.optLong(sourceId);
            List<JSONObject> own = new ArrayList<>(reflects);
            own.removeIf(r -> r.optLong(groupId) != id);
            JSONObject row = statistic(config, own);
            row.put(idField, id);
            row.put(nameField, group.optString(sourceName));
            rows.add(row);
        }
        return ok(array(page(rows, request.data())));
    }

    /** 070037: the reflections behind a statistic number (organization 0: all), sorted, start to end. */
    private static Reply reflectStatisticList(Request request) {
        Store store = request.store();
        JSONObject config = reflectConfig(store);
        JSONObject data = request.data();
        long organization = data.optLong("organizationId");
        int code = data.optInt("statisticCode");
        String key = null;
        JSONObject codes = config.optJSONObject("statisticCodes", new JSONObject());
        for (String name : codes.keySet()) {
            if (codes.optInt(name) == code) {
                key = name;
            }
        }
        String statisticKey = key == null ? "" : key;
        long now = System.currentTimeMillis();
        List<JSONObject> reflects = inPeriod(store, REFLECTS, "createDate", data, "fromDate", "toDate");
        reflects.removeIf(r -> (organization > 0 && r.optLong("organizationId") != organization)
                || !under(config, r, statisticKey, now));
        return reflectPage(store, reflects, data);
    }
}
