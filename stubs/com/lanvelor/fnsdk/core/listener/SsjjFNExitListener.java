// Stand-in for the FN platform core (the host that loads this adapter); the real one is not available here.
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitListener {

    void onCompleted();
}
