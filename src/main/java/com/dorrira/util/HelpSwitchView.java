/*
 * Routes screen names to Gluon views and keeps navigation state in step with each switch. Forward
 * moves go through prepareEventGoToNextHelpTwo, which records the name in ServiceCache under
 * "screenCurent", clears the back-transition flags in DocumentManager, picks a ViewStackPolicy and
 * maps the name to a view id. Backward moves go through prepareEventBack, which sets those same
 * flags before switching. createListListenner separately maps a name to a DrawerManager boolean
 * property and pulses it so that drawer listeners react, and both routers fall back to the
 * "TypeLabelMenu" cache value when no branch matches. The forward-success dialog ties these
 * together by clearing the cached task list and going back to "tasklist".
 */
package com.dorrira.util;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.application.ViewStackPolicy;
import com.dorrira.calendar.views.create.CalendarCreateController;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;

/**
 * Holds only static members that act on the shared MobileApplication singleton and the static
 * flags of DocumentManager; because switchView changes the scene, callers other than
 * createForwardSuccessDialog, which moves its own work onto the JavaFX thread, should call from
 * the JavaFX application thread.
 */
public class HelpSwitchView {

	/**
	 * Set once, when the class is initialized, to whatever MobileApplication.getInstance() returns
	 * at that moment; the routing methods below look the instance up again on each call instead of
	 * reading this field.
	 */
	static public MobileApplication MOBILEAPPLICATION = MobileApplication.getInstance();

	/**
	 * Entry point for forward navigation; it passes the name and the same varargs array straight
	 * to prepareEventGoToNextHelpTwo, so the policy rules there apply unchanged.
	 */
	public static void prepareEventGoToNext(final String screenName, final ViewStackPolicy... viewStackPolic) {
		prepareEventGoToNextHelpTwo(screenName, viewStackPolic);
	}

