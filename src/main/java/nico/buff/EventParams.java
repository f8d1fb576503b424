/*
 * Declares a public class with no fields or methods beyond the default constructor.
 */
package nico.buff;

public class EventParams {
}
