package com.selvilio.app.model;

/**
 * Body of the feedback request (postFeedback).
 */
public class Feedback {
}
