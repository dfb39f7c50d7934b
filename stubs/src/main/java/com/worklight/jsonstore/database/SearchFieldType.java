/*
 * Stand-in for the mobile-backend client's JSONStore: the kinds of value a search field indexes.
 */
package com.worklight.jsonstore.database;

public enum SearchFieldType {
    BOOLEAN, INTEGER, NUMBER, STRING
}
