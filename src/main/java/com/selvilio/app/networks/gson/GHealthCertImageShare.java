package com.selvilio.app.networks.gson;

/**
 * Body of a health certificate share. The callers send it without setting anything.
 */
public class GHealthCertImageShare {
}
