package stand.backend;

/** Confirms an order's payment on the backend stand-in, as the payment provider would: tests only. */
public final class Payments {

    public static void markPaid(long orderId) {
        BackendServer server = BackendServer.start();
        synchronized (server.store) {
            server.store.paid(server.store.orders.get(orderId));
        }
    }
}
