// Stand-in for Yandex's ViewportMetrics.
package com.yandex.mobile.ads.impl;

public class ViewportMetrics {
}
