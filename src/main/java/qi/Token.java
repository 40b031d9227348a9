/*
 * Mutable holder of a single int, kept in a public field.
 */
package qi;

public class Token {
    public int value;

    public Token(int value) {
        this.value = value;
    }
}
