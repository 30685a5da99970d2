/*
 * Holds shared HTTP/2 defaults as a single Defaults instance built with argument 0.
 */
package app.http2;

import app.common.Defaults;

public interface Http2Constants {
  Defaults DEFAULT_SETTINGS = new Defaults(0);
}
