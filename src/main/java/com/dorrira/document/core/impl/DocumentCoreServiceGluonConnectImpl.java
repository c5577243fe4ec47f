/*
 * Turns each DocumentCoreService request into a JSON string and hands it to the one shared
 * NSSGluonConnect, along with the url, credentials and session id. The
 * GluonObservableObject<String> that call produces is returned unchanged. Most methods build an
 * envelope: module and type at the top, a nested data object holding the request fields, and
 * sometimes a filter object inside data. The stnmt methods send a flat object with no module or
 * type. No method writes a field or reads a response, so calls share nothing beyond the
 * nssGluonConnect instance, and overloads differ only in which keys they put.
 */
package com.dorrira.document.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.document.core.service.DocumentCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentCoreServiceGluonConnectImpl implements DocumentCoreService {

	/**
	 * The single transport used by every request-building method below. It is created once per
	 * service instance and never reassigned, so all calls on one service object go through the
	 * same NSSGluonConnect.
	 */
	private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

	@Override
	public boolean init(String url, String userName, String passWord) {
		return false;
	}

	/**
	 * Sends an envelope holding only module and type, with no data key, so the request is chosen
	 * entirely by those two strings. With org.json, putting a null value removes the key, so a
	 * null module or type leaves that key out of the JSON.
	 */
	@Override
	public GluonObservableObject<String> getObjectSeach(String url, String userName, String passWord, String module,
			String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Builds the three-level shape {module, type, data:{keywords, className, sortField, ascending,
	 * rowPerPage, numPage, filter:{fromDate, toDate, organizationEditorId}}}. For example,
	 * rowPerPage 20 and numPage 2 go into data as the numbers 20 and 2. The date range and
	 * organization id sit one level deeper, inside filter.
	 */
	@Override
	public GluonObservableObject<String> countAndListDocSeach(String url, String userName, String passWord,
			String module, String type, String keywords, String className, long fromDate, long toDate, String sortField,
			boolean ascending, int rowPerPage, int numPage, long organizationEditorId, String sessionId) {
		// The outer object is created first but filled last. Order does not matter because
		// toString is only called after every put, and org.json does not keep keys in insertion
		// order anyway.
		JSONObject param = new JSONObject();

		JSONObject filter = new JSONObject();
		filter.put("fromDate", fromDate);
		filter.put("toDate", toDate);
		filter.put("organizationEditorId", organizationEditorId);

		JSONObject data = new JSONObject();
		data.put("keywords", keywords);
		data.put("className", className);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		// Nesting works because filter is put into data and data into param. A key placed on the
		// wrong object lands at a different JSON level.
		data.put("filter", filter);

		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Same payload as the overload above, plus one more filter key. Note that the userEditor
	 * parameter is written under the key userEditorId, not under its own name.
	 */
	@Override
	public GluonObservableObject<String> countAndListDocSeach(String url, String userName, String passWord,
			String module, String type, String keywords, String className, long fromDate, long toDate, String sortField,
			boolean ascending, int rowPerPage, int numPage, long organizationEditorId, long userEditor,
			String sessionId) {
		JSONObject param = new JSONObject();

		JSONObject filter = new JSONObject();
		filter.put("fromDate", fromDate);
		filter.put("toDate", toDate);
		filter.put("organizationEditorId", organizationEditorId);
		filter.put("userEditorId", userEditor);

		JSONObject data = new JSONObject();
		data.put("keywords", keywords);
		data.put("className", className);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("filter", filter);

		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * For equal arguments this builds exactly the same JSON as the matching countAndListDocSeach
	 * overload. The only thing that makes the two requests differ is the module and type the
	 * caller passes.
	 */
	@Override
	public GluonObservableObject<String> getDocsSeach(String url, String userName, String passWord, String module,
			String type, String keywords, String className, long fromDate, long toDate, String sortField,
			boolean ascending, int rowPerPage, int numPage, long organizationEditorId, String sessionId) {
		// Unlike countAndListDocSeach, the innermost object is built first and the envelope last.
		// The resulting JSON is the same either way.
		JSONObject filter = new JSONObject();
		filter.put("fromDate", fromDate);
		filter.put("toDate", toDate);
		filter.put("organizationEditorId", organizationEditorId);

		JSONObject data = new JSONObject();
		data.put("keywords", keywords);
		data.put("className", className);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Adds filter.userEditorId from the userEditor argument, mirroring the second
	 * countAndListDocSeach overload key for key.
	 */
	@Override
	public GluonObservableObject<String> getDocsSeach(String url, String userName, String passWord, String module,
			String type, String keywords, String className, long fromDate, long toDate, String sortField,
			boolean ascending, int rowPerPage, int numPage, long organizationEditorId, long userEditor,
			String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("fromDate", fromDate);
		filter.put("toDate", toDate);
		filter.put("organizationEditorId", organizationEditorId);
		filter.put("userEditorId", userEditor);

		JSONObject data = new JSONObject();
		data.put("keywords", keywords);
		data.put("className", className);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends objectId, objectType and partitionValue under data. A null partitionValue drops that
	 * key, because org.json removes keys that are put with null. getDocHistory builds the
	 * identical payload.
	 */
	@Override
	public GluonObservableObject<String> getDocDetail(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends keywords and rowPerPage but no page number, so only a result size is given. The
	 * overload further down sends start, end and docBookId instead of rowPerPage.
	 */
	@Override
	public GluonObservableObject<String> getDocTypeReport(String url, String userName, String passWord, String module,
			String type, String keywords, int rowPerPage, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("keywords", keywords);
		data.put("rowPerPage", rowPerPage);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Envelope only, with no data object. The request is selected purely by module and type.
	 */
	@Override
	public GluonObservableObject<String> getOrganizations(String url, String userName, String passWord, String module,
			String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends the date range, docTypeId, docCommand as a JSON boolean, and groupDocType written
	 * under the key systemDocTypeId. The key name and the parameter name differ, so search the
	 * JSON for systemDocTypeId when tracing this value.
	 */
	@Override
	public GluonObservableObject<String> organizationDocFromReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, long docTypeId, boolean docCommand,
			long groupDocType, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("docTypeId", docTypeId);
		data.put("docCommand", docCommand);
		data.put("systemDocTypeId", groupDocType);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Builds a payload identical to organizationDocFromReport for equal arguments. Only module and
	 * type tell the two requests apart.
	 */
	@Override
	public GluonObservableObject<String> departmentDocFromReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, long docTypeId, boolean docCommand,
			long groupDocType, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("docTypeId", docTypeId);
		data.put("docCommand", docCommand);
		data.put("systemDocTypeId", groupDocType);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Puts every field directly into data with no filter sub-object, unlike the search methods.
	 * Besides the keys sent by organizationDocFromReport, it adds organizationId, processerId,
	 * statisticCode, rowPerPage and numPage. groupDocType again goes out as systemDocTypeId.
	 */
	@Override
	public GluonObservableObject<String> getDocFromReport(String url, String userName, String passWord, String module,
			String type, long fromDate, long toDate, long organizationId, long docTypeId, boolean docCommand,
			long processerId, int statisticCode, long groupDocType, int rowPerPage, int numPage, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("organizationId", organizationId);
		data.put("docTypeId", docTypeId);
		data.put("docCommand", docCommand);
		data.put("processerId", processerId);
		data.put("statisticCode", statisticCode);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("systemDocTypeId", groupDocType);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Takes a docBookId instead of the docTypeId and docCommand used by the "from" reports.
	 * groupDocType is still renamed to systemDocTypeId.
	 */
	@Override
	public GluonObservableObject<String> organizationDocToReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, long docBookId, long groupDocType,
			String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("docBookId", docBookId);
		data.put("systemDocTypeId", groupDocType);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Produces the same payload as organizationDocToReport for equal arguments. Only module and
	 * type distinguish the two.
	 */
	@Override
	public GluonObservableObject<String> departmentDocToReports(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, long docBookId, long groupDocType,
			String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("docBookId", docBookId);
		data.put("systemDocTypeId", groupDocType);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Detail counterpart of the two "to" reports. It adds organizationId, processerId,
	 * statisticCode, rowPerPage and numPage to the docBookId and systemDocTypeId keys, all placed
	 * flat in data.
	 */
	@Override
	public GluonObservableObject<String> getDocToReport(String url, String userName, String passWord, String module,
			String type, long fromDate, long toDate, long organizationId, long docBookId, long processerId,
			int statisticCode, long groupDocType, int rowPerPage, int numPage, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("organizationId", organizationId);
		data.put("docBookId", docBookId);
		data.put("processerId", processerId);
		data.put("statisticCode", statisticCode);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("systemDocTypeId", groupDocType);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends only the fromDate and toDate range in data. departmentDocInternalReport builds the
	 * same JSON.
	 */
	@Override
	public GluonObservableObject<String> organizationDocInternalReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	@Override
	public GluonObservableObject<String> departmentDocInternalReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends the internal-report date range plus organizationId, processerId, statisticCode and
	 * paging. It has no docTypeId, docBookId or systemDocTypeId key.
	 */
	@Override
	public GluonObservableObject<String> getDocInternalReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, long organizationId, long processerId,
			int statisticCode, int rowPerPage, int numPage, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("organizationId", organizationId);
		data.put("processerId", processerId);
		data.put("statisticCode", statisticCode);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Builds a request whose data always carries startDate as the current time in epoch
	 * milliseconds and allDay as false. The isDateProcess flag picks between two forms, and the
	 * inner data.type key is separate from the envelope's type.
	 */
	@Override
	public GluonObservableObject<String> commandRequestExpirationDate(String url, String userName, String passWord,
			String module, String type, int numDay, long dateChoose, boolean isDateProcess, String sessionId) {
		// Calendar.getInstance gives the moment of the call, so two calls with the same arguments
		// send different startDate values.
		Calendar mCalendar = Calendar.getInstance();

		JSONObject mObject = new JSONObject();
		JSONObject mData = new JSONObject();
		try {
			mObject.put("module", module);
			mObject.put("type", type);

			mData.put("startDate", mCalendar.getTimeInMillis());
			// Picks one of two forms. When isDateProcess is true it sends hourNumber = numDay * 8
			// and type 1, and dateChoose is ignored; for example, numDay 3 becomes hourNumber 24.
			// When false it sends endDate = dateChoose and type 2, and numDay is ignored.
			if (isDateProcess) {
				// The multiplication is int arithmetic, so numDay values above 268435455 wrap
				// around. Negative numDay passes through as a negative hourNumber.
				mData.put("hourNumber", numDay * 8);
				mData.put("type", 1);
			} else {
				mData.put("endDate", dateChoose);
				mData.put("type", 2);
			}
			// Sent in both branches, so the receiver always gets allDay false, whichever form was
			// chosen.
			mData.put("allDay", false);
			mObject.put("data", mData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, mObject.toString(), sessionId);
	}

	/**
	 * Sends jobId and workflowTransitionId under data. Both are plain longs, so a zero is sent as
	 * 0 rather than being left out.
	 */
	@Override
	public GluonObservableObject<String> requestDepartmentList(String url, String userName, String passWord,
			String module, String type, long jobId, long workflowTransitionId, String sessionId) {
		JSONObject mJsonObject = new JSONObject();
		mJsonObject.put("module", module);
		mJsonObject.put("type", type);

		JSONObject mData = new JSONObject();
		mData.put("jobId", jobId);
		mData.put("workflowTransitionId", workflowTransitionId);
		mJsonObject.put("data", mData);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, mJsonObject.toString(), sessionId);
	}

	/**
	 * Sends only jobId under data. The envelope is filled before data is attached; the JSON comes
	 * out the same regardless.
	 */
	@Override
	public GluonObservableObject<String> requestChangeHandle(String url, String userName, String passWord,
			String module, String type, long jobId, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);

		JSONObject mData = new JSONObject();
		mData.put("jobId", jobId);
		param.put("data", mData);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Count step of a three-method family with countAndListDocFromConnect and getDocFromConnects.
	 * All three share this filter, built from contact, number, symbol, type, content and the
	 * publish and receive date ranges. This one sends no paging keys at all.
	 */
	@Override
	public GluonObservableObject<String> countDocFromConnects(String url, String userName, String passWord,
			String module, String type, long objectId, int objectType, String keywords, String sortField,
			boolean ascending, long contactId, String docNumberFull, String numberOfSymbol, long docTypeId,
			String briefContent, long fromPublishDate, long toPublishDate, long fromReceiveDate, long toReceiveDate,
			String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("contactId", contactId);
		filter.put("docNumberFull", docNumberFull);
		filter.put("numberOfSymbol", numberOfSymbol);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromPublishDate", fromPublishDate);
		filter.put("toPublishDate", toPublishDate);
		filter.put("fromReceiveDate", fromReceiveDate);
		filter.put("toReceiveDate", toReceiveDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Same payload as countDocFromConnects plus data.rowPerPage. It adds no numPage.
	 */
	@Override
	public GluonObservableObject<String> countAndListDocFromConnect(String url, String userName, String passWord,
			String module, String type, long objectId, int objectType, String keywords, String sortField,
			boolean ascending, int rowPerPage, long contactId, String docNumberFull, String numberOfSymbol,
			long docTypeId, String briefContent, long fromPublishDate, long toPublishDate, long fromReceiveDate,
			long toReceiveDate, String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("contactId", contactId);
		filter.put("docNumberFull", docNumberFull);
		filter.put("numberOfSymbol", numberOfSymbol);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromPublishDate", fromPublishDate);
		filter.put("toPublishDate", toPublishDate);
		filter.put("fromReceiveDate", fromReceiveDate);
		filter.put("toReceiveDate", toReceiveDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Adds both rowPerPage and numPage to the shared filter shape, making this the fully paged
	 * member of the FromConnect family.
	 */
	@Override
	public GluonObservableObject<String> getDocFromConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String keywords, String sortField, boolean ascending,
			int rowPerPage, int numPage, long contactId, String docNumberFull, String numberOfSymbol, long docTypeId,
			String briefContent, long fromPublishDate, long toPublishDate, long fromReceiveDate, long toReceiveDate,
			String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("contactId", contactId);
		filter.put("docNumberFull", docNumberFull);
		filter.put("numberOfSymbol", numberOfSymbol);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromPublishDate", fromPublishDate);
		filter.put("toPublishDate", toPublishDate);
		filter.put("fromReceiveDate", fromReceiveDate);
		filter.put("toReceiveDate", toReceiveDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Places the three caller-supplied JSONArray values directly under data, next to objectId and
	 * objectType. A null array drops its key instead of sending an empty array.
	 */
	@Override
	public GluonObservableObject<String> saveDocConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, JSONArray docReceipts, JSONArray docSends, JSONArray docLocals,
			String sessionId) {
		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("docReceipts", docReceipts);
		data.put("docSends", docSends);
		data.put("docLocals", docLocals);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends only docConnectId under data.
	 */
	@Override
	public GluonObservableObject<String> cancelDocConnect(String url, String userName, String passWord, String module,
			String type, long docConnectId, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("docConnectId", docConnectId);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Builds the same JSON as getDocDetail: objectId, objectType and partitionValue under data.
	 * Only module and type select history versus detail.
	 */
	@Override
	public GluonObservableObject<String> getDocHistory(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Count step of the ToConnects family. Its filter uses publishNumber and a create-date range
	 * instead of the contact, symbol and receive-date fields of the FromConnect family, and it
	 * sends no paging keys.
	 */
	@Override
	public GluonObservableObject<String> countDocToConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String keywords, String sortField, boolean ascending,
			String publishNumber, long docTypeId, String briefContent, long fromPublishDate, long toPublishDate,
			long fromCreateDate, long toCreateDate, String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("publishNumber", publishNumber);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromPublishDate", fromPublishDate);
		filter.put("toPublishDate", toPublishDate);
		filter.put("fromCreateDate", fromCreateDate);
		filter.put("toCreateDate", toCreateDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Same as countDocToConnects plus data.rowPerPage.
	 */
	@Override
	public GluonObservableObject<String> countAndListDocToConnect(String url, String userName, String passWord,
			String module, String type, long objectId, int objectType, String keywords, String sortField,
			boolean ascending, int rowPerPage, String publishNumber, long docTypeId, String briefContent,
			long fromPublishDate, long toPublishDate, long fromCreateDate, long toCreateDate, String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("publishNumber", publishNumber);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromPublishDate", fromPublishDate);
		filter.put("toPublishDate", toPublishDate);
		filter.put("fromCreateDate", fromCreateDate);
		filter.put("toCreateDate", toCreateDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Same as countAndListDocToConnect plus data.numPage.
	 */
	@Override
	public GluonObservableObject<String> getDocToConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String keywords, String sortField, boolean ascending,
			int rowPerPage, int numPage, String publishNumber, long docTypeId, String briefContent,
			long fromPublishDate, long toPublishDate, long fromCreateDate, long toCreateDate, String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("publishNumber", publishNumber);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromPublishDate", fromPublishDate);
		filter.put("toPublishDate", toPublishDate);
		filter.put("fromCreateDate", fromCreateDate);
		filter.put("toCreateDate", toCreateDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Count step of the InternalConnects family. Its filter uses docNumber, a sign-date range and
	 * a create-date range, and it sends no paging keys.
	 */
	@Override
	public GluonObservableObject<String> countDocInternalConnects(String url, String userName, String passWord,
			String module, String type, long objectId, int objectType, String keywords, String sortField,
			boolean ascending, String docNumber, long docTypeId, String briefContent, long fromSignDate,
			long toSignDate, long fromCreateDate, long toCreateDate, String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("docNumber", docNumber);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromSignDate", fromSignDate);
		filter.put("toSignDate", toSignDate);
		filter.put("fromCreateDate", fromCreateDate);
		filter.put("toCreateDate", toCreateDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Adds data.rowPerPage to the countDocInternalConnects payload.
	 */
	@Override
	public GluonObservableObject<String> countAndListDocInternalConnects(String url, String userName, String passWord,
			String module, String type, long objectId, int objectType, String keywords, String sortField,
			boolean ascending, int rowPerPage, String docNumber, long docTypeId, String briefContent,
			long fromSignDate, long toSignDate, long fromCreateDate, long toCreateDate, String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("docNumber", docNumber);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromSignDate", fromSignDate);
		filter.put("toSignDate", toSignDate);
		filter.put("fromCreateDate", fromCreateDate);
		filter.put("toCreateDate", toCreateDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Adds both rowPerPage and numPage to the InternalConnects filter shape.
	 */
	@Override
	public GluonObservableObject<String> getDocInternalConnects(String url, String userName, String passWord,
			String module, String type, long objectId, int objectType, String keywords, String sortField,
			boolean ascending, int rowPerPage, int numPage, String docNumber, long docTypeId, String briefContent,
			long fromSignDate, long toSignDate, long fromCreateDate, long toCreateDate, String sessionId) {
		JSONObject filter = new JSONObject();
		filter.put("docNumber", docNumber);
		filter.put("docTypeId", docTypeId);
		filter.put("briefContent", briefContent);
		filter.put("fromSignDate", fromSignDate);
		filter.put("toSignDate", toSignDate);
		filter.put("fromCreateDate", fromCreateDate);
		filter.put("toCreateDate", toCreateDate);

		JSONObject data = new JSONObject();
		data.put("objectId", objectId);
		data.put("objectType", objectType);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends only a fromDate and toDate range in data. departmentDocAssignReport produces identical
	 * JSON.
	 */
	@Override
	public GluonObservableObject<String> organizationDocAssignReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	@Override
	public GluonObservableObject<String> departmentDocAssignReport(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends the assign-report date range with organizationId, statisticCode and paging. Unlike
	 * getDocInternalReport, it has no processerId.
	 */
	@Override
	public GluonObservableObject<String> getDocAssignReport(String url, String userName, String passWord, String module,
			String type, long fromDate, long toDate, long organizationId, int statisticCode, int rowPerPage,
			int numPage, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("organizationId", organizationId);
		data.put("statisticCode", statisticCode);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	@Override
	public GluonObservableObject<String> commandFromReport(String url, String userName, String passWord, String module, String type,
			long firstLong, long secondLong, String sessionId) {
		return null;
	}

	@Override
	public GluonObservableObject<String> commandFromDetailReport(String url, String userName,
			String passWord, String module, String type, int firstInt, int secondInt, long firstLong,
			long secondLong, String sessionId) {
		return null;
	}

	@Override
	public GluonObservableObject<String> commandsFromReport(String url, String userName, String passWord,
			String module, String type, int firstInt, int secondInt, long firstLong, long secondLong,
			long thirdLong, int thirdInt, int fourthInt, String sessionId) {
		return null;
	}

	/**
	 * Envelope only, with no data key.
	 */
	@Override
	public GluonObservableObject<String> haveFunctionAddDocConnect(String url, String userName, String passWord,
			String module, String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Envelope only; the request is identified solely by module and type. The next three methods
	 * build the same shape.
	 */
	@Override
	public GluonObservableObject<String> getTaxDiplayList(String url, String userName, String passWord,
			String module, String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	@Override
	public GluonObservableObject<String> getProgressRevenueEstimates(String url, String userName, String passWord, String module,
			String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	@Override
	public GluonObservableObject<String> getProgressETaxPayment(String url, String userName, String passWord, String module,
			String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	@Override
	public GluonObservableObject<String> getDataRegistryETransactionTax(String url, String userName, String passWord, String module,
			String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Wraps the single taxCode string in data. A null taxCode leaves data as an empty object.
	 */
	@Override
	public GluonObservableObject<String> findTaxpayer(String url, String userName, String passWord, String module,
			String type, String taxCode, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("taxCode", taxCode);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends a flat object with no module, type or data wrapper, only page, delta, sortByCol and
	 * sortByType. Note that sessionId comes before the paging arguments here, unlike the envelope
	 * methods, where it is last.
	 */
	@Override
	public GluonObservableObject<String> stnmtFindField(String url, String userName, String passWord,
			String sessionId, int page, int delta, String sortByCol, boolean sortByType) {
		JSONObject param = new JSONObject();
		
		param.put("page", page);
		param.put("delta", delta);
		param.put("sortByCol", sortByCol);
		param.put("sortByType", sortByType);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Same flat shape as stnmtFindField with fieldId added at the top level.
	 */
	@Override
	public GluonObservableObject<String> stnmtFindProcedureISO(String url, String userName, String passWord,
			String sessionId, String fieldId, int page, int delta, String sortByCol, boolean sortByType) {
		JSONObject param = new JSONObject();
		
		param.put("fieldId", fieldId);
		param.put("page", page);
		param.put("delta", delta);
		param.put("sortByCol", sortByCol);
		param.put("sortByType", sortByType);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Puts every search criterion and paging key at the top level, including the caller's
	 * departments JSONArray. A null String or JSONArray argument removes its key rather than
	 * sending null.
	 */
	@Override
	public GluonObservableObject<String> stnmtFindProfileISO(String url, String userName, String passWord,
			String sessionId, String keywords, int byStatus, int byStatusType, String fieldId, String recordTypeId,
			long fromReceiveTime, long toReceiveTime, long fromApointTime, long toApointTime, String code, int page,
			int delta, String sortByCol, boolean sortByType, int source, int procStatus, JSONArray departments) {
		JSONObject param = new JSONObject();
		
		param.put("keywords", keywords);
		param.put("byStatus", byStatus);
		param.put("byStatusType", byStatusType);
		param.put("fieldId", fieldId);
		param.put("recordTypeId", recordTypeId);
		param.put("fromReceiveTime", fromReceiveTime);
		param.put("toReceiveTime", toReceiveTime);
		param.put("fromApointTime", fromApointTime);
		param.put("toApointTime", toApointTime);
		param.put("code", code);
		
		param.put("page", page);
		param.put("delta", delta);
		param.put("sortByCol", sortByCol);
		param.put("sortByType", sortByType);
		param.put("source", source);
		param.put("procStatus", procStatus);
		param.put("departments", departments);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Flat object holding only code.
	 */
	@Override
	public GluonObservableObject<String> stnmtGetProfileISODetail(String url, String userName, String passWord,
			String sessionId, String code) {
		JSONObject param = new JSONObject();
		
		param.put("code", code);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Flat object with only the fromProcessTime and toProcessTime range.
	 */
	@Override
	public GluonObservableObject<String> stnmtGetIsoReport(String url, String userName, String passWord,
			String sessionId, long fromProcessTime, long toProcessTime) {
		JSONObject param = new JSONObject();
		
		param.put("fromProcessTime", fromProcessTime);
		param.put("toProcessTime", toProcessTime);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Adds page, delta, sortByCol and sortByType to the flat process-time range.
	 */
	@Override
	public GluonObservableObject<String> stnmtGetIsoFieldReport(String url, String userName, String passWord,
			String sessionId, long fromProcessTime, long toProcessTime, int page, int delta, String sortByCol,
			boolean sortByType) {
		JSONObject param = new JSONObject();
		
		param.put("fromProcessTime", fromProcessTime);
		param.put("toProcessTime", toProcessTime);
		param.put("page", page);
		param.put("delta", delta);
		param.put("sortByCol", sortByCol);
		param.put("sortByType", sortByType);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Same as stnmtGetIsoFieldReport with fieldId added at the top level.
	 */
	@Override
	public GluonObservableObject<String> stnmtGetIsoProcedureReport(String url, String userName, String passWord,
			String sessionId, long fromProcessTime, long toProcessTime, String fieldId, int page, int delta,
			String sortByCol, boolean sortByType) {
		JSONObject param = new JSONObject();
		
		param.put("fromProcessTime", fromProcessTime);
		param.put("toProcessTime", toProcessTime);
		param.put("fieldId", fieldId);
		param.put("page", page);
		param.put("delta", delta);
		param.put("sortByCol", sortByCol);
		param.put("sortByType", sortByType);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Flat object combining the status, field, record-type and receive-time criteria with paging.
	 * It carries none of the keywords, code, source, procStatus or departments keys that
	 * stnmtFindProfileISO sends.
	 */
	@Override
	public GluonObservableObject<String> stnmtGetIsoListReport(String url, String userName, String passWord,
			String sessionId, int byStatus, int byStatusType, String fieldId, String recordTypeId,
			long fromReceiveTime, long toReceiveTime, int page, int delta, String sortByCol, boolean sortByType) {
		JSONObject param = new JSONObject();
		
		param.put("byStatus", byStatus);
		param.put("byStatusType", byStatusType);
		param.put("fieldId", fieldId);
		param.put("recordTypeId", recordTypeId);
		param.put("fromReceiveTime", fromReceiveTime);
		param.put("toReceiveTime", toReceiveTime);
		param.put("page", page);
		param.put("delta", delta);
		param.put("sortByCol", sortByCol);
		param.put("sortByType", sortByType);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Parameters run sessionId, module, type here, unlike the document methods, which end with
	 * sessionId. Because all of these are Strings, a swapped argument still compiles.
	 */
	@Override
	public GluonObservableObject<String> thuDucGetAnnounceList(String url, String userName, String passWord,
			String sessionId, String module, String type) {
		JSONObject param = new JSONObject();
		
		param.put("module", module);
		param.put("type", type);
		// data is set to a string value, not to a nested object as in the other envelope methods.
		param.put("data", "");
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends id, token and os under data. tanBinhWarningNoticeDetail builds the same data keys.
	 */
	@Override
	public GluonObservableObject<String> thuDucGetDetailAnnounce(String url, String userName, String passWord,
			String sessionId, String module, String type, long id, String token, String os) {
		JSONObject data = new JSONObject();
		data.put("id", id);
		data.put("token", token);
		data.put("os", os);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Wraps docNumber in data. It keeps the sessionId, module, type parameter order.
	 */
	@Override
	public GluonObservableObject<String> ubndtpSearchDuty(String url, String userName, String passWord, String sessionId,
			String module, String type, String docNumber) {
		JSONObject data = new JSONObject();
		data.put("docNumber", docNumber);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Wraps publishNumber in data, with the same argument order as ubndtpSearchDuty.
	 */
	@Override
	public GluonObservableObject<String> ubndtpSearchCommand(String url, String userName, String passWord,
			String sessionId, String module, String type, String publishNumber) {
		JSONObject data = new JSONObject();
		data.put("publishNumber", publishNumber);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Uses the singular key keyword, not the keywords used by the document searches, together with
	 * token and os.
	 */
	@Override
	public GluonObservableObject<String> tanBinhSearchReceiptNumber(String url, String userName, String passWord,
			String sessionId, String module, String type, String keyword, String token, String os) {
		JSONObject param = new JSONObject();
		JSONObject data = new JSONObject();
		data.put("keyword", keyword);
		data.put("token", token);
		data.put("os", os);
		
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * The dataType argument is written as data.type. That key sits inside data and is separate
	 * from the envelope's own type key.
	 */
	@Override
	public GluonObservableObject<String> tanBinhWarningNotice(String url, String userName, String passWord,
			String sessionId, String module, String type, int dataType) {
		JSONObject param = new JSONObject();
		JSONObject data = new JSONObject();
		data.put("type", dataType);
		
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Same data keys as thuDucGetDetailAnnounce: id, token and os.
	 */
	@Override
	public GluonObservableObject<String> tanBinhWarningNoticeDetail(String url, String userName, String passWord,
			String sessionId, String module, String type, long id, String token, String os) {
		JSONObject param = new JSONObject();
		JSONObject data = new JSONObject();
		data.put("id", id);
		data.put("token", token);
		data.put("os", os);
		
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends only jobId under data. getDocNetworks builds the same JSON.
	 */
	@Override
	public GluonObservableObject<String> getDocReleases(String url, String userName, String passWord, String module,
			String type, long jobId, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Sends keywords and rowPerPage, with typeData written as data.type, which is distinct from
	 * the envelope type.
	 */
	@Override
	public GluonObservableObject<String> getDocBook(String url, String userName, String passWord, String module,
			String type, String keywords, int rowPerPage, int typeData, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("keywords", keywords);
		data.put("rowPerPage", rowPerPage);
		data.put("type", typeData);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Overload of the earlier getDocTypeReport. It replaces rowPerPage with a start and end range
	 * and adds docBookId.
	 */
	@Override
	public GluonObservableObject<String> getDocTypeReport(String url, String userName, String passWord, String module,
			String type, String keywords, int start, int end, long docBookId, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("keywords", keywords);
		data.put("start", start);
		data.put("end", end);
		data.put("docBookId", docBookId);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Here the credentials arrive as uNName and pWWord and are passed through to the transport in
	 * the same positions as userName and passWord elsewhere.
	 */
	@Override
	public GluonObservableObject<String> getDocNetworks(String url, String uNName, String pWWord, String module,
			String type, long jobId, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, uNName, pWWord, param.toString(), sessionId);
	}
	
	/**
	 * Sends jobId, docBookId, bookYear and docTypeId under data. bookYear is an int, the others
	 * are longs.
	 */
	@Override
	public GluonObservableObject<String> getDocNetworkNumbers(String url, String uNName, String pWWord, String module,
			String type, long jobId, long docBookId, int bookYear, long docTypeId, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		data.put("docBookId", docBookId);
		data.put("bookYear", bookYear);
		data.put("docTypeId", docTypeId);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(url, uNName, pWWord, param.toString(), sessionId);
	}

	/**
	 * Envelope only, with no data key.
	 */
	@Override
	public GluonObservableObject<String> getGroupDocType(String url, String uNName, String pWWord, String module, String type,
			String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		
		return nssGluonConnect.getGluonObservableObject(url, uNName, pWWord, param.toString(), sessionId);
	}

	/**
	 * Envelope only, like getGroupDocType. The credential arguments are passed through unchanged.
	 */
	@Override
	public GluonObservableObject<String> getProgessEBillDeployments(String url, String uNName, String pWWord, String module,
			String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		
		return nssGluonConnect.getGluonObservableObject(url, uNName, pWWord, param.toString(), sessionId);
	}

}
