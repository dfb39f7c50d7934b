package com.ixretra.life.domain.model.Request;

/**
 * The body of a WatsonAdapter content request (GetConnectivityGuide); it carries no fields of its own.
 */
public class GetConnectivityGuideRequest {
}
