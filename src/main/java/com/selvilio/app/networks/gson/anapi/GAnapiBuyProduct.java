package com.selvilio.app.networks.gson.anapi;

/**
 * Body of a partner product purchase. The callers send it without setting anything.
 */
public class GAnapiBuyProduct {
}
