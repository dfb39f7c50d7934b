package com.ixretra.life.domain.model.Request;

/**
 * The body of a WatsonAdapter content request (WCH); it carries no fields of its own.
 */
public class WCHRequest {
}
