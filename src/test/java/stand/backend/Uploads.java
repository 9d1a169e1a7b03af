package stand.backend;

/** Puts a file on the backend stand-in the way an upload from another account's client would: tests only. */
public final class Uploads {

    /** The address the file is served at. */
    public static String put(String name, byte[] bytes) {
        BackendServer server = BackendServer.start();
        synchronized (server.store) {
            server.store.files.put(name, bytes);
            return server.store.fileUrl(name);
        }
    }
}
