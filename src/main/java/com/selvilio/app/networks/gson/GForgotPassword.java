package com.selvilio.app.networks.gson;

/**
 * Body of the forgot-password request. The callers send it without setting anything.
 */
public class GForgotPassword {
}
