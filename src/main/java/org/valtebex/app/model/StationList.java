/*
 * An empty class with no fields or methods.
 */
package org.valtebex.app.model;

public class StationList {
}
