package com.selvilio.app.networks.response;

/**
 * Relying party of a passkey request.
 */
public class Rp {
}
