// Part of the stand-in for the office back end: the calls of part "documents" (drive folders,
// linked documents, feedback, incoming network documents, document release, document types,
// digital signature settings, file upload). Replies have the shapes the app's converters read
// (Drives, DocConnects, DocConnectDatas, DocConnectShows, OtherInforDocConnects, DocTypes,
// DigitalSignatures, DigitalSignatureUpdates, TaskHandlings, AttachFileResponses).
// Its seed data is seed-documents.json, merged into the store when the part registers.
package stubserver;

import static stubserver.StubServer.HUB;
import static stubserver.StubServer.matches;
import static stubserver.StubServer.page;
import static stubserver.StubServer.result;
import static stubserver.StubServer.select;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class DocumentHandlers {

    private static final Logger LOG = Logger.getLogger(DocumentHandlers.class.getName());

    private static final String DRIVES = "documentDrives";
    private static final String DOC_CONNECTS = "documentDocConnects";
    private static final String LINKS = "documentDocConnectLinks";
    private static final String DOC_TYPES = "documentDocTypes";
    private static final String SIGNATURES = "documentDigitalSignatures";
    private static final String FEEDBACKS = "documentFeedbacks";
    private static final String NETWORK_TAKEN = "documentDocNetworkTaken";
    private static final String NETWORK_DELETED = "documentDocNetworkDeleted";
    private static final String RELEASES = "documentDocReleases";
    private static final String UPLOADS = "documentUploads";
    private static final String CONFIG = "documentConfig";

    /** The fields a linked-document search looks in. */
    private static final String[] DOC_TEXT = {"briefContent", "numberOfSymbol", "docNumberFull", "publishNumber", "docNumber"};

    private DocumentHandlers() {
    }

    public static void register(StubServer server) {
        loadSeed(server.store());
        server.getData("00", "000008", DocumentHandlers::driveFolder);
        server.getData("00", "000006", DocumentHandlers::signatureInfo);
        server.getData("00", "000011", DocumentHandlers::updateSignatureInfo);
        server.getData("02", "020024", DocumentHandlers::canAddDocConnect);
        server.getData("02", "020016", request -> docConnectPage(request, "receipt"));
        server.getData("02", "020019", request -> docConnectPage(request, "send"));
        server.getData("02", "020022", request -> docConnectPage(request, "local"));
        server.getData("02", "020015", request -> docConnectCountAndPage(request, "receipt"));
        server.getData("02", "020018", request -> docConnectCountAndPage(request, "send"));
        server.getData("02", "020021", request -> docConnectCountAndPage(request, "local"));
        server.getData("02", "020023", DocumentHandlers::saveDocConnects);
        server.getData("02", "020013", DocumentHandlers::cancelDocConnect);
        server.getData("02", "020001", DocumentHandlers::docTypes);
        server.getData("01", "010016", DocumentHandlers::feedback);
        server.getData("01", "010037", DocumentHandlers::takeDocNetwork);
        server.getData("01", "010038", DocumentHandlers::deleteDocNetwork);
        server.getData("01", "010028", DocumentHandlers::publishDocRelease);
        server.path(HUB + "upload-file", DocumentHandlers::uploadFile);
    }

    // ---- seed ----

    /**
     * Adds the part's seed (stubserver/seed-documents.json on the class path, else the file under
     * stubs/src/main/resources) to the store: its arrays are appended to the collections of the
     * same name, its objects merged into the settings of the same name.
     */
    private static void loadSeed(Store store) {
        JSONObject seed;
        try (InputStream in = DocumentHandlers.class.getResourceAsStream("/stubserver/seed-documents.json")) {
            if (in != null) {
                seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } else {
                Path path = Paths.get("stubs", "src", "main", "resources", "stubserver", "seed-documents.json");
                if (!Files.exists(path)) {
                    return;
                }
                seed = new JSONObject(Files.readString(path, StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            LOG.log(Level.WARNING, "Cannot read seed-documents.json", e);
            return;
        }
        synchronized (store) {
            for (String key : seed.keySet()) {
                Object value = seed.get(key);
                if (value instanceof JSONArray) {
                    JSONArray target = store.collection(key);
                    JSONArray items = (JSONArray) value;
                    for (int i = 0; i < items.length(); i++) {
                        target.put(items.get(i));
                    }
                } else if (value instanceof JSONObject) {
                    JSONObject target = store.object(key);
                    JSONObject values = (JSONObject) value;
                    for (String name : values.keySet()) {
                        target.put(name, values.get(name));
                    }
                }
            }
        }
    }

    private static String userName(Request request) {
        JSONObject user = request.user();
        return user == null ? null : user.optString("userName", user.optString("screenName", null));
    }

    private static JSONObject ok(Object data) {
        JSONObject reply = result(0, "");
        reply.put("data", data);
        return reply;
    }

    // ---- drive ----

    /**
     * The entries of one folder (data.folderId; 0 the top), start/end paged. Child counts are
     * counted from the store.
     */
    private static Reply driveFolder(Request request) {
        Store store = request.store();
        JSONObject data = request.data();
        long folderId = data.optLong("folderId", 0);
        List<JSONObject> items;
        synchronized (store) {
            items = select(store.collection(DRIVES), d -> d.optLong("folderParentId", 0) == folderId);
            for (JSONObject item : items) {
                long id = item.optLong("id");
                int folders = 0;
                int files = 0;
                for (JSONObject child : select(store.collection(DRIVES), d -> d.optLong("folderParentId", 0) == id)) {
                    if ("folder".equals(child.optString("type"))) {
                        folders++;
                    } else {
                        files++;
                    }
                }
                item.put("folderChildCount", folders);
                item.put("fileChildCount", files);
            }
        }
        return Reply.json(ok(new JSONArray(page(items, data))));
    }

    // ---- digital signature settings ----

    private static JSONObject signatureOf(Store store, String userName) {
        return userName == null ? null : store.find(SIGNATURES, "userName", userName);
    }

    /** The calling user's signature settings (DigitalSignatures.data). */
    private static Reply signatureInfo(Request request) {
        Store store = request.store();
        synchronized (store) {
            JSONObject signature = signatureOf(store, userName(request));
            if (signature == null) {
                return Reply.code(-1, "Chưa có cấu hình chữ ký số");
            }
            JSONObject copy = new JSONObject(signature.toMap());
            copy.remove("userName");
            return Reply.json(ok(copy));
        }
    }

    /** Saves the sizes (and the file id) of the calling user's signature; data is true. */
    private static Reply updateSignatureInfo(Request request) {
        Store store = request.store();
        JSONObject data = request.data();
        String user = userName(request);
        if (user == null) {
            return Reply.json(result(-1, "Chưa đăng nhập").put("data", false));
        }
        synchronized (store) {
            JSONObject signature = signatureOf(store, user);
            if (signature == null) {
                signature = store.add(SIGNATURES, new JSONObject().put("userName", user));
            }
            for (String key : new String[] {"widthImageSign", "heightImageSign", "widthImageInitialSign", "heightImageInitialSign"}) {
                if (data.has(key)) {
                    signature.put(key, data.optInt(key));
                }
            }
            if (data.has("fileId")) {
                signature.put("fileId", data.opt("fileId"));
            }
        }
        return Reply.json(ok(true));
    }

    // ---- linked documents ----

    /** Whether the user may link documents (DocConnectShows.data), from the part's settings. */
    private static Reply canAddDocConnect(Request request) {
        return Reply.json(ok(request.store().object(CONFIG).optBoolean("canAddDocConnect", false)));
    }

    /** The documents of one kind that match the search data, not yet linked to the object. */
    private static List<JSONObject> docConnects(Request request, String kind) {
        Store store = request.store();
        JSONObject data = request.data();
        String keywords = data.optString("keywords", "");
        long docTypeId = data.optLong("docTypeId", 0);
        String objectId = data.optString("objectId", "");
        String objectType = data.optString("objectType", "");
        String brief = data.optString("briefContent", "");
        synchronized (store) {
            List<JSONObject> linked = select(store.collection(LINKS),
                    l -> l.optString("objectId").equals(objectId) && l.optString("objectType").equals(objectType)
                            && kind.equals(l.optString("kind")));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject doc : select(store.collection(DOC_CONNECTS), d -> kind.equals(d.optString("kind")))) {
                if (!matches(doc, keywords, DOC_TEXT) || !matches(doc, brief, "briefContent")) {
                    continue;
                }
                if (docTypeId > 0 && doc.optLong("docTypeId") != docTypeId) {
                    continue;
                }
                boolean isLinked = false;
                for (JSONObject link : linked) {
                    if (link.optLong("docId") == doc.optLong("id")) {
                        isLinked = true;
                    }
                }
                if (!isLinked) {
                    doc.remove("kind");
                    doc.remove("docTypeId");
                    items.add(doc);
                }
            }
            return items;
        }
    }

    /** One page of documents (DocConnects.data). */
    private static Reply docConnectPage(Request request, String kind) {
        return Reply.json(ok(new JSONArray(page(docConnects(request, kind), request.data()))));
    }

    /** The count and the first page (DocConnectDatas.data = {count, documents}). */
    private static Reply docConnectCountAndPage(Request request, String kind) {
        List<JSONObject> items = docConnects(request, kind);
        JSONObject data = new JSONObject();
        data.put("count", items.size());
        data.put("documents", new JSONArray(page(items, request.data())));
        return Reply.json(ok(data));
    }

    /** Links the chosen documents to the object; data is the number of new links. */
    private static Reply saveDocConnects(Request request) {
        Store store = request.store();
        JSONObject data = request.data();
        int added = 0;
        synchronized (store) {
            String[][] kinds = {{"docReceipts", "receipt"}, {"docSends", "send"}, {"docLocals", "local"}};
            for (String[] kind : kinds) {
                JSONArray ids = data.optJSONArray(kind[0]);
                if (ids == null) {
                    continue;
                }
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject link = new JSONObject();
                    link.put("objectId", data.optString("objectId"));
                    link.put("objectType", data.optString("objectType"));
                    link.put("kind", kind[1]);
                    link.put("docId", ids.optLong(i));
                    link.put("creator", userName(request));
                    link.put("createDateTime", System.currentTimeMillis());
                    store.add(LINKS, link);
                    added++;
                }
            }
        }
        return Reply.json(ok(added));
    }

    /** Removes one link (data.docConnectId); data is the number removed. */
    private static Reply cancelDocConnect(Request request) {
        int removed = request.store().remove(LINKS, "id", request.data().opt("docConnectId"));
        if (removed == 0) {
            return Reply.json(result(-1, "Không tìm thấy liên kết").put("data", 0));
        }
        return Reply.json(ok(removed));
    }

    // ---- document types ----

    /** The document types (DocTypes.data), filtered by data.keywords when given. */
    private static Reply docTypes(Request request) {
        String keywords = request.data().optString("keywords", "");
        List<JSONObject> items = select(request.store().collection(DOC_TYPES), t -> matches(t, keywords, "name"));
        return Reply.json(ok(new JSONArray(items)));
    }

    // ---- task-side writes of this part (TaskHandlings reads code) ----

    private static Reply record(Request request, String collection) {
        JSONObject entry = new JSONObject(request.data().toMap());
        entry.put("user", userName(request));
        entry.put("createDateTime", System.currentTimeMillis());
        JSONObject saved = request.store().add(collection, entry);
        return Reply.json(ok(saved.opt("id")));
    }

    /** Feedback on a job (data.jobId, data.content); empty content is refused. */
    private static Reply feedback(Request request) {
        if (request.data().optString("content", "").isBlank()) {
            return Reply.code(-1, "Nội dung phản hồi trống");
        }
        return record(request, FEEDBACKS);
    }

    /** Takes an incoming network document into a book (data.jobId, docBookId, docNumber...). */
    private static Reply takeDocNetwork(Request request) {
        if (!request.data().has("jobId")) {
            return Reply.code(-1, "Thiếu văn bản");
        }
        return record(request, NETWORK_TAKEN);
    }

    /** Refuses an incoming network document (data.jobId, data.reason). */
    private static Reply deleteDocNetwork(Request request) {
        if (request.data().optString("reason", "").isBlank()) {
            return Reply.code(-1, "Thiếu lý do");
        }
        return record(request, NETWORK_DELETED);
    }

    /** Releases a document (data.jobId, publishNumberFull, destinations...). */
    private static Reply publishDocRelease(Request request) {
        if (!request.data().has("jobId")) {
            return Reply.code(-1, "Thiếu văn bản");
        }
        return record(request, RELEASES);
    }

    // ---- upload ----

    /**
     * Stores the uploaded files ({files: [{name, extension, size, base64}]}) and answers
     * {code, list: [AttachFileResponse]}.
     */
    private static Reply uploadFile(Request request) {
        JSONArray files = request.body().optJSONArray("files");
        if (files == null || files.length() == 0) {
            return Reply.code(-1, "Không có tệp");
        }
        Store store = request.store();
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.optJSONObject(i);
                if (file == null) {
                    continue;
                }
                JSONObject saved = store.add(UPLOADS, new JSONObject()
                        .put("name", file.optString("name"))
                        .put("extension", file.optString("extension"))
                        .put("size", file.optInt("size"))
                        .put("base64", file.optString("base64"))
                        .put("user", userName(request)));
                String url = request.baseUrl() + HUB + "upload-file?id=" + saved.opt("id");
                JSONObject response = new JSONObject();
                response.put("id", saved.optInt("id"));
                response.put("name", saved.optString("name"));
                response.put("extension", saved.optString("extension"));
                response.put("size", saved.optInt("size"));
                response.put("url", url);
                response.put("thumbnailUrl", url);
                response.put("deleteUrl", url);
                response.put("deleteType", "DELETE");
                list.put(response);
            }
        }
        JSONObject reply = result(0, "");
        reply.put("list", list);
        return Reply.json(reply);
    }
}
