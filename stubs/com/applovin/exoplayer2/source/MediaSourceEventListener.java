// Stand-in for ExoPlayer's MediaSourceEventListener and its EventDispatcher.
package com.applovin.exoplayer2.source;

public interface MediaSourceEventListener {
    void onLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    class EventDispatcher {
        /**
         * Calls the listener at once; ExoPlayer posts it to a handler.
         */
        public static void dispatchLoadStart(EventDispatcher dispatcher, MediaSourceEventListener listener,
                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            listener.onLoadStarted(loadEventInfo, mediaLoadData);
        }

        public static void dispatchLoadUpdate(EventDispatcher dispatcher, MediaSourceEventListener listener,
                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            listener.onLoadCompleted(loadEventInfo, mediaLoadData);
        }
    }
}
