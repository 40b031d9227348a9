/*
 * Contract for an identified, nameable, resettable object that tests whether a string matches.
 */
package qi;

public interface Session {
    int getId();

    void setName(String name);

    void reset();

    boolean matches(String value);
}
