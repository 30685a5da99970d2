/*
 * Base for metrics: it holds a mutable metric type and optional meta text, and each subclass
 * supplies its numeric value.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk

abstract class BaseMetric(metricType: Sdk.SDKMetric.SDKMetricType) {
    var meta: String? = null
    var metricType: Sdk.SDKMetric.SDKMetricType

    init {
        this.metricType = metricType
    }

    abstract fun getValue(): Long
}
