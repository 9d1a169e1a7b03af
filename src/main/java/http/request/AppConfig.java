/*
 * Holds static request settings: a base URL loaded from backend.properties when the class
 * initializes, two fixed page URLs, and a switch that HttpClient reads to pick a different domain.
 */
package http.request;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    // 后端地址，来自 backend.properties
    public static String baseUrl = setting("base_url");

    public static String userAgreementUrl ="https://cdn.example/app/user_agreement.html";
    public static String privacyPolicyUrl ="https://cdn.example/app/privacy_policy.html";

    // 为 true 时请求改用测试环境地址
    public static boolean accepted = false;
    public static void setAccepted(boolean accept) {
        accepted = accept;
    }

    /**
     * Reads one key of backend.properties from the class path.
     */
    public static String setting(String key) {
        Properties properties = new Properties();
        // Reloads the whole file on every call. A missing resource or a read failure becomes
        // IllegalStateException, which during the static initialization of baseUrl would fail
        // loading of the class.
        try (InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("backend.properties")) {
            properties.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("backend.properties unreadable", e);
        }
        // Returns null when the key is absent.
        return properties.getProperty(key);
    }
}
