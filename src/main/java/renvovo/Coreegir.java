/*
 * Declares a class in the renvovo package with no members.
 */
package renvovo;

public class Coreegir{
}
