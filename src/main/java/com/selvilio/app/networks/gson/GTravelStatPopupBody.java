package com.selvilio.app.networks.gson;

/**
 * Body of the travel statistics popup check. The callers send it without setting anything.
 */
public class GTravelStatPopupBody {
}
