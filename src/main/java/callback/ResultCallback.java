package callback;

/** The outcome of a picture's compression: the source it came from and the file it became. */
public interface ResultCallback {
    void onStart();

    void onError(String source, Throwable error);

    void onSuccess(String source, String result);
}
