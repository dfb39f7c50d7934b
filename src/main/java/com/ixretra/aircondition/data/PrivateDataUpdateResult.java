package com.ixretra.aircondition.data;

/**
 * The reply to a privacy data update.
 */
public class PrivateDataUpdateResult extends BaseResult {

}
