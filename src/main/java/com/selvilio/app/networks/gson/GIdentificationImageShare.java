package com.selvilio.app.networks.gson;

/**
 * Body of an identification share. The callers send it without setting anything.
 */
public class GIdentificationImageShare {
}
