/*
 * Turns asynchronous search requests into observable lists that a caller can bind to straight
 * away. Each request method asks DocumentManagerService for a GluonObservableObject holding the
 * raw response text, creates an empty list, and attaches a one-shot ChangeListener. When the
 * response value changes, that listener parses the text into model objects and adds them, or adds
 * one default-constructed placeholder when the text is rejected, and then detaches itself. The
 * list is returned before any response arrives, so callers must watch it for additions rather than
 * read it at once.
 */
package com.dorrira.documentmanager.search;

import com.gluonhq.connect.GluonObservableObject;
import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.search.SearchData;
import com.dorrira.documentmanager.model.search.SearchDocumentDetailResult;
import com.dorrira.documentmanager.model.search.SearchModule;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.services.DocumentManagerService;

import java.io.StringReader;
import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.json.Json;
import javax.json.JsonReader;

public class SearchHelps {

	/**
	 * Created once per SearchHelps and shared by every request method; each call still gets its
	 * own observable and its own result list from it.
	 */
	private DocumentManagerService documentManagerService;

	/**
	 * The latest listener of each kind is kept in a field. Each lambda removes itself, through a
	 * local reference, from the observable it was added to.
	 */
	private ChangeListener<String> changeListenerGetDocDetailGluonConnect = null;
	private ChangeListener<String> changeListenerGetObjectSeachGluonConnect = null;
	private ChangeListener<String> changeListenerCountAndListDocSeachGluonConnect = null;
	private ChangeListener<String> changeListenerGetDocsSeachGluonConnect = null;

	public SearchHelps() {
		documentManagerService = new DocumentManagerService();
	}

	/**
	 * Fetches the detail of one object. The returned list stays empty until the response arrives
	 * and then gets one element: the parsed detail, or an empty SearchDocumentDetailResult when
	 * DocumentUtils.checkStringJson rejects the text.
	 */
	public ObservableList<SearchDocumentDetailResult> getDocDetailGluonConnect(String url, String userName, String passWord, String module, String type, long objectId, int objectType, String sessionId, String partitionValue) {
		
		GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocDetailGluonConnect(url, userName, passWord, module, type, objectId, objectType, sessionId, partitionValue);

		ObservableList<SearchDocumentDetailResult> observableList = FXCollections.observableArrayList();
		// A lambda can't name itself, so this effectively final holder lets the listener find and
		// remove itself. Reading the field instead would break when another call overwrites it
		// first: removeListener would target that newer listener, and this one would stay attached
		// to its observable.
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerGetDocDetailGluonConnect = (observable, oldValue, newValue) -> {
			if (DocumentUtils.checkStringJson(newValue)) {
				
				// The single converted result is wrapped in a one-element array so that addAll
				// adds it as exactly one item.
				SearchDocumentDetailResult[] results = new SearchDocumentDetailResult[1];
				results[0] = DocumentUtils.convertSearchDocumentDetailResult(newValue).getData();
				
				observableList.addAll(results);
				
				
			}else {
				observableList.add(new SearchDocumentDetailResult());
			}
			// Removing the listener after the update makes it one-shot, so later changes of the
			// same observable add nothing more to this list.
			gluonObservableObject.removeListener(listenerRef.get());
		};
		// The holder is filled before the listener is registered, so it is already set whenever
		// the listener runs.
		listenerRef.set(changeListenerGetDocDetailGluonConnect);
		gluonObservableObject.addListener(changeListenerGetDocDetailGluonConnect);
		return observableList;
	}
	
	
	/**
	 * Lists the searchable modules. Text accepted by checkStringJson adds every element of the
	 * converted data, while rejected text adds a single empty SearchModule.
	 */
	public ObservableList<SearchModule> getObjectSeachGluonConnect(String url, String userName, String passWord, String module, String type, String sessionId) {
		
		GluonObservableObject<String> gluonObservableObject = documentManagerService.getObjectSeachGluonConnect(url, userName, passWord, module, type, sessionId);

		ObservableList<SearchModule> observableList = FXCollections.observableArrayList();
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerGetObjectSeachGluonConnect = (observable, oldValue, newValue) -> {
			if (DocumentUtils.checkStringJson(newValue)) {
				
				observableList.addAll(DocumentUtils.convertSearchModules(newValue).getData());
				
				
			}else {
				observableList.add(new SearchModule());
			}
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerGetObjectSeachGluonConnect);
		gluonObservableObject.addListener(changeListenerGetObjectSeachGluonConnect);
		return observableList;
	}
	
	
	/**
	 * Synchronous counterpart to the requests: copies the documents of an already parsed
	 * SearchData into a new list. A null data or a null document collection gives an empty list
	 * rather than an exception.
	 */
	public ObservableList<Document> countAndListDocSeach(SearchData data) {
		ObservableList<Document> observableList = FXCollections.observableArrayList();
		if(data != null && data.getDocuments() != null) {
			observableList.addAll(data.getDocuments());
		}
		return observableList;
	}
	
