// Stand-in for Yandex's LoadResult.
package com.yandex.mobile.ads.impl;

public class LoadResult {
}
