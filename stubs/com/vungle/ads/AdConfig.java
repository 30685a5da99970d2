// Stand-in for Vungle's AdConfig: ad options.
package com.vungle.ads;

public class AdConfig {
}
