/*
 * Provides one instance method with no arguments and a constant true result.
 */
package model.task;

public class Library {

    public boolean someLibraryMethod() {
        return true;
    }
}
