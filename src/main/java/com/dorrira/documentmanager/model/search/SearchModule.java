/*
 * Pairs a display name with a class name as two plain strings, set either through the two-argument
 * constructor or through the setters.
 */
package com.dorrira.documentmanager.model.search;

public class SearchModule {
   private String name;
   private String className;

    public SearchModule() {
    }

    public SearchModule(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns only the name, so the string form leaves out className and is null when no name has
     * been set.
     */
    @Override
    public String toString() {
        return name;
    }
}
