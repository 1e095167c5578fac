/*
 * Stand-in for the Argon2Kt library's enum com.lambdapioneer.argon2kt.Argon2Mode, written from
 * this app's calls, because no registry serves Argon2Kt (its hashing is native code). It names the
 * Argon2 variant that the stand-in Argon2Kt checks a hash with.
 */
package com.lambdapioneer.argon2kt;

import org.bouncycastle.crypto.params.Argon2Parameters;

/**
 * An Argon2 variant: its name in an encoded hash and its Bouncy Castle type.
 */
public enum Argon2Mode {
    ARGON2_ID("argon2id", Argon2Parameters.ARGON2_id);

    final String encodedName;
    final int type;

    Argon2Mode(String encodedName, int type) {
        this.encodedName = encodedName;
        this.type = type;
    }
}
