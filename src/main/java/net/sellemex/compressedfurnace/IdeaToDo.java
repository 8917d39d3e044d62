package net.sellemex.compressedfurnace;

/**
 * Empty class with no fields, methods or constructors declared.
 */
public class IdeaToDo {
}
