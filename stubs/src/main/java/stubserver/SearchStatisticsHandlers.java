// Part of the stand-in for the office back end: the calls of part "search-statistics" that are
// answered so far: the document statistics (organization summary, per-department rows and the
// document lists behind each number, for incoming, outgoing, internal and assigned documents) and
// a document's detail and processing history. Replies have the shapes the app's converters read
// (OrganizationDocReports, DepartmentDocReports, OrganizationDocListReports,
// SearchDocumentDetailResults, SearchHistoryDatas). The records come from the store's "ssDocs"
// collection, seeded from seed-search-statistics.json.
package stubserver;

import static stubserver.StubServer.result;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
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
    }

    /** Adds the part's seed records to the store (once: records already there are kept). */
    static void loadSeed(Store store) {
        JSONObject seed;
        try (InputStream in = SearchStatisticsHandlers.class.getResourceAsStream("/stubserver/seed-search-statistics.json")) {
            if (in == null) {
                return;
            }
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        synchronized (store) {
            for (String name : seed.keySet()) {
                Object value = seed.get(name);
                if (value instanceof JSONArray) {
                    JSONArray target = store.collection(name);
                    if (target.length() == 0) {
                        JSONArray records = (JSONArray) value;
                        for (int i = 0; i < records.length(); i++) {
                            target.put(records.get(i));
                        }
                    }
                } else if (value instanceof JSONObject) {
                    JSONObject target = store.object(name);
                    JSONObject values = (JSONObject) value;
                    for (String key : values.keySet()) {
                        if (!target.has(key)) {
                            target.put(key, values.get(key));
                        }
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
        reply.put("allDocInProcessLate", row.getInt("inProcessLate"));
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
}
