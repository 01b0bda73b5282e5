/*
 * Declares an empty class named Holder with no members or behavior.
 */
package app.factory.service

class Holder
