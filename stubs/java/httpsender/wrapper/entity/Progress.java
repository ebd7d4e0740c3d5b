// Stand-in for HttpSender's Progress (httpsender.wrapper.entity), not the library's code: one download
// progress report; the last one is completed and carries the result.
package httpsender.wrapper.entity;

public final class Progress<T> {
    private final int progress;
    private final long currentSize;
    private final long totalSize;
    private final T result;
    private final boolean completed;

    public Progress(int progress, long currentSize, long totalSize, T result, boolean completed) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.result = result;
        this.completed = completed;
    }

    /** Percent done, 0-100. */
    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    /** Length of the whole download, or -1 when the server does not say. */
    public long getTotalSize() {
        return totalSize;
    }

    public boolean isCompleted() {
        return completed;
    }

    public T getResult() {
        return result;
    }
}
