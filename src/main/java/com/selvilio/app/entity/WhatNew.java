/*
 * Bean for a WHAT_NEW row whose only column is the id that SQLite assigns; WhatNewDao reads and
 * writes it.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "WHAT_NEW".
 */
public class WhatNew implements java.io.Serializable {

    private Long id;

    public WhatNew() {
    }

    public WhatNew(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
