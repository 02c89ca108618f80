/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.empty;

public class Placeholder {
}
