/*
 * Declares an empty type with no fields or methods, meaningful only by its type.
 */
package com.zenrozo.eap.alert.util;

public class TriggerAlarmEvent {
}
