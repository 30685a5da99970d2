package app.errors;

import java.util.List;

/**
 * Several errors thrown as one, kept in the order they happened.
 */
public final class CompositeException extends RuntimeException {
  public final List<Throwable> exceptions;

  public CompositeException(List<Throwable> exceptions) {
    super(exceptions.size() + " exceptions occurred.");
    this.exceptions = exceptions;
  }
}
