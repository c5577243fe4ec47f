/*
 * Passes each request straight through to a CommandCoreService backed by Gluon Connect, adding no
 * logic of its own. Every method hands its arguments on in the same order and returns the core
 * service's GluonObservableObject<String>, which carries the raw response text for callers such as
 * FindCommandLists to listen to and parse.
 */
package com.dorrira.modelcommand.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.command.core.impl.CommandCoreServiceGluonConnectImpl;
import com.dorrira.command.core.service.CommandCoreService;

/**
 * JavaFX service Chỉ những hàm nào hiện thực ở CoreService gọi tiếp ở đây
 */
public class CommandService {
    /**
     * Created per CommandService instance; nothing lets a caller supply another
     * CommandCoreService, so all calls go through the Gluon Connect implementation.
     */
    private CommandCoreService commandCoreService = new CommandCoreServiceGluonConnectImpl();

    /**
     * Report for the fromTime to toTime range; the caller gets an observable to listen to, not the
     * response text itself.
     */
    public GluonObservableObject<String> getCommandReport(String url,
            String userName,
            String passWord,
            long fromTime,
            long toTime,
            String sessionId) {
        return commandCoreService.getCommandReport(url,
                userName,
                passWord,
                fromTime,
                toTime,
                sessionId);

    }


    /**
     * Paged form of the report over a time range, passing page, delta, a sort column and a boolean
     * sort flag on as given.
     */
    public GluonObservableObject<String> getCommandOfficalReport(String url,
            String userName,
            String passWord,
            long fromTime,
            long toTime,
            int page,
            int delta,
            String sortByCol,
            boolean sortByType,
            String sessionId) {
        return commandCoreService.getCommandOfficalReport(url,
                userName,
                passWord,
                fromTime,
                toTime,
                page,
                delta,
                sortByCol,
                sortByType,
                sessionId);

    }
    
    /**
     * The eighteen arguments are positional and several share a type, so their order here must
     * stay in step with both FindCommandLists and the core service.
     */
    public GluonObservableObject<String> findCommand(String url,
            String userName,
            String passWord,
            String keywords,
            String orgId,
            int byType,
            int byStatus,
            int byStatusType,
            long fromDueTime,
            long toDueTime,
            long fromTime,
            long toTime,
            String code,
            int page,
            int delta,
            String sortByCol,
            boolean sortByType,
            String sessionId) {
        return commandCoreService.findCommand(url,
                userName,
                passWord,
                keywords,
                orgId,
                byType,
                byStatus,
                byStatusType,
                fromDueTime,
                toDueTime,
                fromTime,
                toTime,
                code,
                page,
                delta,
                sortByCol,
                sortByType,
                sessionId);

    }
    
    /**
     * Detail for one item chosen by objectId and type, forwarded unchanged.
     */
    public GluonObservableObject<String> getCommandDetail(String url,
            String userName,
            String passWord,
            long objectId,
            int type,
            String sessionId) {
        return commandCoreService.getCommandDetail(url,
                userName,
                passWord,
                objectId,
                type,
                sessionId);

    }
}
