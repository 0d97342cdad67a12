/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenbetra.heart_rate_monitor;

public final class EmptyHolder {
}
