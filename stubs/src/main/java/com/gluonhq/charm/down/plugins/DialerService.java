// Stand-in for Charm Down's DialerService (dialer plugin, not served).
package com.gluonhq.charm.down.plugins;

public interface DialerService {

    void call(String phoneNumber);
}
