/*
 * Fetches one kind of navigation menu from the server, chosen by objectKey, then shows it and
 * stores it locally. doWork starts the matching NavigationService request and attaches a one-shot
 * change listener to the returned GluonObservableObject. When the value changes, the listener
 * checks it, keeps the part before the "#%%#" separator and converts it to LabelMenu items. It
 * then replaces the contents of the list passed to the constructor and writes the same text to the
 * value column of the table row whose key is objectKey, and finally detaches itself.
 */
package com.dorrira.modelnavigation.sync;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelnavigation.Repository.RepositoryData;
import com.dorrira.modelnavigation.convert.ConvertNavigation;
import com.dorrira.modelnavigation.model.JobMenuLists;
import com.dorrira.modelnavigation.model.LabelMenus;
import com.dorrira.modelnavigation.service.NavigationService;
import com.dorrira.navigation.model.JobMenuList;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.sync.SyncTask;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;

public class NavigationSync extends SyncTask {

    public static final String TASK_NAME = "MODULE_NAVIGATION";

    /**
     * Each listener is kept in a field rather than a local so the lambda can name itself and
     * remove itself from its observable after the first change.
     */
    private ChangeListener<String> changeListener = null;
    private ChangeListener<String> changeListenerDuty = null;
    private ChangeListener<String> changeListenerJob = null;
    private ChangeListener<String> changeListenerReflect = null;



    private NavigationService navigationService = new NavigationService();
    /**
     * List supplied by the caller; the listeners replace its contents, so whatever displays it
     * sees the new menu.
     */
    private ObservableList<LabelMenu> labelMenusObservableList;
    private ObservableList<JobMenuList> jobMenuListObservableList;


    private String url;
    private String uNName;
    private String pWWord;
    private String sessId;
    private String module;
    private String type;

    /**
     * tableName and objectKey build the UPDATE statement; objectKey also picks the request kind in
     * doWork and is part of the task name.
     */
    private String tableName;
    private String objectKey;

    // One task name a kind of navigation (objectKey): startNonActiveTask starts no sync while one
    // of its name runs, so a request of one kind is not dropped while another kind runs.
    public NavigationSync(String url,String uNName,String pWWord,String sessId,String module,String type,String tableName,String objectKey,ObservableList<LabelMenu> listIn){
        super(TASK_NAME + "_" + objectKey);
        this.url = url;
        this.uNName = uNName;
        this.pWWord = pWWord;
        this.sessId = sessId;
        this.module = module;
        this.type = type;

        this.tableName = tableName;
        this.objectKey = objectKey;

        this.labelMenusObservableList = listIn;
    }

    // Without module and type, which the job navigation request does not need
    public NavigationSync(String url, String userName, String password,String session, String tableName, String objectKey, ObservableList<LabelMenu> listIn){
        // module and type stay null here, and of the doWork cases only the job case uses neither;
        // with any other objectKey the request receives null module and type.
        super(TASK_NAME + "_" + objectKey);
        this.url = url;
        this.uNName = userName;
        this.pWWord = password;
        this.sessId = session;

        this.tableName = tableName;
        this.objectKey = objectKey;

        this.labelMenusObservableList = listIn;
    }

