package com.selvilio.app.networks.gson;

/**
 * Body of a passport share. The callers send it without setting anything.
 */
public class GPassportImageShare {
}
