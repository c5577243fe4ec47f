package com.dorrira.modelnotification.model;

/**
 * A notification module of the notification server, read from the "id" and "name" fields. It is
 * the userinfo NotifyModule under the server's field names: id is its moduleEnum and name its
 * moduleName.
 */
public class NotifyModule extends com.dorrira.userinfo.model.NotifyModule {

    public long getId() {
        return getModuleEnum();
    }

    public void setId(long id) {
        setModuleEnum((int) id);
    }

    public String getName() {
        return getModuleName();
    }

    public void setName(String name) {
        setModuleName(name);
    }
}
