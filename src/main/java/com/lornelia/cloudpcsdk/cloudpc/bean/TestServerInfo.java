package com.lornelia.cloudpcsdk.cloudpc.bean;

/** Named by the service-info views (ServiceInfoContract), which nothing implements yet. */
public class TestServerInfo {
}
