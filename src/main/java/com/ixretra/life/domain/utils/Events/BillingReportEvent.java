/*
 * Declares an event type with no fields, so only its type carries meaning.
 */
package com.ixretra.life.domain.utils.Events;

public class BillingReportEvent {
}
