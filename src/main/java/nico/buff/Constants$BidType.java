/*
 * Declares an empty interface with no constants or methods in it.
 */
package nico.buff;

public interface Constants$BidType {
}
