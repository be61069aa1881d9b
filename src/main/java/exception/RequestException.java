package exception;

/**
 * A request that failed in transport or came back without a usable body.
 */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
