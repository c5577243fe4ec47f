/*
 * Mutable bean pairing an int moduleEnum and a module name with an active flag. moduleEnum and
 * active match the arguments of updateNotifyModule. Unset fields read 0, null and false.
 */
package com.dorrira.userinfo.model;

public class NotifyModule {
    private int moduleEnum;
    private String moduleName;
    private boolean active;

    public int getModuleEnum() {
        return moduleEnum;
    }

    public void setModuleEnum(int moduleEnum) {
        this.moduleEnum = moduleEnum;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
   
}
