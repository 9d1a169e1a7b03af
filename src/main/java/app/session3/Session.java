/*
 * A lazily created, process-wide holder for a token that starts as null. getInstance is
 * synchronized, so concurrent first calls still create only one instance.
 */
package app.session3;

public class Session {
    public String token = null;

    public static Session instance;
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public Session() {
    }
}