	/**
	 * Counts and lists documents matching the keywords, class, date range, sort and paging values.
	 * Unlike the other requests, the whole converted SearchData is added as one element, so the
	 * caller gets the response object as a whole, which countAndListDocSeach can then turn into a
	 * document list.
	 */
	public ObservableList<SearchData> countAndListDocSeachGluonConnect(String url, String userName, String passWord, String module, String type, String keywords, String className, long fromDate, long toDate, String sortField, boolean ascending, int rowPerPage, int numPage, long organizationEditorId, String sessionId) {
		
		GluonObservableObject<String> gluonObservableObject = documentManagerService.countAndListDocSeachGluonConnect(url, userName, passWord, module, type, keywords, className, fromDate, toDate, sortField, ascending, rowPerPage, numPage, organizationEditorId, sessionId);

		ObservableList<SearchData> observableList = FXCollections.observableArrayList();
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerCountAndListDocSeachGluonConnect = (observable, oldValue, newValue) -> {
			if (DocumentUtils.checkStringJson(newValue)) {
				
				observableList.add(DocumentUtils.convertSearchResults(newValue).getData());
				
				
			}else {
				observableList.add(new SearchData());
			}
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerCountAndListDocSeachGluonConnect);
		gluonObservableObject.addListener(changeListenerCountAndListDocSeachGluonConnect);
		return observableList;
	}

	/**
	 * Same request and listener as the overload above, with userEditor also passed to the service.
	 * Both overloads write the same listener field, so it holds whichever listener was created
	 * last.
	 */
	public ObservableList<SearchData> countAndListDocSeachGluonConnect(String url, String userName, String passWord, String module, String type, String keywords, String className, long fromDate, long toDate, String sortField, boolean ascending, int rowPerPage, int numPage, long organizationEditorId, long userEditor, String sessionId) {
		
		GluonObservableObject<String> gluonObservableObject = documentManagerService.countAndListDocSeachGluonConnect(url, userName, passWord, module, type, keywords, className, fromDate, toDate, sortField, ascending, rowPerPage, numPage, organizationEditorId, userEditor, sessionId);

		ObservableList<SearchData> observableList = FXCollections.observableArrayList();
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerCountAndListDocSeachGluonConnect = (observable, oldValue, newValue) -> {
			if (DocumentUtils.checkStringJson(newValue)) {
				
				observableList.add(DocumentUtils.convertSearchResults(newValue).getData());
				
				
			}else {
				observableList.add(new SearchData());
			}
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerCountAndListDocSeachGluonConnect);
		gluonObservableObject.addListener(changeListenerCountAndListDocSeachGluonConnect);
		return observableList;
	}
	
	/**
	 * Fetches one page of matching documents. Unlike the other methods it does not use
	 * DocumentUtils; it parses the text itself with a javax.json reader and Gluon's JsonConverter
	 * into SearchData and adds every element of getData. A null value or one without "code":0 adds
	 * one empty Document instead.
	 */
	public ObservableList<Document> getDocsSeachGluonConnect(String url, String userName, String passWord, String module, String type, String keywords, String className, long fromDate, long toDate, String sortField, boolean ascending, int rowPerPage, int numPage, long organizationEditorId, String sessionId) {
		
		GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocsSeachGluonConnect(url, userName, passWord, module, type, keywords, className, fromDate, toDate, sortField, ascending, rowPerPage, numPage, organizationEditorId, sessionId);
		ObservableList<Document> observableList = FXCollections.observableArrayList();
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerGetDocsSeachGluonConnect = (observable, oldValue, newValue) -> {
			// only a response with code 0 carries search results
			if (newValue != null && newValue.contains("\"code\":0")) {


				// The reader takes the whole response string, and readObject requires its
				// top-level JSON value to be an object.
				JsonReader jsonReader = Json.createReader(new StringReader(newValue));
				JsonConverter<SearchData> jsonConverter = new JsonConverter<>(SearchData.class);
				SearchData searchData = jsonConverter.readFromJson(jsonReader.readObject());
				// The reader is closed once the object has been read and converted; the resulting
				// SearchData is used after that.
				jsonReader.close();
				observableList.addAll(searchData.getData());
			}else {
				observableList.add(new Document());
			}
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerGetDocsSeachGluonConnect);
		gluonObservableObject.addListener(changeListenerGetDocsSeachGluonConnect);
		return observableList;
	}
	
	/**
	 * Overload that also sends userEditor to the service; parsing, placeholder handling and
	 * listener removal match the overload above.
	 */
	public ObservableList<Document> getDocsSeachGluonConnect(String url, String userName, String passWord, String module, String type, String keywords, String className, long fromDate, long toDate, String sortField, boolean ascending, int rowPerPage, int numPage, long organizationEditorId, long userEditor, String sessionId) {
		
		GluonObservableObject<String> gluonObservableObject = documentManagerService.getDocsSeachGluonConnect(url, userName, passWord, module, type, keywords, className, fromDate, toDate, sortField, ascending, rowPerPage, numPage, organizationEditorId, userEditor, sessionId);
		ObservableList<Document> observableList = FXCollections.observableArrayList();
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerGetDocsSeachGluonConnect = (observable, oldValue, newValue) -> {
			// only a response with code 0 carries search results
			if (newValue != null && newValue.contains("\"code\":0")) {


				JsonReader jsonReader = Json.createReader(new StringReader(newValue));
				JsonConverter<SearchData> jsonConverter = new JsonConverter<>(SearchData.class);
				SearchData searchData = jsonConverter.readFromJson(jsonReader.readObject());
				jsonReader.close();
				observableList.addAll(searchData.getData());
			}else {
				observableList.add(new Document());
			}
			// Removing through the local holder, not the field shared with the other overload,
			// keeps each request's listener paired with its own observable.
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerGetDocsSeachGluonConnect);
		gluonObservableObject.addListener(changeListenerGetDocsSeachGluonConnect);
		return observableList;
	}

}
