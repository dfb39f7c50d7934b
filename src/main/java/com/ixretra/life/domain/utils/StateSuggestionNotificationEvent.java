/*
 * Empty class with no fields; its type alone is the message.
 */
package com.ixretra.life.domain.utils;

public class StateSuggestionNotificationEvent {

}
