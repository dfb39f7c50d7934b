/*
 * Event wrapping one ActivityCard fixed at construction; the card can be read but never replaced
 * afterwards.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.model.Response.ActivityCard;

public class EcpNotificationEvent {

    private ActivityCard card;
    public EcpNotificationEvent(ActivityCard card){
        this.card = card;
    }

    public ActivityCard getCard() {
        return card;
    }
}
