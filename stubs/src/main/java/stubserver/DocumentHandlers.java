// Part of the stand-in for the office back end: the calls of part "documents" (drive folders,
// linked documents, feedback, incoming network documents, document release, document types and books,
// digital signature settings, file upload, the PDF files: download, pages for the viewer, signing,
// notes; commands on a profile). Replies have the shapes the app's converters read (Drives,
// DocConnects, DocConnectDatas, DocConnectShows, OtherInforDocConnects, DocTypes,
// DigitalSignatures, DigitalSignatureUpdates, TaskHandlings, AttachFileResponses, Displays,
// UpdateDisplays, FileDigitalSignatures, DocNetworks, DocNetworkNumbers, DocReleases, SignalJobs).
// Its seed data is seed-documents.json, merged into the store when the part registers; the
// PDFs of its files are made from their text lines at start (DocumentPdf).
package stubserver;

import static stubserver.StubServer.HUB;
import static stubserver.StubServer.matches;
import static stubserver.StubServer.page;
import static stubserver.StubServer.result;
import static stubserver.StubServer.select;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.UnaryOperator;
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
    private static final String DOC_BOOKS = "documentDocBooks";
    private static final String SIGNATURES = "documentDigitalSignatures";
    private static final String FEEDBACKS = "documentFeedbacks";
    private static final String NETWORK_TAKEN = "documentDocNetworkTaken";
    private static final String NETWORK_DELETED = "documentDocNetworkDeleted";
    private static final String RELEASES = "documentDocReleases";
    private static final String UPLOADS = "documentUploads";
    private static final String CONFIG = "documentConfig";
    private static final String FILES = "documentFiles";
    private static final String TASK_FILES = "documentTaskAttachments";
    private static final String NETWORKS = "documentDocNetworks";
    private static final String RELEASE_DRAFTS = "documentReleaseDrafts";
    private static final String SIGNINGS = "documentSignings";
    private static final String TASK_ACTIONS = "documentTaskActions";
    private static final String HANDLE_WAY_CHANGES = "documentHandleWayChanges";
    private static final String TEXT_SAVES = "documentTextSaves";
    /** The path a stored file is downloaded from, followed by its fileEntryId. */
    static final String FILE_PATH = "/documents/file/";

    /** The fields a linked-document search looks in. */
    private static final String[] DOC_TEXT = {"briefContent", "numberOfSymbol", "docNumberFull", "publishNumber", "docNumber"};

    private DocumentHandlers() {
    }

    public static void register(StubServer server) {
        loadSeed(server.store());
        prepareFiles(server);
        server.getData("00", "000003", DocumentHandlers::pdfPages);
        server.getData("00", "000007", DocumentHandlers::signFile);
        server.getData("02", "020111", DocumentHandlers::docNetwork);
        server.getData("02", "020112", DocumentHandlers::docNetworkNumber);
        server.getData("02", "020210", DocumentHandlers::docReleaseInfo);
        server.path(HUB + "generate-image-pdf", DocumentHandlers::pdfPages);
        server.path(HUB + "view-image-pdf", DocumentHandlers::pdfPageImage);
        server.path(HUB + "update-page-pdf", DocumentHandlers::pdfNotes);
        server.path(HUB + "add-command", DocumentHandlers::addCommand);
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
        server.getData("02", "020004", DocumentHandlers::docBooks);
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
        store.addSeed(StubServer.partSeed("seed-documents.json"), false, UnaryOperator.identity());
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
     * The entries of one folder (data.folderId; 0 the top), start/end paged (an end of -1, as
     * the drive screen sends: all). Child counts are counted from the store.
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
        if (data.optInt("end", -1) < 0) {
            return Reply.json(ok(new JSONArray(items)));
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

    /**
     * Saves the sizes of the calling user's signature and, given the id of an uploaded image
     * (data.fileId), makes that image the signature; data is true.
     */
    private static Reply updateSignatureInfo(Request request) {
        Store store = request.store();
        JSONObject data = request.data();
        String user = userName(request);
        if (user == null) {
            return Reply.json(result(-1, "Chưa đăng nhập").put("data", false));
        }
        synchronized (store) {
            JSONObject upload = null;
            if (data.optLong("fileId") > 0) {
                upload = store.findById(UPLOADS, data.optLong("fileId"));
                if (upload == null) {
                    return Reply.json(result(-1, "Không tìm thấy tệp chữ ký").put("data", false));
                }
            }
            JSONObject signature = signatureOf(store, user);
            if (signature == null) {
                signature = store.add(SIGNATURES, new JSONObject().put("userName", user));
            }
            for (String key : new String[] {"widthImageSign", "heightImageSign", "widthImageInitialSign", "heightImageInitialSign"}) {
                if (data.has(key)) {
                    signature.put(key, data.optInt(key));
                }
            }
            if (upload != null) {
                signature.put("fileId", upload.optLong("id"));
                signature.put("fileName", upload.optString("name"));
                signature.put("contentFileBase64", upload.optString("base64"));
            }
        }
        return Reply.json(ok(true));
    }

    // ---- linked documents ----

    /** Whether the user may link documents (DocConnectShows.data), from the part's settings. */
    private static Reply canAddDocConnect(Request request) {
        return Reply.json(ok(request.store().object(CONFIG).optBoolean("canAddDocConnect", false)));
    }

    /** The text fields of a linked-document filter, each matched in the field of that name. */
    private static final String[] FILTER_TEXT = {"docNumberFull", "numberOfSymbol", "publishNumber", "docNumber"};

    /**
     * The documents of one kind that match the search data (keywords, and the filter object's
     * type, brief content and numbers), not yet linked to the object.
     */
    private static List<JSONObject> docConnects(Request request, String kind) {
        Store store = request.store();
        JSONObject data = request.data();
        JSONObject filter = data.optJSONObject("filter", new JSONObject());
        String keywords = data.optString("keywords", "");
        long docTypeId = filter.optLong("docTypeId", 0);
        String objectId = data.optString("objectId", "");
        String objectType = data.optString("objectType", "");
        String brief = filter.optString("briefContent", "");
        synchronized (store) {
            List<JSONObject> linked = select(store.collection(LINKS),
                    l -> l.optString("objectId").equals(objectId) && l.optString("objectType").equals(objectType)
                            && kind.equals(l.optString("kind")));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject doc : select(store.collection(DOC_CONNECTS), d -> kind.equals(d.optString("kind")))) {
                if (!matches(doc, keywords, DOC_TEXT) || !matches(doc, brief, "briefContent")) {
                    continue;
                }
                boolean numbersMatch = true;
                for (String field : FILTER_TEXT) {
                    if (!matches(doc, filter.optString(field, ""), field)) {
                        numbersMatch = false;
                    }
                }
                if (!numbersMatch) {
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

    /**
     * The document types (DocTypes.data), filtered by data.keywords when given; with a
     * data.docBookId, only the types its book keeps (the book's docTypeIds).
     */
    private static Reply docTypes(Request request) {
        String keywords = request.data().optString("keywords", "");
        long docBookId = request.data().optLong("docBookId", -1);
        JSONObject book = docBookId > 0 ? request.store().findById(DOC_BOOKS, docBookId) : null;
        List<String> ofBook = book == null ? List.of()
                : book.optJSONArray("docTypeIds", new JSONArray()).toList().stream().map(String::valueOf).toList();
        List<JSONObject> items = select(request.store().collection(DOC_TYPES), t -> matches(t, keywords, "name")
                && (docBookId <= 0 || ofBook.contains(String.valueOf(t.opt("id")))));
        return Reply.json(ok(new JSONArray(items)));
    }

    /**
     * The document books of one kind (data.type: 0 incoming, 1 outgoing) as DocTypes.data,
     * filtered by data.keywords, at most data.rowPerPage of them (-1: all).
     */
    private static Reply docBooks(Request request) {
        JSONObject data = request.data();
        String keywords = data.optString("keywords", "");
        int type = data.optInt("type", 0);
        int rowPerPage = data.optInt("rowPerPage", -1);
        JSONArray books = new JSONArray();
        for (JSONObject book : select(request.store().collection(DOC_BOOKS),
                b -> b.optInt("type") == type && matches(b, keywords, "name"))) {
            if (rowPerPage >= 0 && books.length() >= rowPerPage) {
                break;
            }
            books.put(new JSONObject().put("id", book.optLong("id")).put("name", book.optString("name")));
        }
        return Reply.json(ok(books));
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

    /**
     * Takes an incoming network document into a book (data.jobId, docBookId, docNumber...); it
     * leaves the job's pending network documents.
     */
    private static Reply takeDocNetwork(Request request) {
        if (!request.data().has("jobId")) {
            return Reply.code(-1, "Thiếu văn bản");
        }
        request.store().remove(NETWORKS, "jobId", request.data().optLong("jobId"));
        dropActions(request.store(), request.data().optLong("jobId"), 26, 27);
        return record(request, NETWORK_TAKEN);
    }

    /** Refuses an incoming network document (data.jobId, data.reason); it leaves the pending ones. */
    private static Reply deleteDocNetwork(Request request) {
        if (request.data().optString("reason", "").isBlank()) {
            return Reply.code(-1, "Thiếu lý do");
        }
        request.store().remove(NETWORKS, "jobId", request.data().optLong("jobId"));
        dropActions(request.store(), request.data().optLong("jobId"), 26, 27);
        return record(request, NETWORK_DELETED);
    }

    /**
     * The job no longer offers the actions of these transition types (a network document: 26 take,
     * 27 refuse; a release: 18).
     */
    private static void dropActions(Store store, long jobId, int... types) {
        synchronized (store) {
            JSONObject task = store.findById("tasks", jobId);
            JSONArray actions = task == null ? new JSONArray() : task.optJSONArray("actions", new JSONArray());
            for (int i = actions.length() - 1; i >= 0; i--) {
                JSONObject transition = store.findById("workflowTransitions", actions.get(i));
                int type = transition == null ? 0 : transition.optInt("type");
                for (int dropped : types) {
                    if (type == dropped) {
                        actions.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Releases a document (data.jobId, publishNumberFull, destinations...): the job no longer
     * offers the release, and its history records the step with the number given.
     */
    private static Reply publishDocRelease(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.invalidSession();
        }
        if (!request.data().has("jobId")) {
            return Reply.code(-1, "Thiếu văn bản");
        }
        if (request.data().optLong("docBookId", -1) <= 0) {
            return Reply.code(-1, "Chưa chọn sổ văn bản");
        }
        Store store = request.store();
        long jobId = request.data().optLong("jobId");
        dropActions(store, jobId, 18);
        synchronized (store) {
            JSONObject task = store.findById("tasks", jobId);
            if (task != null) {
                TaskHandlers.addHistory(task, TaskHandlers.step(store, user, "Phát hành văn bản",
                        request.data().optString("publishNumberFull"), true));
            }
        }
        return record(request, RELEASES);
    }

    // ---- files: PDFs made at start, download, pages for the viewer, signing, notes ----

    /**
     * Makes the PDF of each seeded file that has none (from its title and page lines), gives each
     * file its download path, a signature image to each seeded signature that has none, and
     * joins the seeded attachments and actions (release, network) to their tasks.
     */
    private static void prepareFiles(StubServer server) {
        Store store = server.store();
        synchronized (store) {
            JSONArray files = store.collection(FILES);
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                try {
                    if (!file.has("base64")) {
                        byte[] pdf = DocumentPdf.make(file.optString("title", file.optString("name")),
                                file.optJSONArray("pages", new JSONArray().put(new JSONArray())));
                        file.put("base64", Base64.getEncoder().encodeToString(pdf));
                        file.remove("pages");
                    }
                    file.put("version", file.optInt("version", 1));
                    file.put("size", bytesOf(file).length);
                } catch (IOException e) {
                    LOG.log(Level.WARNING, "Cannot make file " + file.opt("fileEntryId"), e);
                }
                long fileEntryId = file.optLong("fileEntryId");
                file.put("url", FILE_PATH + fileEntryId);
                server.path(FILE_PATH + fileEntryId, request -> download(request, fileEntryId));
            }
            JSONArray signatures = store.collection(SIGNATURES);
            for (int i = 0; i < signatures.length(); i++) {
                JSONObject signature = signatures.getJSONObject(i);
                if (signature.optString("contentFileBase64").isEmpty()) {
                    try {
                        byte[] png = DocumentPdf.signatureImage(signature.optString("fullName"),
                                signature.optInt("widthImageSign", 120), signature.optInt("heightImageSign", 60));
                        signature.put("contentFileBase64", Base64.getEncoder().encodeToString(png));
                        signature.put("fileName", "chu-ky-" + signature.optString("userName") + ".png");
                    } catch (IOException e) {
                        LOG.log(Level.WARNING, "Cannot make a signature image", e);
                    }
                }
            }
            JSONArray links = store.collection(TASK_FILES);
            for (int i = 0; i < links.length(); i++) {
                JSONObject link = links.getJSONObject(i);
                JSONObject task = store.findById("tasks", link.opt("taskId"));
                JSONObject attach = attachFile(store, link.optLong("fileEntryId"));
                if (task != null && attach != null) {
                    attach.put("objectId", task.optLong("id"));
                    attach.put("resourceCodeId", task.optLong("resourceCodeId"));
                    JSONArray list = task.optJSONArray("attachFile");
                    if (list == null) {
                        list = new JSONArray();
                        task.put("attachFile", list);
                    }
                    list.put(attach);
                }
            }
            JSONArray actions = store.collection(TASK_ACTIONS);
            for (int i = 0; i < actions.length(); i++) {
                JSONObject entry = actions.getJSONObject(i);
                JSONObject task = store.findById("tasks", entry.opt("taskId"));
                JSONArray ids = entry.optJSONArray("actions");
                if (task != null && ids != null) {
                    JSONArray list = task.optJSONArray("actions");
                    if (list == null) {
                        list = new JSONArray();
                        task.put("actions", list);
                    }
                    for (int k = 0; k < ids.length(); k++) {
                        list.put(ids.get(k));
                    }
                }
            }
        }
    }

    private static byte[] bytesOf(JSONObject file) {
        return Base64.getDecoder().decode(file.optString("base64"));
    }

    private static JSONObject file(Store store, long fileEntryId) {
        return store.find(FILES, "fileEntryId", fileEntryId);
    }

    /** A stored file as the app's AttachFile reads it, or null. */
    private static JSONObject attachFile(Store store, long fileEntryId) {
        JSONObject file = file(store, fileEntryId);
        if (file == null) {
            return null;
        }
        JSONObject attach = new JSONObject();
        attach.put("id", String.valueOf(fileEntryId));
        attach.put("fileEntryId", fileEntryId);
        attach.put("name", file.optString("name"));
        attach.put("type", file.optString("type", "pdf"));
        attach.put("size", file.optLong("size"));
        attach.put("url", file.optString("url"));
        attach.put("screenName", file.optString("screenName"));
        attach.put("userName", file.optString("screenName"));
        attach.put("createDateTime", file.optLong("createDateTime"));
        attach.put("digitalSignature", file.optBoolean("digitalSignature"));
        attach.put("crcValue", file.optInt("version"));
        return attach;
    }

    private static List<JSONObject> attachFiles(Store store, JSONArray fileEntryIds) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; fileEntryIds != null && i < fileEntryIds.length(); i++) {
            JSONObject attach = attachFile(store, fileEntryIds.optLong(i));
            if (attach != null) {
                list.add(attach);
            }
        }
        return list;
    }

    /** The file's bytes, for a signed-in caller. */
    private static Reply download(Request request, long fileEntryId) {
        if (request.user() == null) {
            return Reply.status(401, "{\"code\":-1,\"status\":-1,\"message\":\"Chưa đăng nhập\"}");
        }
        Store store = request.store();
        synchronized (store) {
            JSONObject file = file(store, fileEntryId);
            return file == null ? Reply.notFound() : Reply.bytes(bytesOf(file), "application/pdf");
        }
    }

    /** The fields of a call: the data of a get-data call, else the body itself. */
    private static JSONObject fields(Request request) {
        return request.body().has("module") ? request.data() : request.body();
    }

    /**
     * The pages of a file (Displays.data: imagePage from 0, imageVersion, imageCRC, imageSize,
     * imageType, and the file's signature places on that page, in pixels at the asked scale when
     * digitalSignature is asked).
     */
    private static Reply pdfPages(Request request) throws IOException {
        JSONObject fields = fields(request);
        if (request.user() == null) {
            return Reply.code(-1, "Chưa đăng nhập");
        }
        Store store = request.store();
        float scale = (float) fields.optDouble("scale", 1);
        boolean withPlaces = fields.optBoolean("digitalSignature");
        synchronized (store) {
            JSONObject file = file(store, fields.optLong("fileEntryId"));
            if (file == null) {
                return Reply.code(-1, "Không tìm thấy tệp");
            }
            byte[] pdf = bytesOf(file);
            int pages = DocumentPdf.pageCount(pdf);
            JSONArray places = file.optJSONArray("signaturePositions", new JSONArray());
            JSONArray data = new JSONArray();
            for (int page = 0; page < pages; page++) {
                JSONObject item = new JSONObject();
                item.put("imagePage", page);
                item.put("imageVersion", String.valueOf(file.optInt("version")));
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(pdf);
                item.put("imageCRC", crc.getValue() + page);
                item.put("imageSize", pdf.length);
                item.put("imageType", "png");
                JSONArray points = new JSONArray();
                for (int i = 0; withPlaces && i < places.length(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    if (place.optInt("page") == page) {
                        points.put(new JSONObject().put("cx", place.optDouble("x") * scale).put("cy", place.optDouble("y") * scale));
                    }
                }
                item.put("positionSignatures", points);
                data.put(item);
            }
            return Reply.json(ok(data));
        }
    }

    /** One page of a file as a PNG (imagePage from 0, at 72 * scale dots per inch). */
    private static Reply pdfPageImage(Request request) throws IOException {
        JSONObject body = request.body();
        if (request.user() == null) {
            return Reply.status(401, "{\"code\":-1,\"status\":-1,\"message\":\"Chưa đăng nhập\"}");
        }
        byte[] pdf;
        synchronized (request.store()) {
            JSONObject file = file(request.store(), body.optLong("fileEntryId"));
            if (file == null) {
                return Reply.notFound();
            }
            pdf = bytesOf(file);
        }
        int page = body.optInt("imagePage");
        if (page < 0 || page >= DocumentPdf.pageCount(pdf)) {
            return Reply.notFound();
        }
        return Reply.bytes(DocumentPdf.render(pdf, page, (float) body.optDouble("scale", 1)), "image/png");
    }

    /**
     * Draws the viewer's strokes and text notes into the file; code 1 when saved, code 0 when
     * refused (the viewer reads only replies with code 0 or 1, and tells 0 as a failure).
     */
    private static Reply pdfNotes(Request request) throws IOException {
        JSONObject body = request.body();
        if (request.user() == null) {
            return Reply.code(0, "Chưa đăng nhập");
        }
        JSONArray strokes = body.optJSONArray("drawingNotes", new JSONArray());
        JSONArray texts = body.optJSONArray("textNotes", new JSONArray());
        if (strokes.isEmpty() && texts.isEmpty()) {
            return Reply.code(0, "Không có ghi chú");
        }
        Store store = request.store();
        synchronized (store) {
            JSONObject file = file(store, body.optLong("fileEntryId"));
            if (file == null) {
                return Reply.code(0, "Không tìm thấy tệp");
            }
            byte[] pdf = DocumentPdf.drawNotes(bytesOf(file), strokes, texts);
            file.put("base64", Base64.getEncoder().encodeToString(pdf));
            file.put("size", pdf.length);
            file.put("version", file.optInt("version") + 1);
            file.put("notes", file.optInt("notes") + strokes.length() + texts.length());
        }
        return Reply.json(result(1, "Đã lưu ghi chú").put("data", ""));
    }

    /**
     * Places the caller's signature image on page numPage (from 1) of the file, centred on
     * (cx, cy) in points from the top left; a fast signing goes to the page's lower right.
     * FileDigitalSignatures.data is true when signed.
     */
    private static Reply signFile(Request request) throws IOException {
        JSONObject data = request.data();
        String user = userName(request);
        if (user == null) {
            return Reply.json(result(-1, "Chưa đăng nhập").put("data", false));
        }
        Store store = request.store();
        synchronized (store) {
            JSONObject signature = signatureOf(store, user);
            if (signature == null || signature.optString("contentFileBase64").isEmpty()) {
                return Reply.json(result(-1, "Chưa có cấu hình chữ ký số").put("data", false));
            }
            JSONObject file = file(store, data.optLong("fileEntryId"));
            if (file == null) {
                return Reply.json(result(-1, "Không tìm thấy tệp").put("data", false));
            }
            byte[] pdf = bytesOf(file);
            int page = data.optInt("numPage", 1);
            if (page < 1 || page > DocumentPdf.pageCount(pdf)) {
                return Reply.json(result(-1, "Không có trang " + page).put("data", false));
            }
            boolean initial = data.optBoolean("initialSign");
            float width = signature.optInt(initial ? "widthImageInitialSign" : "widthImageSign", 120);
            float height = signature.optInt(initial ? "heightImageInitialSign" : "heightImageSign", 60);
            float cx = Float.parseFloat(data.optString("cx", "0"));
            float cy = Float.parseFloat(data.optString("cy", "0"));
            if (data.optBoolean("fastSign")) {
                cx = 595 - 60 - width / 2;
                cy = 842 - 80 - height / 2;
            }
            byte[] signed = DocumentPdf.placeImage(pdf, Base64.getDecoder().decode(signature.optString("contentFileBase64")),
                    page - 1, cx, cy, width, height);
            file.put("base64", Base64.getEncoder().encodeToString(signed));
            file.put("size", signed.length);
            file.put("version", file.optInt("version") + 1);
            store.add(SIGNINGS, new JSONObject().put("fileEntryId", file.optLong("fileEntryId")).put("user", user)
                    .put("page", page).put("cx", cx).put("cy", cy).put("fastSign", data.optBoolean("fastSign"))
                    .put("createDateTime", System.currentTimeMillis()));
        }
        return Reply.json(result(0, "Ký số thành công").put("data", true));
    }

    // ---- document network and release ----

    /** The original of an incoming network document of a job (DocNetworks.data). */
    private static Reply docNetwork(Request request) {
        Store store = request.store();
        synchronized (store) {
            JSONObject network = store.find(NETWORKS, "jobId", request.data().optLong("jobId"));
            if (network == null) {
                return Reply.code(-1, "Không có văn bản liên thông");
            }
            JSONObject data = new JSONObject();
            data.put("publishDateTime", network.optLong("publishDateTime"));
            data.put("receiveDateTime", network.optLong("receiveDateTime"));
            data.put("contactName", network.optString("contactName"));
            data.put("signer", network.optString("signer"));
            data.put("attachFiles", new JSONArray(attachFiles(store, network.optJSONArray("fileEntryIds"))));
            return Reply.json(ok(data));
        }
    }

    /** The symbol of a document type: its own, else the initials of its name. */
    private static String symbolOf(Store store, long docTypeId) {
        JSONObject type = store.findById(DOC_TYPES, docTypeId);
        if (type == null) {
            return "";
        }
        if (type.has("symbol")) {
            return type.optString("symbol");
        }
        StringBuilder initials = new StringBuilder();
        for (String word : DocumentPdf.plain(type.optString("name")).split("\\s+")) {
            if (!word.isEmpty()) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }

    /**
     * The next number of a book and year (DocNetworkNumbers.data): one more than the documents
     * already taken into that book in that year.
     */
    private static Reply docNetworkNumber(Request request) {
        JSONObject data = request.data();
        long docBookId = data.optLong("docBookId");
        int bookYear = data.optInt("bookYear");
        if (docBookId <= 0) {
            return Reply.code(-1, "Chưa chọn sổ văn bản");
        }
        Store store = request.store();
        synchronized (store) {
            int taken = select(store.collection(NETWORK_TAKEN),
                    t -> t.optLong("docBookId") == docBookId && t.optInt("bookYear") == bookYear).size();
            long number = taken + 1;
            String symbol = symbolOf(store, data.optLong("docTypeId"));
            JSONObject result = new JSONObject();
            result.put("docNumber", number);
            result.put("docSymbol", symbol);
            result.put("docNumberFull", symbol.isEmpty() ? String.valueOf(number) : number + "/" + symbol);
            result.put("docCounterId", docBookId);
            return Reply.json(ok(result));
        }
    }

    /**
     * The release draft of a job (DocReleases.data), its number one more than the documents
     * already released from its book.
     */
    private static Reply docReleaseInfo(Request request) {
        Store store = request.store();
        synchronized (store) {
            JSONObject draft = store.find(RELEASE_DRAFTS, "jobId", request.data().optLong("jobId"));
            if (draft == null) {
                return Reply.code(-1, "Không có văn bản phát hành");
            }
            JSONObject data = new JSONObject(draft.toMap());
            data.remove("jobId");
            data.remove("fileEntryIds");
            long bookId = draft.optJSONObject("docBook", new JSONObject()).optLong("id");
            int released = select(store.collection(RELEASES), r -> r.optLong("docBookId") == bookId).size();
            long number = released + 1;
            data.put("publishNumber", String.valueOf(number));
            data.put("publishNumberFull", number + "/" + draft.optString("publishSymbol"));
            data.put("publishCounterId", bookId);
            data.put("attachFiles", new JSONArray(attachFiles(store, draft.optJSONArray("fileEntryIds"))));
            return Reply.json(ok(data));
        }
    }

    // ---- commands on a profile and its exchanges ----

    /**
     * A command on an ISO profile or job (code, content) becomes an exchange of that record, the
     * "exchanges" that get-exchange (SearchStatisticsHandlers) reads; code 1 when saved.
     */
    private static Reply addCommand(Request request) {
        JSONObject user = request.user();
        if (user == null) {
            return Reply.code(-1, "Chưa đăng nhập");
        }
        JSONObject body = request.body();
        if (body.optString("content").isBlank()) {
            return Reply.code(-1, "Thiếu nội dung chỉ đạo");
        }
        Store store = request.store();
        synchronized (store) {
            JSONObject record = store.find(SearchStatisticsHandlers.ISO, "code", body.optString("code"));
            if (record == null) {
                record = store.find(SearchStatisticsHandlers.JOBS, "code", body.optString("code"));
            }
            if (record == null) {
                return Reply.code(-1, "Không tìm thấy hồ sơ");
            }
            JSONArray exchanges = record.optJSONArray("exchanges");
            if (exchanges == null) {
                exchanges = new JSONArray();
                record.put("exchanges", exchanges);
            }
            exchanges.put(new JSONObject().put("fullName", TaskHandlers.fullName(user)).put("content", body.optString("content"))
                    .put("time", body.optLong("createTime", System.currentTimeMillis())));
        }
        return Reply.code(1, "Thành công");
    }

    // ---- other info of a task (read by the task detail, 010004 of TaskHandlers) ----

    private static String date(long millis) {
        return millis <= 0 ? "" : java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")
                .format(java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()));
    }

    private static String userFullName(Store store, String userName) {
        JSONObject user = userName == null ? null : store.findUser(userName);
        return user == null ? (userName == null ? "" : userName) : TaskHandlers.fullName(user);
    }

    private static String docTypeName(Store store, long docTypeId) {
        JSONObject type = store.findById(DOC_TYPES, docTypeId);
        return type == null ? "" : type.optString("name");
    }

    /**
     * The other info of a task (OtherInfor): its linked documents by kind, the feedback sent on
     * it, its handling-way changes and its saved texts, all from the store.
     */
    public static JSONObject otherInfo(Store store, long objectId) {
        synchronized (store) {
            JSONArray receipts = new JSONArray();
            JSONArray sends = new JSONArray();
            JSONArray locals = new JSONArray();
            for (JSONObject link : select(store.collection(LINKS), l -> l.optLong("objectId") == objectId)) {
                JSONObject doc = store.findById(DOC_CONNECTS, link.optLong("docId"));
                if (doc == null) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("documentType", docTypeName(store, doc.optLong("docTypeId")));
                item.put("briefContent", doc.optString("briefContent"));
                item.put("briefContentFull", doc.optString("briefContent"));
                item.put("attachFile", new JSONArray());
                item.put("connecter", userFullName(store, link.optString("creator", null)));
                item.put("docConnectId", link.optLong("id"));
                item.put("detailType", doc.optInt("detailType"));
                item.put("delete", true);
                switch (link.optString("kind")) {
                    case "receipt":
                        item.put("docReceiptId", doc.optLong("id"));
                        item.put("numberOfSymbol", doc.optString("numberOfSymbol"));
                        item.put("docNumberFull", doc.optString("docNumberFull"));
                        item.put("publishDate", date(doc.optLong("receiveDateTime")));
                        receipts.put(item);
                        break;
                    case "send":
                        item.put("docSendId", doc.optLong("id"));
                        item.put("publishNumber", doc.optString("publishNumber"));
                        item.put("publishDate", date(doc.optLong("publishDateTime")));
                        item.put("signerName", doc.optString("publishSignerName"));
                        sends.put(item);
                        break;
                    default:
                        item.put("docLocalId", doc.optLong("id"));
                        item.put("docNumber", doc.optString("docNumber"));
                        item.put("signerName", doc.optString("editorName"));
                        item.put("createDateDoc", date(doc.optLong("createDateTime")));
                        locals.put(item);
                        break;
                }
            }
            JSONArray feedbacks = new JSONArray();
            for (JSONObject feedback : select(store.collection(FEEDBACKS), f -> f.optLong("jobId") == objectId)) {
                JSONObject user = store.findUser(feedback.optString("user"));
                JSONObject unit = user == null ? null : store.findById("units", user.opt("unitId"));
                feedbacks.put(new JSONObject().put("userName", userFullName(store, feedback.optString("user", null)))
                        .put("createDate", date(feedback.optLong("createDateTime")))
                        .put("organizationName", unit == null ? "" : unit.optString("name"))
                        .put("content", feedback.optString("content")).put("attachFile", new JSONArray()));
            }
            JSONArray changes = new JSONArray();
            for (JSONObject change : select(store.collection(HANDLE_WAY_CHANGES), c -> c.optLong("taskId") == objectId)) {
                changes.put(new JSONObject().put("userChange", change.optString("userChange"))
                        .put("changeDate", date(change.optLong("changeDateTime")))
                        .put("handleWayBefore", change.optString("handleWayBefore"))
                        .put("handleWayAfter", change.optString("handleWayAfter")).put("reason", change.optString("reason")));
            }
            JSONArray texts = new JSONArray();
            for (JSONObject text : select(store.collection(TEXT_SAVES), t -> t.optLong("taskId") == objectId)) {
                texts.put(new JSONObject().put("userName", text.optString("userName"))
                        .put("createDateTime", text.optLong("createDateTime")).put("content", text.optString("content"))
                        .put("attachFile", new JSONArray(attachFiles(store, text.optJSONArray("fileEntryIds")))));
            }
            return new JSONObject().put("docReceiptConnects", receipts).put("docSendConnects", sends)
                    .put("docLocalConnects", locals).put("infoFeedBack", feedbacks).put("handleWayChangeLog", changes)
                    .put("infoTextSave", texts);
        }
    }

    // ---- upload ----

    /**
     * Stores the uploaded files ({files: [{name, extension, size, base64}]}) and answers
     * {code, list: [AttachFileResponse]}; the address it gives for a file (?id=N) answers its bytes.
     */
    private static Reply uploadFile(Request request) {
        String id = request.query("id");
        if (id != null) {
            JSONObject upload = request.store().findById(UPLOADS, id);
            return upload == null ? Reply.notFound() : Reply.bytes(Base64.getDecoder().decode(upload.optString("base64")),
                    java.net.URLConnection.guessContentTypeFromName(upload.optString("name")));
        }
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
