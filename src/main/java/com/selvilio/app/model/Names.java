/*
 * Holds a single public name string, assigned by the constructor.
 */
package com.selvilio.app.model;

public class Names {
    public String name;

    public Names(String name)
    {
        this.name = name;
    }
}
