// Stand-in for Vungle's protobuf enums.
package com.vungle.ads.internal.protos;

public final class Sdk {
    public static final class SDKError {
        /**
         * Has no constants here, unlike Vungle's enum.
         */
        public enum Reason {
        }
    }

    public static final class SDKMetric {
        public enum SDKMetricType {
            UNKNOWN_METRIC_TYPE
        }
    }
}
