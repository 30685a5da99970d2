package gl;

/**
 * Applies the view's pending adjust value to one adjust slot of its photo, then frees a place in
 * the event queue.
 */
public class ApplyAdjustRunnable implements Runnable {
    private final GLImageView view;
    private final int index;

    public ApplyAdjustRunnable(GLImageView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        view.imageHandler.adjustValues.put(index, view.adjustValue);
        view.invalidate();
        synchronized (view.queueLock) {
            view.remainingEvents++;
        }
    }
}
