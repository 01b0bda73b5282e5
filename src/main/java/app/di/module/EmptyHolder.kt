/*
 * Declares a class with no members, constructor parameters or supertype.
 */
package app.di.module

class EmptyHolder
