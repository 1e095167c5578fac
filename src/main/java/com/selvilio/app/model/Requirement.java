package com.selvilio.app.model;

/**
 * One entry requirement of a travel document: its name, status and message.
 */
public class Requirement {

    public String name;
    public String status;
    public String message;
}
