/*
 * Bridges a ConnectivityServiceWifiAndCellPhoneData.Consumer to
 * DocumentManager._lambda$checkVersion$129, combining three strings fixed at creation with the
 * Boolean connection value it later receives.
 */
package com.dorrira.documentmanager;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class CheckVersionConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

    private final String first;
    private final String second;
    private final String third;

    private CheckVersionConsumer(final String first, final String second, final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * A new instance is made on every call, and its three fields never change after construction.
     */
    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(final String first, final String second, final String third) {
        return new CheckVersionConsumer(first, second, third);
    }

    /**
     * Passes the strings in declaration order, then the Boolean unchanged, including a null.
     */
    @Override
    public void accept(Boolean connection) {
        DocumentManager._lambda$checkVersion$129(first, second, third, connection);
    }
}
