package com.google.firebase.iid;

import java.util.UUID;

/**
 * STAND-IN for Firebase's instance id service, which is not rebuilt: the token is a random one,
 * made once per process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    /**
     * A new random token each process, unlike Firebase's, which survives restarts.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
