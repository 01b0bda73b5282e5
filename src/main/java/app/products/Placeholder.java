/*
 * Declares an empty class with no fields or methods.
 */
package app.products;

public class Placeholder {
}
