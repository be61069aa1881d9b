package api;

/**
 * An error the server reported: its message is meant to be shown to the user as it is.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
