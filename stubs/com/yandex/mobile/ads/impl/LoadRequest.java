// Stand-in for Yandex's LoadRequest.
package com.yandex.mobile.ads.impl;

public class LoadRequest {
}
