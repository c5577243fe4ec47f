// Part of the stand-in for the office back end: the calls of part "task" (task lists and counts,
// task detail and history, receivers and departments, forwarding, return, withdrawal, change of
// handling way, ending, due-date reckoning, comments, reminders, completion, votes, meeting
// replies, immediate assignments). Replies have the shapes the app's converters read (Tasks,
// TaskDetails, TaskHistoryDatas, ReceiverUsers, FromDepartmentLists, WithdrawTasks, ChangeHandleRows,
// ExpirationDates, Organizations, UserDelegates, Comments, ExecutionUnits, NumberIncurreds and the
// {code} replies of the writes). Data: the "tasks" collection of seed.json, completed and extended
// by seed-task.json; users and units come from seed.json. Comments, reminders and completion
// reports go into the duty collections (dutyComments, dutyReminds, dutyReports) that the duty
// detail of ReflectDutyCommandHandlers reads.
package stubserver;

import static stubserver.StubServer.result;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.UnaryOperator;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class TaskHandlers {

    private static final String TASKS = "tasks";
    /** The duties and their comments, reminders and reports (seed-reflect-duty-command.json). */
    private static final String DUTIES = "duties";
    private static final String DUTY_COMMENTS = "dutyComments";
    private static final String DUTY_REMINDS = "dutyReminds";
    private static final String DUTY_REPORTS = "dutyReports";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final long DAY = 24L * 3600 * 1000;
    /** Working hours in a day, for the due dates reckoned from a number of days. */
    private static final int HOURS_PER_DAY = 8;
    /**
     * Success code of the comment, reminder, completion, vote and meeting writes: their models read
     * "code" (the reminder "data") and the screens take 0 as success. The other writes answer 1
     * (their model keeps no code; the reply only has to pass the code check).
     */
    private static final int DUTY_OK = 0;

    private TaskHandlers() {
    }

    public static void register(StubServer server) {
        loadSeed(server.store());
        server.getData("01", "010002", r -> taskList(r, false));
        server.getData("01", "010003", r -> taskList(r, true));
        server.getData("01", "010004", TaskHandlers::taskDetail);
        server.getData("01", "010005", TaskHandlers::receivers);
        server.getData("01", "010006", r -> forward(r, "Chuyển xử lý", 1));
        server.getData("01", "010007", TaskHandlers::organizations);
        server.getData("01", "010008", TaskHandlers::departments);
        server.getData("01", "010009", r -> forward(r, "Chuyển phòng ban xử lý", 1));
        server.getData("01", "010010", TaskHandlers::withdrawList);
        server.getData("01", "010011", signedIn(TaskHandlers::sendBack));
        server.getData("01", "010012", signedIn(TaskHandlers::withdraw));
        server.getData("01", "010013", signedIn(TaskHandlers::endTask));
        server.getData("01", "010014", signedIn(TaskHandlers::changeHandleWay));
        server.getData("01", "010015", r -> forward(r, "Báo cáo", 0));
        server.getData("01", "010020", TaskHandlers::history);
        server.getData("01", "010021", TaskHandlers::expirationDate);
        server.getData("01", "010039", TaskHandlers::userDelegates);
        server.getData("02", "020002", TaskHandlers::handleWays);
        server.getData("02", "020404", signedIn(TaskHandlers::confirmCompleted));
        server.getData("02", "020405", signedIn(TaskHandlers::addRemind));
        server.getData("02", "020406", signedIn(TaskHandlers::addComment));
        server.getData("02", "020411", TaskHandlers::executionUnits);
        server.getData("02", "020412", TaskHandlers::comments);
        server.getData("02", "020602", signedIn(TaskHandlers::vote));
        server.getData("02", "020603", signedIn(TaskHandlers::meetingReply));
        server.getData("05", "050201", TaskHandlers::nextAssignNumber);
        server.getData("05", "050202", signedIn(TaskHandlers::createAssignment));
    }

    // ---- seed ----

    /**
     * Loads seed-task.json (class path, else stubs/src/main/resources/stubserver/ under the working
     * directory): its "tasks" records complete the ones of seed.json with the same id (fields the
     * store lacks are added) or are appended; other collections are appended, record by record.
     */
    static void loadSeed(Store store) {
        store.addSeed(StubServer.partSeed("seed-task.json"), true, UnaryOperator.identity());
    }

    // ---- task lists and detail ----

    /** 010002 (count and first page) and 010003 (a page): {data: {count, jobs}}; label "0" is all. */
    private static Reply taskList(Request request, boolean paged) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONObject data = request.data();
        String label = data.optString("labelCode");
        String keywords = data.optString("keywords");
        JSONObject filter = data.optJSONObject("filter") == null ? new JSONObject() : data.optJSONObject("filter");
        long processerId = data.optLong("processerId", 0);
        long viewerId = processerId > 0 ? processerId : user.optLong("id");
        List<JSONObject> items;
        synchronized (store) {
            items = StubServer.select(store.collection(TASKS), task -> visibleTo(task, viewerId)
                    && (label.isEmpty() || "0".equals(label) || task.optString("labelCode").equals(label) || task.optString("labelCode").startsWith(label + "_"))
                    && StubServer.matches(task, keywords, "title", "summary", "sender", "numberSymbol")
                    && inFilter(task, filter));
        }
        Comparator<JSONObject> byDate = Comparator.comparingLong(t -> t.optLong("receiveDateTime"));
        items.sort(data.optBoolean("ascending") ? byDate : byDate.reversed());
        if (!paged) {
            data.put("numPage", 1);
        }
        JSONArray jobs = new JSONArray();
        synchronized (store) {
            for (JSONObject task : StubServer.page(items, data)) {
                jobs.put(taskItem(store, task));
            }
        }
        JSONObject out = new JSONObject().put("count", items.size()).put("jobs", jobs);
        return Reply.json(result(1, "OK").put("data", out));
    }

    private static boolean inFilter(JSONObject task, JSONObject filter) {
        long editor = filter.optLong("organizationEditorId", 0);
        if (editor > 0 && task.optLong("organizationEditorId") != editor) {
            return false;
        }
        return between(task.optLong("receiveDateTime"), filter.optLong("fromReceiveDate"), filter.optLong("toReceiveDate"))
                && between(task.optLong("processDateTime"), filter.optLong("fromProcessDate"), filter.optLong("toProcessDate"))
                && between(task.optLong("processDueTime"), filter.optLong("fromDueDate"), filter.optLong("toDueDate"));
    }

    /** A "to" bound is a day (its start, as the date pickers give it): the whole day is in. */
    private static boolean between(long value, long from, long to) {
        return (from <= 0 || value >= from) && (to <= 0 || value < to + DAY);
    }

    /** One Task of a list. */
    private static JSONObject taskItem(Store store, JSONObject task) {
        JSONObject item = new JSONObject();
        long id = task.optLong("id");
        item.put("jobId", id);
        item.put("title", task.optString("summary", task.optString("title")));
        item.put("summary", task.optString("summary", task.optString("title")));
        item.put("numberSymbol", task.optString("numberSymbol"));
        item.put("sender", task.optString("sender"));
        item.put("labelCode", task.optString("labelCode"));
        item.put("receiveDateTime", task.optLong("receiveDateTime"));
        item.put("receiveDate", format(task.optLong("receiveDateTime")));
        item.put("processDueTime", task.optLong("processDueTime"));
        item.put("urgency", task.optString("urgency"));
        item.put("urgencyCode", task.optInt("urgencyCode"));
        item.put("confidentialCode", task.optInt("confidentialCode"));
        item.put("moduleWorkflowType", task.optInt("moduleWorkflowType", 1));
        item.put("moduleWorkflowName", task.optString("moduleWorkflowName"));
        item.put("resourceCodeId", task.optInt("resourceCodeId"));
        item.put("workflowActivityId", task.optLong("workflowActivityId"));
        item.put("partitionValue", task.optString("partitionValue"));
        item.put("viewed", task.optBoolean("viewed"));
        item.put("new", !task.optBoolean("viewed"));
        item.put("status", status(task));
        JSONArray files = task.optJSONArray("attachFile");
        item.put("hasAttachFile", files != null && files.length() > 0);
        item.put("attachFile", files == null ? new JSONArray() : files);
        JSONArray actions = actions(store, task);
        item.put("actions", actions);
        item.put("workflowTransition", actions);
        return item;
    }

    /** "1" on time or done, "2" due within two days, "3" overdue. */
    private static String status(JSONObject task) {
        long due = task.optLong("processDueTime");
        if (due <= 0 || task.optString("labelCode").endsWith("_done")) {
            return "1";
        }
        long now = System.currentTimeMillis();
        return now > due ? "3" : (due - now < 2 * DAY ? "2" : "1");
    }

    /** The task's workflow transitions (its "actions" ids looked up in "workflowTransitions"). */
    private static JSONArray actions(Store store, JSONObject task) {
        JSONArray out = new JSONArray();
        JSONArray ids = task.optJSONArray("actions");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject transition = store.findById("workflowTransitions", ids.get(i));
            if (transition != null) {
                out.put(new JSONObject(transition.toMap()));
            }
        }
        return out;
    }

    /** 010004: {data: TaskDataDetail}; the task counts as viewed from then on. */
    private static Reply taskDetail(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONObject detail;
        synchronized (store) {
            JSONObject task = store.findById(TASKS, request.data().optLong("jobId"));
            if (task == null || !visibleTo(task, user.optLong("id"))) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            task.put("viewed", true);
            detail = new JSONObject();
            detail.put("title", task.optString("summary", task.optString("title")));
            detail.put("briefContent", task.optString("summary", task.optString("title")));
            detail.put("content", task.optString("content"));
            detail.put("docNumberFull", task.optString("numberSymbol"));
            detail.put("numberOfSymbol", task.optString("numberSymbol"));
            detail.put("docTypeName", task.optString("docTypeName"));
            detail.put("sender", task.optString("sender"));
            detail.put("creatorName", task.optString("creatorName"));
            detail.put("organizationName", task.optString("organizationName"));
            detail.put("signerName", task.optString("signerName"));
            detail.put("processorName", fullName(user));
            detail.put("receiveDateTime", task.optLong("receiveDateTime"));
            detail.put("processDueTime", task.optLong("processDueTime"));
            detail.put("dueDate", task.optLong("processDueTime"));
            detail.put("finishDate", task.optLong("finishDate"));
            detail.put("urgencyCode", task.optInt("urgencyCode"));
            detail.put("urgencyName", task.optString("urgency"));
            detail.put("confidentialCode", task.optInt("confidentialCode"));
            detail.put("statusName", labelName(store, task.optString("labelCode")));
            detail.put("processTypeName", handleWayName(store, task.optLong("processTypeId")));
            detail.put("processContent", task.optString("lastContent"));
            detail.put("objectId", task.optLong("id"));
            detail.put("objectType", task.optInt("moduleWorkflowType", 1));
            detail.put("resourceCodeId", task.optLong("resourceCodeId"));
            detail.put("partitionValue", task.optString("partitionValue"));
            JSONArray files = task.optJSONArray("attachFile");
            detail.put("attachFile", files == null ? new JSONArray() : files);
            detail.put("otherInfo", DocumentHandlers.otherInfo(store, task.optLong("id")));
            detail.put("workflowTransition", actions(store, task));
            detail.put("docSendReplys", sentDocuments(store, task.optJSONArray("docSendReplys")));
        }
        return Reply.json(result(1, "OK").put("data", detail));
    }

    /** The documents (of the search store) sent in reply to a task's document, as detail links. */
    private static JSONArray sentDocuments(Store store, JSONArray ids) {
        JSONArray out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject doc = store.findById(SearchStatisticsHandlers.DOCS, ids.get(i));
            if (doc != null) {
                out.put(new JSONObject().put("objectId", doc.optLong("id")).put("objectType", doc.optInt("type"))
                        .put("docCode", doc.optString("docNumberFull")).put("partitionValue", doc.optString("partitionValue")));
            }
        }
        return out;
    }

    /** 010020: {data: HistoryData}, the task's creation with the handling steps as children. */
    private static Reply history(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONObject root = new JSONObject();
        synchronized (store) {
            JSONObject task = store.findById(TASKS, request.data().optLong("jobId"));
            if (task == null) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            root.put("processer", task.optString("creatorName"));
            root.put("processOrg", task.optString("organizationName"));
            root.put("receiveDate", format(task.optLong("receiveDateTime")));
            root.put("processDate", format(task.optLong("receiveDateTime")));
            root.put("processContent", task.optString("summary", task.optString("title")));
            root.put("status", labelName(store, task.optString("labelCode")));
            root.put("mainProcess", true);
            root.put("processing", !task.optString("labelCode").endsWith("_done"));
            JSONArray steps = task.optJSONArray("history");
            root.put("children", steps == null ? new JSONArray() : new JSONArray(steps.toList()));
        }
        return Reply.json(result(1, "OK").put("data", root));
    }

    // ---- receivers, departments, organizations ----

    /** 010005: the users who may receive the task (all but the caller), a page of ReceiverUser. */
    private static Reply receivers(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject other : StubServer.select(store.collection("users"), u -> u.optLong("id") != user.optLong("id"))) {
                list.add(receiver(store, other));
            }
        }
        JSONArray data = new JSONArray(StubServer.page(list, request.data()));
        return Reply.json(result(1, "OK").put("data", data));
    }

    private static JSONObject receiver(Store store, JSONObject user) {
        JSONObject r = new JSONObject();
        r.put("receiverId", String.valueOf(user.optLong("id")));
        r.put("receiverName", fullName(user));
        r.put("roleName", user.optString("jobTitle"));
        r.put("organizationId", user.optLong("unitId"));
        r.put("organizationName", store.unitName(user.optLong("unitId")));
        r.put("defaultChoose", false);
        r.put("isMainCheck", false);
        r.put("checkBox", false);
        return r;
    }

    /** 010008: the units with their users as receivers (FromDepartmentList). */
    private static Reply departments(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONArray data = new JSONArray();
        synchronized (store) {
            JSONArray units = store.collection("units");
            for (int i = 0; i < units.length(); i++) {
                JSONObject unit = units.getJSONObject(i);
                JSONArray receivers = new JSONArray();
                for (JSONObject member : StubServer.select(store.collection("users"),
                        u -> u.optLong("unitId") == unit.optLong("id") && u.optLong("id") != user.optLong("id"))) {
                    receivers.put(receiver(store, member));
                }
                JSONObject department = new JSONObject();
                department.put("organizationId", String.valueOf(unit.optLong("id")));
                department.put("organizationName", unit.optString("name"));
                department.put("choose", false);
                department.put("isChoose", false);
                department.put("receivers", receivers);
                data.put(department);
            }
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 010007: the units as Organization. */
    private static Reply organizations(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONArray data = new JSONArray();
        synchronized (request.store()) {
            JSONArray units = request.store().collection("units");
            for (int i = 0; i < units.length(); i++) {
                JSONObject unit = units.getJSONObject(i);
                data.put(new JSONObject().put("organizationId", unit.optLong("id")).put("receiveOrgId", unit.optLong("id"))
                        .put("organizationName", unit.optString("name")).put("check", false).put("mainReceive", false));
            }
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 010039: the users the caller may act for (all others), as UserInfoTemp. */
    private static Reply userDelegates(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONArray data = new JSONArray();
        synchronized (store) {
            for (JSONObject other : StubServer.select(store.collection("users"), u -> u.optLong("id") != user.optLong("id"))) {
                JSONObject info = new JSONObject();
                info.put("userId", other.optLong("id"));
                info.put("screenName", other.optString("screenName"));
                info.put("fullName", fullName(other));
                info.put("lastName", other.optString("lastName"));
                info.put("middleName", other.optString("middleName"));
                info.put("firstName", other.optString("firstName"));
                info.put("jobTitle", other.optString("jobTitle"));
                info.put("roleName", other.optString("roleName"));
                info.put("organizationName", store.unitName(other.optLong("unitId")));
                info.put("emailAddress", other.optString("emailAddress"));
                info.put("phoneNumber", other.optString("phoneNumber"));
                data.put(info);
            }
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 020002: the handling ways (ChangeHandleRow). */
    private static Reply handleWays(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONArray data;
        synchronized (request.store()) {
            data = new JSONArray(request.store().collection("handleWays").toList());
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    // ---- handling (writes) ----

    /**
     * 010006, 010009, 010015: each recipient gets a new task (pending in the same label group,
     * visible to them only); the forwarded task moves to "processing" where that label exists
     * and records the step in its history. Success is answered with the code each caller reads
     * as success ({@code ok}: 1 for the forwards, 0 for the report).
     */
    private static Reply forward(Request request, String stepName, int ok) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONObject data = request.data();
        JSONArray recipients = data.optJSONArray("recipients");
        if (recipients == null || recipients.length() == 0) {
            return Reply.code(-1, "Chưa chọn người nhận");
        }
        synchronized (store) {
            List<JSONObject> tasks = tasksOf(store, data);
            if (tasks.isEmpty()) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            for (JSONObject task : tasks) {
                JSONArray children = new JSONArray();
                for (int i = 0; i < recipients.length(); i++) {
                    JSONObject recipient = recipients.getJSONObject(i);
                    JSONObject receiverUser = store.findById("users", recipient.optString("receiverId"));
                    if (receiverUser == null) {
                        continue;
                    }
                    JSONObject copy = childTask(store, task, receiverUser, user, data);
                    copy.put("mainReceive", recipient.optBoolean("mainReceive"));
                    store.add(TASKS, copy);
                    children.put(step(store, receiverUser, stepName, "", recipient.optBoolean("mainReceive")));
                }
                if (children.length() == 0) {
                    return Reply.code(-1, "Người nhận không hợp lệ");
                }
                moveLabel(store, task, "_processing");
                if (data.optInt("processTypeId", 0) > 0) {
                    task.put("processTypeId", data.optInt("processTypeId"));
                }
                JSONObject entry = step(store, user, stepName, data.optString("content"), true);
                entry.put("children", children);
                addHistory(task, entry);
            }
        }
        return Reply.code(ok, "Chuyển xử lý thành công");
    }

    private static JSONObject childTask(Store store, JSONObject task, JSONObject receiver, JSONObject sender, JSONObject data) {
        JSONObject copy = new JSONObject();
        for (String key : new String[] {"summary", "title", "numberSymbol", "content", "docTypeName", "moduleWorkflowType",
                "moduleWorkflowName", "resourceCodeId", "workflowActivityId", "urgencyCode", "urgency", "confidentialCode",
                "creatorName", "organizationName", "signerName", "organizationEditorId", "actions", "attachFile"}) {
            if (task.has(key)) {
                copy.put(key, task.get(key));
            }
        }
        copy.put("id", store.nextId(TASKS));
        copy.put("labelCode", labelGroup(task.optString("labelCode")) + "_pending");
        copy.put("sender", fullName(sender));
        copy.put("userIds", new JSONArray().put(receiver.optLong("id")));
        copy.put("parentJobId", task.optLong("id"));
        copy.put("forwardedBy", sender.optLong("id"));
        copy.put("receiveDateTime", System.currentTimeMillis());
        long due = data.optLong("dueDate", 0);
        copy.put("processDueTime", due > 0 ? due : task.optLong("processDueTime"));
        copy.put("viewed", false);
        if (!data.optString("content").isEmpty()) {
            copy.put("lastContent", data.optString("content"));
        }
        return copy;
    }

    /** 010010: the tasks made by forwarding this one (WithdrawTask). */
    private static Reply withdrawList(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        long jobId = request.data().optLong("jobId");
        JSONArray data = new JSONArray();
        synchronized (store) {
            for (JSONObject child : StubServer.select(store.collection(TASKS), t -> t.optLong("parentJobId") == jobId)) {
                JSONObject receiver = firstUser(store, child);
                data.put(new JSONObject().put("jobId", child.optLong("id"))
                        .put("processer", receiver == null ? "" : fullName(receiver))
                        .put("organizationName", receiver == null ? "" : store.unitName(receiver.optLong("unitId")))
                        .put("isSelect", false));
            }
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 010012: removes the forwarded tasks named in jobRetracts. */
    private static Reply withdraw(JSONObject user, Store store, JSONObject data) {
        JSONArray retracts = data.optJSONArray("jobRetracts");
        if (retracts == null || retracts.length() == 0) {
            return Reply.code(-1, "Chưa chọn công việc thu hồi");
        }
        synchronized (store) {
            JSONObject task = store.findById(TASKS, data.optLong("jobId"));
            if (task == null) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            JSONArray children = new JSONArray();
            for (int i = 0; i < retracts.length(); i++) {
                long childId = retracts.getJSONObject(i).optLong("jobId");
                JSONObject child = store.findById(TASKS, childId);
                if (child != null && child.optLong("parentJobId") == task.optLong("id")) {
                    JSONObject receiver = firstUser(store, child);
                    if (receiver != null) {
                        children.put(step(store, receiver, "Bị thu hồi", "", false));
                    }
                    store.remove(TASKS, "id", childId);
                }
            }
            if (children.length() == 0) {
                return Reply.code(-1, "Không có công việc để thu hồi");
            }
            if (StubServer.select(store.collection(TASKS), t -> t.optLong("parentJobId") == task.optLong("id")).isEmpty()) {
                moveLabel(store, task, "_pending");
            }
            addHistory(task, step(store, user, "Thu hồi", "", true).put("children", children));
        }
        return Reply.code(0, "Thu hồi thành công");
    }

    /** 010011: sends the task back: a forwarded copy is removed, the sender's task records it. */
    private static Reply sendBack(JSONObject user, Store store, JSONObject data) {
        synchronized (store) {
            JSONObject task = store.findById(TASKS, data.optLong("jobId"));
            if (task == null) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            JSONObject entry = step(store, user, "Trả lại", data.optString("content"), true);
            JSONObject parent = task.has("parentJobId") ? store.findById(TASKS, task.optLong("parentJobId")) : null;
            if (parent != null) {
                store.remove(TASKS, "id", task.optLong("id"));
                addHistory(parent, entry);
                if (StubServer.select(store.collection(TASKS), t -> t.optLong("parentJobId") == parent.optLong("id")).isEmpty()) {
                    moveLabel(store, parent, "_pending");
                }
            } else {
                addHistory(task, entry);
                task.put("lastContent", data.optString("content"));
            }
        }
        return Reply.code(0, "Trả lại thành công");
    }

    /** 010013: ends the tasks: they move to the "done" label of their group. */
    private static Reply endTask(JSONObject user, Store store, JSONObject data) {
        synchronized (store) {
            List<JSONObject> tasks = tasksOf(store, data);
            if (tasks.isEmpty()) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            for (JSONObject task : tasks) {
                moveLabel(store, task, "_done");
                task.put("finishDate", System.currentTimeMillis());
                if (!data.optString("content").isEmpty()) {
                    task.put("lastContent", data.optString("content"));
                }
                addHistory(task, step(store, user, "Kết thúc", data.optString("content"), true));
            }
        }
        return Reply.code(0, "Kết thúc thành công");
    }

    /**
     * 010014: the task's handling way becomes processTypeId; the change joins the task's change
     * log (the "documentHandleWayChanges" that its other info reads).
     */
    private static Reply changeHandleWay(JSONObject user, Store store, JSONObject data) {
        synchronized (store) {
            JSONObject task = store.findById(TASKS, data.optLong("jobId"));
            JSONObject way = store.findById("handleWays", data.optLong("processTypeId"));
            if (task == null || way == null) {
                return Reply.code(-1, "Không tìm thấy công việc hoặc cách xử lý");
            }
            store.add("documentHandleWayChanges", new JSONObject().put("taskId", task.optLong("id")).put("userChange", fullName(user))
                    .put("changeDateTime", System.currentTimeMillis()).put("handleWayBefore", handleWayName(store, task.optLong("processTypeId")))
                    .put("handleWayAfter", way.optString("name")).put("reason", data.optString("content")));
            task.put("processTypeId", way.optLong("id"));
            addHistory(task, step(store, user, "Đổi cách xử lý: " + way.optString("name"), data.optString("content"), true));
        }
        return Reply.code(0, "Đổi cách xử lý thành công");
    }

    /**
     * 010021: the due date. Type 1 counts hourNumber working hours (8 a day, Monday to Friday)
     * from startDate; type 2 takes endDate, which must not lie before startDate.
     */
    private static Reply expirationDate(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        JSONObject data = request.data();
        long start = data.optLong("startDate", System.currentTimeMillis());
        long due;
        if (data.optInt("type") == 1) {
            int days = (int) Math.ceil(data.optDouble("hourNumber", 0) / HOURS_PER_DAY);
            LocalDateTime date = LocalDateTime.ofInstant(Instant.ofEpochMilli(start), ZoneId.systemDefault());
            while (days > 0) {
                date = date.plusDays(1);
                if (date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) {
                    days--;
                }
            }
            due = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } else {
            due = data.optLong("endDate");
            if (due < start - DAY) {
                return Reply.code(-1, "Hạn xử lý không được nhỏ hơn ngày hiện tại");
            }
        }
        return Reply.json(result(1, "OK").put("data", due));
    }

    // ---- comments, reminders, completion ----
    // These act on a duty (its "taskId" in the duties collection) or on a task (its id); the
    // records go into the collections the duty detail (020410) reads: dutyComments, dutyReminds,
    // dutyReports, with the taskId they were made for.

    /** The duty with that taskId, or null. */
    private static JSONObject duty(Store store, long taskId) {
        return store.find(DUTIES, "taskId", taskId);
    }

    private static boolean knownTask(Store store, long taskId) {
        return taskId > 0 && (duty(store, taskId) != null || store.findById(TASKS, taskId) != null);
    }

    /** 020412: the comments of a duty or task, oldest first (Comment). */
    private static Reply comments(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        long taskId = request.data().optLong("taskId");
        JSONArray data = new JSONArray();
        synchronized (store) {
            List<JSONObject> list = StubServer.select(store.collection(DUTY_COMMENTS), c -> c.optLong("taskId") == taskId);
            list.sort(Comparator.comparingLong(c -> c.optLong("exchangeTime")));
            for (JSONObject comment : list) {
                data.put(new JSONObject().put("id", comment.optLong("id")).put("content", comment.optString("content"))
                        .put("exchangeTime", comment.optLong("exchangeTime")).put("name", comment.optString("name")));
            }
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    /** 020406: adds a comment, or edits comment exchangeTaskId of the same duty; data is its id. */
    private static Reply addComment(JSONObject user, Store store, JSONObject data) {
        String content = data.optString("content").trim();
        if (content.isEmpty()) {
            return Reply.code(-1, "Chưa nhập nội dung");
        }
        long taskId = data.optLong("taskId");
        long id;
        synchronized (store) {
            if (!knownTask(store, taskId)) {
                return Reply.code(-1, "Không tìm thấy nhiệm vụ");
            }
            JSONObject comment = data.optLong("exchangeTaskId", 0) > 0 ? store.findById(DUTY_COMMENTS, data.optLong("exchangeTaskId")) : null;
            if (comment != null && comment.optLong("taskId") == taskId) {
                comment.put("content", content);
                comment.put("exchangeTime", System.currentTimeMillis());
            } else {
                comment = store.add(DUTY_COMMENTS, new JSONObject().put("taskId", taskId).put("userId", user.optLong("id"))
                        .put("name", fullName(user)).put("content", content).put("exchangeTime", System.currentTimeMillis()));
            }
            id = comment.optLong("id");
            JSONObject task = duty(store, taskId) == null ? store.findById(TASKS, taskId) : null;
            if (task != null) {
                addHistory(task, step(store, user, "Ý kiến", content, true));
            }
        }
        return Reply.json(result(DUTY_OK, "Đã lưu ý kiến").put("data", id));
    }

    /**
     * 020411: the units that can be reminded (ExecutionUnit): the execution units of the duties;
     * the screen itself ticks the ones of the reminder being edited, by name.
     */
    private static Reply executionUnits(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONArray data = new JSONArray();
        synchronized (store) {
            List<Long> seen = new ArrayList<>();
            JSONArray duties = store.collection(DUTIES);
            for (int i = 0; i < duties.length(); i++) {
                JSONObject duty = duties.getJSONObject(i);
                long id = duty.optLong("executionOrgId");
                if (id > 0 && !seen.contains(id)) {
                    seen.add(id);
                    data.put(new JSONObject().put("id", id).put("name", duty.optString("executionUnit")).put("choose", false));
                }
            }
        }
        return Reply.json(result(1, "OK").put("data", data));
    }

    /**
     * 020405: stores a reminder of the duty for the chosen units (numberRemind 0 adds one with the
     * next number, another number replaces that reminder); data 0 is success.
     */
    private static Reply addRemind(JSONObject user, Store store, JSONObject data) {
        JSONArray units = data.optJSONArray("executionUnit");
        if (units == null || units.length() == 0) {
            return Reply.code(-1, "Chưa chọn đơn vị thực hiện");
        }
        if (!data.optBoolean("sendSMS") && !data.optBoolean("sendEmail")) {
            return Reply.code(-1, "Chưa chọn cách gửi nhắc việc");
        }
        long taskId = data.optLong("taskId");
        synchronized (store) {
            if (!knownTask(store, taskId)) {
                return Reply.code(-1, "Không tìm thấy nhiệm vụ");
            }
            List<String> names = new ArrayList<>();
            for (int i = 0; i < units.length(); i++) {
                JSONObject duty = store.find(DUTIES, "executionOrgId", units.optLong(i));
                names.add(duty == null ? String.valueOf(units.optLong(i)) : duty.optString("executionUnit"));
            }
            int number = data.optInt("numberRemind");
            JSONObject remind = null;
            JSONArray reminds = store.collection(DUTY_REMINDS);
            int last = 0;
            for (int i = 0; i < reminds.length(); i++) {
                JSONObject r = reminds.getJSONObject(i);
                if (r.optLong("taskId") == taskId) {
                    last = Math.max(last, r.optInt("numberRemind"));
                    if (number > 0 && r.optInt("numberRemind") == number) {
                        remind = r;
                    }
                }
            }
            if (remind == null) {
                remind = new JSONObject().put("taskId", taskId).put("numberRemind", last + 1);
                reminds.put(remind);
            }
            remind.put("sendTime", System.currentTimeMillis());
            remind.put("orgHandlings", String.join(";", names));
            remind.put("contentSMS", data.optString("contentSMS"));
            remind.put("subjectEmail", data.optString("subjectEmail"));
            remind.put("contentEmail", data.optString("contentEmail"));
            remind.put("userId", user.optLong("id"));
        }
        // The reminder screen reads "data" as the outcome: 0 is success.
        return Reply.json(result(DUTY_OK, "Đã lưu nhắc việc").put("data", DUTY_OK));
    }

    /**
     * 020404: reports the duty completed at reportTime with the content: a report of the caller
     * is added and an in-process duty becomes done, on time or late by its due time, and moves to
     * the done label of its group (the duty lists and counts follow the label).
     */
    private static Reply confirmCompleted(JSONObject user, Store store, JSONObject data) {
        long taskId = data.optLong("taskId");
        long reportTime = data.optLong("reportTime") > 0 ? data.optLong("reportTime") : System.currentTimeMillis();
        synchronized (store) {
            if (!knownTask(store, taskId)) {
                return Reply.code(-1, "Không tìm thấy nhiệm vụ");
            }
            JSONObject duty = duty(store, taskId);
            if (duty != null && reportTime < duty.optLong("publishTime") - DAY) {
                return Reply.code(-1, "Thời gian báo cáo không được nhỏ hơn thời gian ban hành");
            }
            store.add(DUTY_REPORTS, new JSONObject().put("taskId", taskId).put("name", fullName(user))
                    .put("orgName", store.unitName(user.optLong("unitId"))).put("docNumberReport", "")
                    .put("reportTime", reportTime).put("content", data.optString("content")).put("attachFiles", new JSONArray()));
            if (duty != null) {
                JSONObject codes = store.object("dutyConfig").optJSONObject("statusCodes", new JSONObject());
                int state = duty.optInt("state");
                if (state == codes.optInt("inProcessOnTime") || state == codes.optInt("inProcessLate")) {
                    boolean late = duty.optLong("dueTime") > 0 && reportTime > duty.optLong("dueTime");
                    duty.put("state", codes.optInt(late ? "processedLate" : "processedOnTime"));
                    duty.put("finishTime", reportTime);
                    moveLabel(store, duty, "_done");
                }
            } else {
                addHistory(store.findById(TASKS, taskId), step(store, user, "Xác nhận hoàn thành", data.optString("content"), true));
            }
        }
        return Reply.code(DUTY_OK, "Xác nhận thành công");
    }

    // ---- votes and meetings ----

    /** 020602: records the caller's vote on the tasks. */
    private static Reply vote(JSONObject user, Store store, JSONObject data) {
        synchronized (store) {
            List<JSONObject> tasks = tasksOf(store, data);
            if (tasks.isEmpty()) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            for (JSONObject task : tasks) {
                store.remove("taskVotes", "key", task.optLong("id") + "/" + user.optLong("id"));
                store.add("taskVotes", new JSONObject().put("key", task.optLong("id") + "/" + user.optLong("id"))
                        .put("jobId", task.optLong("id")).put("userId", user.optLong("id")).put("voteId", data.optLong("voteId"))
                        .put("voteType", data.optInt("voteType")).put("voteContent", data.optString("voteContent"))
                        .put("fileConsultId", data.optLong("fileConsultId")));
                addHistory(task, step(store, user, "Cho ý kiến biểu quyết", data.optString("voteContent"), true));
            }
        }
        return Reply.code(DUTY_OK, "Đã gửi ý kiến");
    }

    /** 020603: records the caller's reply (typeMeet 1 agree, 2 refuse) to a meeting. */
    private static Reply meetingReply(JSONObject user, Store store, JSONObject data) {
        int typeMeet = data.optInt("typeMeet");
        if (typeMeet != 1 && typeMeet != 2) {
            return Reply.code(-1, "Lựa chọn không hợp lệ");
        }
        synchronized (store) {
            List<JSONObject> tasks = tasksOf(store, data);
            if (tasks.isEmpty()) {
                return Reply.code(-1, "Không tìm thấy công việc");
            }
            for (JSONObject task : tasks) {
                store.remove("meetingReplies", "key", task.optLong("id") + "/" + user.optLong("id"));
                store.add("meetingReplies", new JSONObject().put("key", task.optLong("id") + "/" + user.optLong("id"))
                        .put("jobId", task.optLong("id")).put("userId", user.optLong("id")).put("typeMeet", typeMeet));
                addHistory(task, step(store, user, typeMeet == 1 ? "Đồng ý tham dự họp" : "Từ chối tham dự họp", "", true));
            }
        }
        return Reply.code(DUTY_OK, "Đã gửi");
    }

    // ---- immediate assignment ----

    /** 050201: the next assignment number (NumberIncurred). */
    private static Reply nextAssignNumber(Request request) {
        if (request.user() == null) {
            return Reply.invalidSession();
        }
        Store store = request.store();
        JSONObject number;
        synchronized (store) {
            JSONArray counters = store.collection("assignNumbering");
            if (counters.length() == 0) {
                return Reply.code(-1, "Chưa cấu hình số giao việc");
            }
            number = numberOf(counters.getJSONObject(0));
        }
        return Reply.json(result(1, "OK").put("data", number));
    }

    /** The screen shows and sends firstNumber + 1, so firstNumber is the last number given. */
    private static JSONObject numberOf(JSONObject counter) {
        int next = counter.optInt("lastNumber") + 1;
        return new JSONObject().put("patternId", counter.optLong("patternId")).put("counterId", counter.optLong("counterId"))
                .put("generateNumberId", counter.optLong("id")).put("codeNumber", counter.optString("codeNumber"))
                .put("firstNumber", counter.optInt("lastNumber")).put("lastNumber", counter.optInt("lastNumber"))
                .put("value", String.valueOf(next)).put("valueFull", next + "/" + counter.optString("codeNumber"));
    }

    /**
     * 050202: creates an assignment; the users of each receiving unit get a pending task, and the
     * counter named in numberGenerateInfo takes the number used.
     */
    private static Reply createAssignment(JSONObject user, Store store, JSONObject data) {
        String title = data.optString("title").trim();
        JSONArray recipients = data.optJSONArray("recipients");
        if (title.isEmpty()) {
            return Reply.code(-1, "Chưa nhập tiêu đề");
        }
        if (recipients == null || recipients.length() == 0) {
            return Reply.code(-1, "Chưa chọn đơn vị thực hiện");
        }
        if (data.optLong("toDueTime") > 0 && data.optLong("toDueTime") < data.optLong("fromDueTime")) {
            return Reply.code(-1, "Ngày kết thúc không được nhỏ hơn ngày bắt đầu");
        }
        synchronized (store) {
            JSONObject info = data.optJSONObject("numberGenerateInfo") == null ? new JSONObject() : data.optJSONObject("numberGenerateInfo");
            // The screen sends no counter id (0); the only counter then gives the number.
            JSONObject counter = store.find("assignNumbering", "counterId", info.optLong("counterId"));
            if (counter == null && store.collection("assignNumbering").length() > 0) {
                counter = store.collection("assignNumbering").getJSONObject(0);
            }
            String numberFull = info.optString("valueFull");
            if (counter != null) {
                int used = parseInt(info.optString("value"), counter.optInt("lastNumber") + 1);
                counter.put("lastNumber", Math.max(counter.optInt("lastNumber"), used));
                if (numberFull.isEmpty()) {
                    numberFull = String.format("%03d/%s", used, counter.optString("codeNumber"));
                }
            }
            JSONObject assignment = new JSONObject(data.toMap());
            assignment.remove("attachFiles");
            assignment.put("creatorId", user.optLong("id"));
            assignment.put("createTime", System.currentTimeMillis());
            store.add("assignments", assignment);
            for (int i = 0; i < recipients.length(); i++) {
                JSONObject recipient = recipients.getJSONObject(i);
                long unitId = recipient.optLong("receiveOrgId");
                JSONArray members = new JSONArray();
                for (JSONObject member : StubServer.select(store.collection("users"), u -> u.optLong("unitId") == unitId)) {
                    members.put(member.optLong("id"));
                }
                if (members.length() == 0) {
                    continue;
                }
                JSONObject task = new JSONObject();
                task.put("id", store.nextId(TASKS));
                task.put("labelCode", "incoming_pending");
                task.put("summary", title);
                task.put("content", data.optString("content"));
                task.put("numberSymbol", numberFull);
                task.put("docTypeName", "Giao việc");
                task.put("moduleWorkflowType", 5);
                task.put("sender", fullName(user));
                task.put("creatorName", fullName(user));
                task.put("organizationName", store.unitName(user.optLong("unitId")));
                task.put("receiveDateTime", System.currentTimeMillis());
                task.put("processDueTime", data.optLong("toDueTime"));
                task.put("userIds", members);
                task.put("mainReceive", recipient.optBoolean("mainReceive"));
                task.put("assignmentId", assignment.optLong("id"));
                task.put("actions", new JSONArray().put(5).put(7));
                store.add(TASKS, task);
            }
        }
        return Reply.code(0, "Giao việc thành công");
    }

    // ---- helpers ----

    /** A call that needs the caller: answered from the user, the store and the call's data. */
    private interface UserCall {
        Reply handle(JSONObject user, Store store, JSONObject data);
    }

    /** The handler of a call that needs a logged-in user (else the invalid-session reply). */
    private static StubServer.Handler signedIn(UserCall call) {
        return request -> {
            JSONObject user = request.user();
            return user == null ? Reply.invalidSession() : call.handle(user, request.store(), request.data());
        };
    }

    /** A task is seen by everyone unless it names its users in "userIds". */
    private static boolean visibleTo(JSONObject task, long userId) {
        JSONArray ids = task.optJSONArray("userIds");
        if (ids == null) {
            return true;
        }
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optLong(i) == userId) {
                return true;
            }
        }
        return false;
    }

    /** The tasks named by "jobIds" (one id or ids joined by commas) or "jobId". */
    private static List<JSONObject> tasksOf(Store store, JSONObject data) {
        List<JSONObject> tasks = new ArrayList<>();
        String ids = data.has("jobIds") ? String.valueOf(data.get("jobIds")) : data.optString("jobId");
        for (String id : ids.replaceAll("[\\[\\]\\s]", "").split("[,;]")) {
            if (!id.isEmpty()) {
                JSONObject task = store.findById(TASKS, id);
                if (task != null) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    private static JSONObject firstUser(Store store, JSONObject task) {
        JSONArray ids = task.optJSONArray("userIds");
        return ids == null || ids.length() == 0 ? null : store.findById("users", ids.optLong(0));
    }

    /** "incoming" of "incoming_pending". */
    private static String labelGroup(String labelCode) {
        int cut = labelCode.lastIndexOf('_');
        return cut < 0 ? labelCode : labelCode.substring(0, cut);
    }

    /** Moves the task to the label of its group with the suffix, if the navigation has one. */
    private static void moveLabel(Store store, JSONObject task, String suffix) {
        String target = labelGroup(task.optString("labelCode")) + suffix;
        if (labelName(store, target) != null) {
            task.put("labelCode", target);
        }
    }

    /** The name of a navigation label, or null if no tree has it. */
    private static String labelName(Store store, String code) {
        JSONObject navigation = store.object("navigation");
        for (String tree : navigation.keySet()) {
            JSONObject definition = navigation.optJSONObject(tree);
            String name = definition == null ? null : labelName(definition.optJSONArray("labels"), code);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    private static String labelName(JSONArray labels, String code) {
        for (int i = 0; labels != null && i < labels.length(); i++) {
            JSONObject label = labels.getJSONObject(i);
            if (code.equals(label.optString("labelCode"))) {
                return label.optString("labelName");
            }
            String inner = labelName(label.optJSONArray("labels"), code);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String handleWayName(Store store, long id) {
        JSONObject way = id > 0 ? store.findById("handleWays", id) : null;
        return way == null ? "" : way.optString("name");
    }

    /** One step of a task's history (HistoryData). */
    static JSONObject step(Store store, JSONObject user, String status, String content, boolean main) {
        String now = format(System.currentTimeMillis());
        return new JSONObject().put("processer", fullName(user)).put("processOrg", store.unitName(user.optLong("unitId")))
                .put("roleName", user.optString("jobTitle")).put("receiveDate", now).put("processDate", now)
                .put("processContent", content).put("status", status).put("mainProcess", main).put("processing", false)
                .put("children", new JSONArray());
    }

    static void addHistory(JSONObject task, JSONObject entry) {
        JSONArray history = task.optJSONArray("history");
        if (history == null) {
            history = new JSONArray();
            task.put("history", history);
        }
        history.put(entry);
        task.put("processDateTime", System.currentTimeMillis());
    }

    /** "last middle first", blanks folded; also the name DocumentHandlers writes. */
    static String fullName(JSONObject user) {
        return (user.optString("lastName") + " " + user.optString("middleName") + " " + user.optString("firstName"))
                .replaceAll("\\s+", " ").trim();
    }

    private static String format(long millis) {
        return millis <= 0 ? "" : DATE_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
