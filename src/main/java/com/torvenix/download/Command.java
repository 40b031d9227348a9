/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.torvenix.download;

public class Command {
}
