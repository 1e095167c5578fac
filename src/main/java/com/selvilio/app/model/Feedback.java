/*
 * Carries three strings fixed by the constructor; with no accessors, a change means building a new
 * instance.
 */
package com.selvilio.app.model;

/**
 * Body of the feedback request (postFeedback).
 */
public class Feedback {

    private String subject;
    private String message;
    private String email;

    public Feedback(String subject, String message, String email) {
        this.subject = subject;
        this.message = message;
        this.email = email;
    }
}
