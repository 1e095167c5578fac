/*
 * Declares an empty final class in the services package.
 */
package com.selvilio.app.services;

public final class ServicesPlaceholder {
}
