/*
 * Stand-in for the push client (not served): the messaging service the app's own service extends.
 */
package com.ibm.mobilefirstplatform.clientsdk.android.push.api;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MFPPushIntentService extends FirebaseMessagingService {
}
