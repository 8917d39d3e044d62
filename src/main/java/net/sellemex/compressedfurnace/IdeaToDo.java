/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package net.sellemex.compressedfurnace;

public class IdeaToDo {
}