	/**
	 * Switches to the view for screenName. Most names map to a view id equal to the name, but a
	 * few are aliases: the four "TC/..." document-type names and "searchtanbinh" all open
	 * "search", "statistic" opens "statisticdocfrom", and "signout" opens
	 * DocumentManager.FIRST_VIEW. screenName must not be null, because a null fails every equals
	 * test before it and then throws NullPointerException at the contains("createTask") test.
	 */
	public static void prepareEventGoToNextHelpTwo(final String screenName, final ViewStackPolicy... viewStackPolic) {
		// The name is recorded before any switch, so code reading "screenCurent" gets the
		// requested name even when it is an alias such as "statistic" that opens a differently
		// named view, or an unknown name that lands on the fallback.
		ServiceCache.setKeyValue("screenCurent", screenName);
		// prepareEventBack sets the last two of these flags to true, so clearing all three here
		// keeps state left by an earlier back move from carrying over into this forward switch.
		DocumentManager.isExitApp = false;
		DocumentManager.swithOtherViewNotLoadData = false;
		DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
		// USE when no policy is given, otherwise the first one passed
		ViewStackPolicy stackPolicy = null;
		if (viewStackPolic.length == 0)
			stackPolicy = ViewStackPolicy.USE;
		else
			for (final ViewStackPolicy viewStackPolicy : viewStackPolic) {
				// A null first element is passed on to switchView as it is; only an empty array
				// falls back to USE.
				stackPolicy = viewStackPolicy;
				break;
			}

		// The chain is tested top to bottom and the first match wins. The substring test for
		// "createTask" comes after all the earlier exact names, so any name that contains that
		// text and is not matched before it opens "CREATE_ASSIGN". For example, a name such as
		// "createTaskFromDoc" would land there.
		if (Contants.HOME.equals(screenName)) {
			MobileApplication.getInstance().switchView(Contants.HOME, stackPolicy);
		}
		else if ("LOGIN_VIEW_MAIN".equals(screenName)) {
			MobileApplication.getInstance().switchView("LOGIN_VIEW_MAIN", stackPolicy);
		}
		else if ("dashboard".equals(screenName)) {
			MobileApplication.getInstance().switchView("dashboard", stackPolicy);
		}
		else if ("dashboardnhacnho".equals(screenName)) {
			MobileApplication.getInstance().switchView("dashboardnhacnho", stackPolicy);
		}
		else if ("dashboardhoso".equals(screenName)) {
			MobileApplication.getInstance().switchView("dashboardhoso", stackPolicy);
		}
		else if ("dashboardlist".equals(screenName)) {
			MobileApplication.getInstance().switchView("dashboardlist", stackPolicy);
		}
		else if ("DASHBOARD_EVALUATION_BRIEF_LIST".equals(screenName)) {
			MobileApplication.getInstance().switchView("DASHBOARD_EVALUATION_BRIEF_LIST", stackPolicy);
		}
		else if ("DASHBOARD_EVALUATION_FIELD_LIST".equals(screenName)) {
			MobileApplication.getInstance().switchView("DASHBOARD_EVALUATION_FIELD_LIST", stackPolicy);
		}
		else if ("DASHBOARD_EVALUATION_OFFICALS_LIST".equals(screenName)) {
			MobileApplication.getInstance().switchView("DASHBOARD_EVALUATION_OFFICALS_LIST", stackPolicy);
		}
		else if ("dashboardreflects".equals(screenName)) {
			MobileApplication.getInstance().switchView("dashboardreflects", stackPolicy);
		}
		else if ("hotlinelist".equals(screenName)) {
			MobileApplication.getInstance().switchView("hotlinelist", stackPolicy);
		}
		else if ("calendar_main".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_main", stackPolicy);
		}
		else if ("calendar_create".equals(screenName)) {
			// the factory is replaced so a new create view is built on every visit
			MobileApplication.getInstance().removeViewFactory("calendar_create");
			// The lambda runs when the view is first needed, not here, so the new
			// CalendarCreateController is built during the switchView call below. The remove call
			// comes first so that only this new factory is left under the "calendar_create" id.
			MobileApplication.getInstance().addViewFactory("calendar_create", () -> {
				CalendarCreateController calendarCreateController = new CalendarCreateController();
				return calendarCreateController.getView();
			});
			MobileApplication.getInstance().switchView("calendar_create", stackPolicy);
		}
		else if ("calendar_detail".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_detail", stackPolicy);
		}
		else if ("calendar_prepare".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_prepare", stackPolicy);
		}
		else if ("calendar_person".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_person", stackPolicy);
		}
		else if ("calendar_organization".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_organization", stackPolicy);
		}
		else if ("calendar_organization_main".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_organization_main", stackPolicy);
		}
		else if ("calendar_external_organization_main".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_external_organization_main", stackPolicy);
		}
		else if ("calendar_organization_prepare".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_organization_prepare", stackPolicy);
		}
		else if ("calendar_list".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_list", stackPolicy);
		}
		else if ("calendar_delay".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_delay", stackPolicy);
		}
		else if ("calendar_department".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_department", stackPolicy);
		}
		else if ("calendar_department_main".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_department_main", stackPolicy);
		}
		else if ("calendar_department_prepare".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_department_prepare", stackPolicy);
		}
		else if ("calendar_move".equals(screenName)) {
			MobileApplication.getInstance().switchView("calendar_move", stackPolicy);
		}

		else if ("search".equals(screenName)) {
			MobileApplication.getInstance().switchView("search", stackPolicy);
		}
		else if ("TC/com.dorrira.portlet.van_ban_den.model.VanBanDen".equals(screenName)) {
			// Each of these four document-type names opens the shared "search" view; the requested
			// name is still stored under "screenCurent" above, so the document type remains
			// available after the switch.
			MobileApplication.getInstance().switchView("search", stackPolicy);
		}
		else if ("TC/com.dorrira.portlet.van_ban_di.model.VanBanDi".equals(screenName)) {
			MobileApplication.getInstance().switchView("search", stackPolicy);
		}
		else if ("TC/com.dorrira.portlet.van_ban_noi_bo.model.VanBanNoiBo".equals(screenName)) {
			MobileApplication.getInstance().switchView("search", stackPolicy);
		}
		else if ("TC/com.dorrira.portlet.vu_viec.model.VuViec".equals(screenName)) {
			MobileApplication.getInstance().switchView("search", stackPolicy);
		}
		else if ("detailsearch".equals(screenName)) {
			MobileApplication.getInstance().switchView("detailsearch", stackPolicy);
		}
		else if ("searchdetaildocsendresult".equals(screenName)) {
			MobileApplication.getInstance().switchView("searchdetaildocsendresult", stackPolicy);
		}
		else if ("statistic".equals(screenName)) {
			// "statistic" is an alias that opens the same view as "statisticdocfrom". Further
			// down, "signout" likewise opens DocumentManager.FIRST_VIEW rather than a view of its
			// own, and it keeps the caller's policy.
			MobileApplication.getInstance().switchView("statisticdocfrom", stackPolicy);
		}
		else if ("statisticdocfrom".equals(screenName)) {
			MobileApplication.getInstance().switchView("statisticdocfrom", stackPolicy);
		}
		else if ("statisticdocto".equals(screenName)) {
			MobileApplication.getInstance().switchView("statisticdocto", stackPolicy);
		}
		else if ("statisticdocinternal".equals(screenName)) {
			MobileApplication.getInstance().switchView("statisticdocinternal", stackPolicy);
		}
		else if ("statisticdocassign".equals(screenName)) {
			MobileApplication.getInstance().switchView("statisticdocassign", stackPolicy);
		}
		else if ("digitalsignaturesetting".equals(screenName)) {
			MobileApplication.getInstance().switchView("digitalsignaturesetting", stackPolicy);
		}
		else if ("statisticlistdoc".equals(screenName)) {
			MobileApplication.getInstance().switchView("statisticlistdoc", stackPolicy);
		}
		else if ("detailstatistics".equals(screenName)) {
			MobileApplication.getInstance().switchView("detailstatistics", stackPolicy);
		}
		else if ("detailtask".equals(screenName)) {
			MobileApplication.getInstance().switchView("detailtask", stackPolicy);
		}
		else if ("taskdetaildocsendresult".equals(screenName)) {
			MobileApplication.getInstance().switchView("taskdetaildocsendresult", stackPolicy);
		}
		else if ("userforward".equals(screenName)) {
			MobileApplication.getInstance().switchView("userforward", stackPolicy);
		}
		else if ("directorateanddepartmentforward".equals(screenName)) {
			MobileApplication.getInstance().switchView("directorateanddepartmentforward", stackPolicy);
		}
		else if ("directorateforward".equals(screenName)) {
			MobileApplication.getInstance().switchView("directorateforward", stackPolicy);
		}
		else if ("backforward".equals(screenName)) {
			MobileApplication.getInstance().switchView("backforward", stackPolicy);
		}
		else if ("changehandleway".equals(screenName)) {
			MobileApplication.getInstance().switchView("changehandleway", stackPolicy);
		}
		else if ("messagetasks".equals(screenName)) {
			MobileApplication.getInstance().switchView("messagetasks", stackPolicy);
		}
		else if ("confirmationcompleted".equals(screenName)) {
			MobileApplication.getInstance().switchView("confirmationcompleted", stackPolicy);
		}
		else if ("contenttasks".equals(screenName)) {
			MobileApplication.getInstance().switchView("contenttasks", stackPolicy);
		}
		else if ("reportforward".equals(screenName)) {
			MobileApplication.getInstance().switchView("reportforward", stackPolicy);
		}
		else if ("feedbackforward".equals(screenName)) {
			MobileApplication.getInstance().switchView("feedbackforward", stackPolicy);
		}
		else if ("forgotpassword".equals(screenName)) {
			// This branch ignores the caller's policy and always uses USE. The "changepassword"
			// and "togglenotify" branches below do the same, so any other policy passed for these
			// three names has no effect.
			MobileApplication.getInstance().switchView("forgotpassword", ViewStackPolicy.USE);
		}
		else if ("withdraw".equals(screenName)) {
			MobileApplication.getInstance().switchView("withdraw", stackPolicy);
		}
		else if ("add_docconnect_forward".equals(screenName)) {
			MobileApplication.getInstance().switchView("add_docconnect_forward", stackPolicy);
		}
		else if ("DIVISION_JOB".equals(screenName))
			MobileApplication.getInstance().switchView("DIVISION_JOB", stackPolicy);
		else if ("changeuserinfo".equals(screenName)) {
			MobileApplication.getInstance().switchView("changeuserinfo", stackPolicy);
		}
		else if ("createaccount".equals(screenName))
			MobileApplication.getInstance().switchView("createaccount", stackPolicy);
		else if ("changepassword".equals(screenName))
			MobileApplication.getInstance().switchView("changepassword", ViewStackPolicy.USE);
		else if ("togglenotify".equals(screenName))
			MobileApplication.getInstance().switchView("togglenotify", ViewStackPolicy.USE);
		else if ("feedback".equals(screenName))
			MobileApplication.getInstance().switchView("feedback", stackPolicy);
		else if ("signout".equals(screenName))
			MobileApplication.getInstance().switchView(DocumentManager.FIRST_VIEW, stackPolicy);
		else if ("appinfo".equals(screenName)) {
			MobileApplication.getInstance().switchView("appinfo", stackPolicy);
		}
		else if ("guide".equals(screenName)) {
			MobileApplication.getInstance().switchView("guide", stackPolicy);
		}
		else if ("infoFeedBackHistory".equals(screenName)) {
			MobileApplication.getInstance().switchView("infoFeedBackHistory", stackPolicy);
		}
		else if ("handleWayChangeLog".equals(screenName)) {
			MobileApplication.getInstance().switchView("handleWayChangeLog", stackPolicy);
		}
		else if ("docConects".equals(screenName)) {
			MobileApplication.getInstance().switchView("docConects", stackPolicy);
		}
		else if ("infoTextSaves".equals(screenName)) {
			MobileApplication.getInstance().switchView("infoTextSaves", stackPolicy);
		}
		else if ("docConnectDetail".equals(screenName)) {
			MobileApplication.getInstance().switchView("docConnectDetail", stackPolicy);
		}
		else if ("addDocConnect".equals(screenName)) {
			MobileApplication.getInstance().switchView("addDocConnect", stackPolicy);
		}
		else if ("notificationview".equals(screenName))
			MobileApplication.getInstance().switchView("notificationview", stackPolicy);
		else if ("support".equals(screenName))
			MobileApplication.getInstance().switchView("support", stackPolicy);
		else if ("drive".equals(screenName))
			MobileApplication.getInstance().switchView("drive", stackPolicy);
		else if ("statisticduty".equals(screenName))
			MobileApplication.getInstance().switchView("statisticduty", stackPolicy);
		else if ("dutytotal".equals(screenName))
			MobileApplication.getInstance().switchView("dutytotal", stackPolicy);
		else if ("dutystatus".equals(screenName))
			MobileApplication.getInstance().switchView("dutystatus", stackPolicy);
		else if ("dutylist".equals(screenName))
			MobileApplication.getInstance().switchView("dutylist", stackPolicy);
		else if ("dutydetail".equals(screenName))
			MobileApplication.getInstance().switchView("dutydetail", stackPolicy);
		else if ("contactlist".equals(screenName))
			MobileApplication.getInstance().switchView("contactlist", stackPolicy);
		else if ("contactadd".equals(screenName))
			MobileApplication.getInstance().switchView("contactadd", stackPolicy);
		else if ("contactdetail".equals(screenName))
			MobileApplication.getInstance().switchView("contactdetail", stackPolicy);
		else if ("contactgroupadd".equals(screenName))
			MobileApplication.getInstance().switchView("contactgroupadd", stackPolicy);
		else if ("contactgroupdetail".equals(screenName))
			MobileApplication.getInstance().switchView("contactgroupdetail", stackPolicy);
		else if ("statisticdocprocedure".equals(screenName))
			MobileApplication.getInstance().switchView("statisticdocprocedure", stackPolicy);
		else if ("procedurefield".equals(screenName))
			MobileApplication.getInstance().switchView("procedurefield", stackPolicy);
		else if ("statisticinstruction".equals(screenName))
			MobileApplication.getInstance().switchView("statisticinstruction", stackPolicy);
		else if ("statisticinstructionlist".equals(screenName))
			MobileApplication.getInstance().switchView("statisticinstructionlist", stackPolicy);
		else if ("statisticinstructiondhelp".equals(screenName))
			MobileApplication.getInstance().switchView("statisticinstructiondhelp", stackPolicy);
		else if ("command".equals(screenName))
			MobileApplication.getInstance().switchView("command", stackPolicy);
		else if ("commandlist".equals(screenName))
			MobileApplication.getInstance().switchView("commandlist", stackPolicy);
		else if ("commanddetail".equals(screenName))
			MobileApplication.getInstance().switchView("commanddetail", stackPolicy);
		else if ("satisfiedall".equals(screenName))
			MobileApplication.getInstance().switchView("satisfiedall", stackPolicy);
		else if ("listsuggestions".equals(screenName))
			MobileApplication.getInstance().switchView("listsuggestions", stackPolicy);
		else if ("satisfiedtop".equals(screenName))
			MobileApplication.getInstance().switchView("satisfiedtop", stackPolicy);
		else if ("satisfiedalllist".equals(screenName))
			MobileApplication.getInstance().switchView("satisfiedalllist", stackPolicy);
		else if ("isostatistic".equals(screenName))
			MobileApplication.getInstance().switchView("isostatistic", stackPolicy);
		else if ("isostatisticcomplain".equals(screenName))
			MobileApplication.getInstance().switchView("isostatisticcomplain", stackPolicy);
		else if ("isostatisticprocedure".equals(screenName))
			MobileApplication.getInstance().switchView("isostatisticprocedure", stackPolicy);
		else if ("isostatisticlistreport".equals(screenName))
			MobileApplication.getInstance().switchView("isostatisticlistreport", stackPolicy);
		else if ("isostatisticdetail".equals(screenName))
			MobileApplication.getInstance().switchView("isostatisticdetail", stackPolicy);
		else if (screenName.contains("createTask"))
			MobileApplication.getInstance().switchView("CREATE_ASSIGN", stackPolicy);
		else if ("filepicker".equals(screenName))
			MobileApplication.getInstance().switchView("filepicker", stackPolicy);
		else if ("searchtanbinh".equals(screenName))
			MobileApplication.getInstance().switchView("search", stackPolicy);

		else if ("DETAIL_REFLECT".equals(screenName))
			MobileApplication.getInstance().switchView("DETAIL_REFLECT", stackPolicy);
		else if ("VIEW_SHOW_MEDIA".equals(screenName))
			MobileApplication.getInstance().switchView("VIEW_SHOW_MEDIA", stackPolicy);
		else if ("ASSIGN_REFLECT_HANDLE".equals(screenName))
			MobileApplication.getInstance().switchView("ASSIGN_REFLECT_HANDLE", stackPolicy);
		else if ("MAKE_RECORD_REFLECT_HANDLE".equals(screenName))
			MobileApplication.getInstance().switchView("MAKE_RECORD_REFLECT_HANDLE", stackPolicy);
		else if ("MAKE_DECISION_REFLECT_HANDLE".equals(screenName))
			MobileApplication.getInstance().switchView("MAKE_DECISION_REFLECT_HANDLE", stackPolicy);
		else if ("RESPONSE_RESULT_REFLECT_HANDLE".equals(screenName))
			MobileApplication.getInstance().switchView("RESPONSE_RESULT_REFLECT_HANDLE", stackPolicy);
		else if ("FIND_TAXPAYER".equals(screenName))
			MobileApplication.getInstance().switchView("FIND_TAXPAYER", stackPolicy);
		else if ("DOC_REGULATORY_TAX".equals(screenName))
			MobileApplication.getInstance().switchView("DOC_REGULATORY_TAX", stackPolicy);
		else if ("UTILITY_FEEDBACK_APP".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_FEEDBACK_APP", stackPolicy);
		else if ("UTILITY_APP_INFO".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_APP_INFO", stackPolicy);
		else if ("UTILITY_SEARCH".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_SEARCH", stackPolicy);
		else if ("UTILITY_SEARCH_DETAIL".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_SEARCH_DETAIL", stackPolicy);
		else if ("UTILITY_ANNOUNCE_LIST".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_ANNOUNCE_LIST", stackPolicy);
		else if ("UTILITY_ANNOUNCE_DETAIL".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_ANNOUNCE_DETAIL", stackPolicy);
		else if ("UTILITY_FIELD_ISO_LIST".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_FIELD_ISO_LIST", stackPolicy);
		else if ("UTILITY_PROCEDURE_ISO_LIST".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_PROCEDURE_ISO_LIST", stackPolicy);
		else if ("UTILITY_SEARCH_DUTY".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_SEARCH_DUTY", stackPolicy);
		else if ("UTILITY_INFOR_ROUTE_LIST".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_INFOR_ROUTE_LIST", stackPolicy);
		else if ("UTILITY_INFOR_ROUTE_DETAIL".equals(screenName))
			MobileApplication.getInstance().switchView("UTILITY_INFOR_ROUTE_DETAIL", stackPolicy);
		else if ("ABOUT_UNIT".equals(screenName))
			MobileApplication.getInstance().switchView("ABOUT_UNIT", stackPolicy);
		else if ("statisticreflect".equals(screenName))
			MobileApplication.getInstance().switchView("statisticreflect", stackPolicy);
		else if ("STATISTIC_REFLECT_LIST".equals(screenName))
			MobileApplication.getInstance().switchView("STATISTIC_REFLECT_LIST", stackPolicy);
		else if ("RECORD_AUDIO_VIEW".equals(screenName))
			MobileApplication.getInstance().switchView("RECORD_AUDIO_VIEW", stackPolicy);
		else if ("INFORHOTLINE_ICT".equals(screenName))
			MobileApplication.getInstance().switchView("INFORHOTLINE_ICT", stackPolicy);
		else if ("task_handling_doc_release".equals(screenName))
			MobileApplication.getInstance().switchView("task_handling_doc_release", stackPolicy);
		else if ("task_handling_doc_docnetwork".equals(screenName))
			MobileApplication.getInstance().switchView("task_handling_doc_docnetwork", stackPolicy);
		else if ("task_handling_delete_doc_docnetwork".equals(screenName))
			MobileApplication.getInstance().switchView("task_handling_delete_doc_docnetwork", stackPolicy);

		else if (DocumentManager.FIRST_VIEW.equals(screenName))
			MobileApplication.getInstance().switchView(DocumentManager.FIRST_VIEW, stackPolicy);
		else if ("collaboration".equals(screenName)) {
			MobileApplication.getInstance().switchView("collaboration", stackPolicy);
		}
		else if ("searchreflect".equals(screenName)) {
			MobileApplication.getInstance().switchView("searchreflect", stackPolicy);
		}
		else if ("briefcase".equals(screenName)) {
			MobileApplication.getInstance().switchView("briefcase", stackPolicy);
		}
		else if ("briefcasedetail".equals(screenName)) {
			MobileApplication.getInstance().switchView("briefcasedetail", stackPolicy);
		}
		else if ("voteaction".equals(screenName)) {
			MobileApplication.getInstance().switchView("voteaction", stackPolicy);
		}
		else {
			// Reached for every name that no branch above matches. The "TypeLabelMenu" cache value
			// picks the list view: "Duty" opens "dutycommand", "reflect" opens "reflect_list", and
			// anything else, including a null value, opens "tasklist". For example, an unknown
			// name with TypeLabelMenu set to "reflect" lands on "reflect_list".
			String typeMenu = ServiceCache.getValue("TypeLabelMenu");
			if ("Duty".equals(typeMenu)) {
				MobileApplication.getInstance().switchView("dutycommand", stackPolicy);
			}
			else if ("reflect".equals(typeMenu)) {
				MobileApplication.getInstance().switchView("reflect_list", stackPolicy);
			}
			else {
				MobileApplication.getInstance().switchView("tasklist", stackPolicy);
			}

		}

	}

	/**
	 * Signals the drawer about the screen being shown without switching any view: it maps
	 * screenName to one of DrawerManager's boolean properties and pulses it through
	 * createListListennerHelp. Several names share one property, such as the three calendar names
	 * and the five search names. Names with no branch here, for example "dashboard" or
	 * "statistic", fall through to the same "TypeLabelMenu" choice as the view router. As there, a
	 * null screenName throws NullPointerException at the contains("createTask") test.
	 */
	public static void createListListenner(final String screenName) {
		if (Contants.HOME.equals(screenName)) {
			HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_HOME, screenName);
		}
		else if ("calendar_main".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR, screenName);

		}
		else if ("calendar_create".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR, screenName);

		}
		else if ("calendar_prepare".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR, screenName);

		}
		else if ("search".equals(screenName)) {
			// All five search-related names pulse the same search property, which matches the
			// router opening "search" for each of them.
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH, screenName);
		}
		else if ("TC/com.dorrira.portlet.van_ban_den.model.VanBanDen".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH, screenName);
		}
		else if ("TC/com.dorrira.portlet.van_ban_di.model.VanBanDi".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH, screenName);
		}
		else if ("TC/com.dorrira.portlet.van_ban_noi_bo.model.VanBanNoiBo".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH, screenName);
		}
		else if ("TC/com.dorrira.portlet.vu_viec.model.VuViec".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH, screenName);
		}
		else if ("statisticdocfrom".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(
					DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCFROM,
					screenName);
		}
		else if ("statisticdocto".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCTO, screenName);
		}
		else if ("statisticdocinternal".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCINTERNAL,
							screenName);
		}
		else if ("statisticdocassign".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCASSIGN,
							screenName);
		}
		else if ("statisticinstruction".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(
					DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_INSTRUCT,
					screenName);
		}
		else if ("isostatistic".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO, screenName);
		}
		else if ("isostatisticcomplain".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO_COMPLAIN,
							screenName);
		}
		else if ("statisticreflect".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(
					DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_REFLECT, screenName);
		}
		else if ("contactlist".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_CONTACT, screenName);
		}
		else if ("drive".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DRIVE, screenName);
		}
		else if ("changeuserinfo".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_USERINFO, screenName);
		}
		else if ("feedback".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_FEEDBACK, screenName);
		}
		else if ("command".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_COMMAND, screenName);
		}
		else if ("satisfiedall".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALL, screenName);
		}
		else if ("listsuggestions".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(
					DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_LIST_SUGGESTIONS,
					screenName);
		}
		else if ("satisfiedtop".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_TOP, screenName);
		}
		else if ("satisfiedalllist".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(
					DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALLLIST,
					screenName);
		}
		else if ("satisfiedalllist".equals(screenName)) {
			HelpSwitchView.createListListennerHelp(
					DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SATISFIED_ALLLIST,
					screenName);
		}
		else if ("changepassword".equals(screenName)) {
			HelpSwitchView
					.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_CHANGE_PASSWORK,
							screenName);
		}
		else if (screenName.contains("createTask")) {
			// This is the same substring match as in the router: any name containing "createTask"
			// that no branch above matched pulses the create-assign property.
			HelpSwitchView.createListListennerHelp(
					DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_CREATE_ASSIGN, screenName);
		}
		else if ("togglenotify".equals(screenName)) {
		}
		else {
			// "togglenotify" is caught by the empty branch just above, so it pulses nothing. Other
			// unmatched names reach this fallback, which pulses the duty, reflect or task property
			// according to the "TypeLabelMenu" value read at call time.
			String typeMenu = ServiceCache.getValue("TypeLabelMenu");
			if ("Duty".equals(typeMenu)) {
				HelpSwitchView
						.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY, screenName);
			}
			else if ("reflect".equals(typeMenu)) {
				HelpSwitchView.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_REFLECT,
						screenName);
			}
			else {
				HelpSwitchView
						.createListListennerHelp(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK, screenName);
			}
		}
	}

	/**
	 * Older overload for list-based listeners; it inserts screenName at index 0 of the given list,
	 * so a listener on that list sees it as the first entry.
	 */
	@Deprecated
	public static void createListListennerHelp(final ObservableList<String> list, final String screenName) {
		list.removeAll();
		list.add(0, screenName);
	}

	public static void createListListennerHelp(final SimpleBooleanProperty simpleBooleanProperty,
			final String screenName) {
		// Setting true and then false fires two change events, so listeners react on every call
		// and the property ends at false. Setting only true would fire nothing on a second call,
		// since a JavaFX property does not notify when it is set to the value it already holds.
		simpleBooleanProperty.setValue(true);
		simpleBooleanProperty.setValue(false);
		// Cleared after the listeners have run, so a back-transition flag set by prepareEventBack
		// does not outlive the drawer update.
		DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
	}

	/**
	 * Backward counterpart of prepareEventGoToNextHelpTwo. It switches straight to screenName with
	 * USE, with no alias mapping and no write to "screenCurent", so screenName must already be a
	 * view id, such as "tasklist".
	 */
	public static void prepareEventBack(final String screenName) {
		// Both flags are set before switchView, so they already hold true while the switch runs.
		// The next forward call through prepareEventGoToNextHelpTwo, or a pulse through
		// createListListennerHelp, sets the transition flag back to false.
		DocumentManager.swithOtherViewNotLoadData = true;
		DocumentManager.simpleBooleanProperty_transiton_EventBack.set(true);
		MobileApplication.getInstance().switchView(screenName, ViewStackPolicy.USE);
	}


	/**
	 * Shows the outcome of a forward. While the forward stands (the caller clears
	 * DocumentManager.isHandledInApp on failure), closing the dialog returns to the task list.
	 */
	public static void createForwardSuccessDialog(final String message) {
		// The alert is built and shown inside runLater, so this method may be called from a
		// background thread and returns at once; the rest of the block runs later on the JavaFX
		// thread.
		javafx.application.Platform.runLater(() -> {
			com.gluonhq.charm.glisten.control.Alert alert = new com.gluonhq.charm.glisten.control.Alert(
					javafx.scene.control.Alert.AlertType.INFORMATION, message);
			// showAndWait blocks this runnable until the user closes the dialog, so isHandledInApp
			// is read after dismissal and any change made while the dialog was open is taken into
			// account.
			alert.showAndWait();
			// When the flag is false, the user stays on the current view after the dialog closes.
			if (DocumentManager.isHandledInApp) {
				// Order matters here: clearing comes before prepareEventBack, so the cached list
				// is already empty by the time the back switch, with its flags set, reaches
				// "tasklist".
				removeHisOfTaskhandlingview();
				prepareEventBack("tasklist");
			}
		});
	}

	/**
	 * Drops the task list kept from before the task was handled, so that it is loaded again.
	 */
	public static void removeHisOfTaskhandlingview() {
		// Clears the shared static list in place, so every holder of that same list object sees it
		// empty.
		com.dorrira.service.cache.memory.ObservableListCache.obsListTaskList.clear();
	}

}
