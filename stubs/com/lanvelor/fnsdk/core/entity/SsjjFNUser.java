// Stand-in for the FN platform core (the host that loads this adapter); the real one is not available here.
package com.lanvelor.fnsdk.core.entity;

/**
 * Logged-in user as handed to the core.
 */
public class SsjjFNUser {
    public String uid;
    public String name;
    public String ext;
}
