/*
 * getaa writes each argument to standard error, then returns "a"; main passes none.
 */
package model.dashboard;

public class Library {

    public String getaa(String... values) {
        for (String value : values) {
            System.err.println(value);
        }
        return "a";
    }

    public static void main(String[] args) {
        new Library().getaa();
    }
}