    /**
     * Only starts a request and attaches its listener, then returns; the list and table change
     * later, inside the listener, when the observable's value changes. Any objectKey outside the
     * four cases falls to default and does nothing.
     */
    @Override
    protected void doWork() throws Exception {
        switch (objectKey){
            case "navigation_all_treeitem_job":
                GluonObservableObject<String > gluonObservableObjectJob = navigationService.getJobNavigationsGluonConnect(url,uNName,pWWord,sessId);
                // The listener acts on the first change only: it removes itself at the end whether
                // or not the value passed checkStringJson, so a later change is ignored.
                changeListenerJob = (observable, oldValue, newValue) -> {
                    String nv = newValue;
                    if (ConvertNavigation.checkStringJson(nv)) {
                        // Only the text before the first "#%%#" is kept, and with no separator the
                        // whole value stays; for example "{...}#%%#abc" gives "{...}", and a plain
                        // "{...}" gives itself.
                        String[] jsonStringArr = nv.split("#%%#");
                        nv = jsonStringArr[0];
                        if (jsonStringArr.length == 2) {
                            String key = jsonStringArr[1];
                        }
                        // An empty head, as when the value starts with the separator, leaves both
                        // the list and the table untouched.
                        if(nv != null && !nv.isEmpty()) {
                            // Job menus come in a different shape; convertJobMenuToLabelMenu turns
                            // them into LabelMenu items so all four cases fill the same list type.
                            JobMenuLists jobMenuLists = ConvertNavigation.convertNavigationJobMenuLists(nv);
                            // Clearing first makes the fetch replace, not append to, whatever the
                            // list held.
                            labelMenusObservableList.clear();
                            // The stored copy below is the raw JSON head, not the converted items,
                            // with each single quote doubled for the quoted SQL literal, so it's
                            // is stored as it''s.
                            labelMenusObservableList.addAll(JobMenuLists.convertJobMenuToLabelMenu(jobMenuLists.getData()));
                            // Update the stored value in the database
                            RepositoryData.insertOrUpdateOrDeleteDataNavigation(
                                    "UPDATE " + tableName + " SET value = '" + nv.replace("'", "''") + "' WHERE key = '" + objectKey+ "'");
                        }
                    }
                    // Removal goes through the field, which already holds this lambda by the time
                    // it runs, since it was assigned before addListener.
                    gluonObservableObjectJob.removeListener(changeListenerJob);
                };
                gluonObservableObjectJob.addListener(changeListenerJob);
                break;
            // Same flow as the job case, but the value converts directly to LabelMenus, and module
            // and type are passed to the request.
            case "navigation_all_treeitem":
                final GluonObservableObject<String > gluonObservableObject = navigationService.getNavigationsGluonConnect(url,uNName,pWWord,sessId,module,type);
                changeListener = (observable, oldValue, newValue) -> {
                    String nv = newValue;
                    if (ConvertNavigation.checkStringJson(nv)) {
                        String[] jsonStringArr = nv.split("#%%#");
                        nv = jsonStringArr[0];
                        if (jsonStringArr.length == 2) {
                            String key = jsonStringArr[1];
                        }
                        if(nv != null && !nv.isEmpty()) {
                            LabelMenus labelMenus = ConvertNavigation.convertNavigation(nv);
                            labelMenusObservableList.clear();
                            labelMenusObservableList.addAll(labelMenus.getData());
                            // Update the stored value in the database
                            RepositoryData.insertOrUpdateOrDeleteDataNavigation(
                                    "UPDATE " + tableName + " SET value = '" + nv.replace("'", "''") + "' WHERE key = '" + objectKey+ "'");
                        }
                    }
                    gluonObservableObject.removeListener(changeListener);
                };
                gluonObservableObject.addListener(changeListener);
                break;
            // Duty navigation: same steps as the general case, differing only in the service
            // request.
            case "navigation_all_treeitem_duty":
                GluonObservableObject<String > gluonObservableObjectDuty = navigationService.getDutyNavigationsGluonConnect(url,uNName,pWWord,sessId,module,type);
                changeListenerDuty = (observable, oldValue, newValue) -> {
                    String nv = newValue;
                    if (ConvertNavigation.checkStringJson(nv)) {
                        String[] jsonStringArr = nv.split("#%%#");
                        nv = jsonStringArr[0];
                        if (jsonStringArr.length == 2) {
                            String key = jsonStringArr[1];
                        }
                        if(nv != null && !nv.isEmpty()) {
                            LabelMenus labelMenus = ConvertNavigation.convertNavigation(nv);
                            labelMenusObservableList.clear();
                            labelMenusObservableList.addAll(labelMenus.getData());
                            // Update the stored value in the database
                            RepositoryData.insertOrUpdateOrDeleteDataNavigation(
                                    "UPDATE " + tableName + " SET value = '" + nv.replace("'", "''") + "' WHERE key = '" + objectKey+ "'");
                        }
                    }
                    gluonObservableObjectDuty.removeListener(changeListenerDuty);
                };
                gluonObservableObjectDuty.addListener(changeListenerDuty);
                break;

            // Reflect navigation: again the same steps, with its own request and listener field.
            case "navigation_all_treeitem_reflect":
                final GluonObservableObject<String > gluonObsReflectNavObject = navigationService.getReflectNavigationsGluonConnect(url,uNName,pWWord,sessId,module,type);
                changeListenerReflect = (observable, oldValue, newValue) -> {
                    String nv = newValue;
                    if (ConvertNavigation.checkStringJson(nv)) {
                        String[] jsonStringArr = nv.split("#%%#");
                        nv = jsonStringArr[0];
                        if (jsonStringArr.length == 2) {
                            String key = jsonStringArr[1];
                        }
                        if(nv != null && !nv.isEmpty()) {
                            LabelMenus labelMenus = ConvertNavigation.convertNavigation(nv);
                            labelMenusObservableList.clear();
                            labelMenusObservableList.addAll(labelMenus.getData());
                            // Update the stored value in the database
                            RepositoryData.insertOrUpdateOrDeleteDataNavigation(
                                    "UPDATE " + tableName + " SET value = '" + nv.replace("'", "''") + "' WHERE key = '" + objectKey+ "'");
                        }
                    }
                    gluonObsReflectNavObject.removeListener(changeListenerReflect);
                };
                gluonObsReflectNavObject.addListener(changeListenerReflect);
                break;
            default:
                break;
        }

    }
}
