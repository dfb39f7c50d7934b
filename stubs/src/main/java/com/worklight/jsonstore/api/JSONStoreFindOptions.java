/*
 * Stand-in for the mobile-backend client's JSONStore: options of a find (the callers set none:
 * every matching document, in the order it was added).
 */
package com.worklight.jsonstore.api;

public class JSONStoreFindOptions {
}
