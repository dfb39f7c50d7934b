/*
 * Field-less marker event; posting it signals by type alone.
 */
package com.ixretra.life.domain.utils;

public class OTASuggestionApplianceEvent {
}
