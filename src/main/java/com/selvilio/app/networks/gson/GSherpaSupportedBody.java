package com.selvilio.app.networks.gson;

/**
 * Body of the visa services support check. The callers send it without setting anything.
 */
public class GSherpaSupportedBody {
}
