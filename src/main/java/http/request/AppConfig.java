package http.request;

public class AppConfig {
    /**
     * Public and reassignable, so any code may replace these URLs at runtime.
     */
    public static String userAgreementUrl ="https://cdn.example/app/user_agreement.html";
    public static String privacyPolicyUrl ="https://cdn.example/app/privacy_policy.html";

    // 为 true 时请求改用测试环境地址
    public static boolean accepted = false;
    /**
     * Plain static field with no synchronisation, so other threads may see the change late.
     */
    public static void setAccepted(boolean accept) {
        accepted = accept;
    }

}
