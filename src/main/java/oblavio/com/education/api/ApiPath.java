package oblavio.com.education.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口地址: the four environments (Internal, Test, Beta, Formal) and their base URLs.
 * A base URL comes from the setting (system property or environment variable)
 * OBLAVIO_SERVER_&lt;ENVIRONMENT&gt; or else OBLAVIO_SERVER, and defaults to the server on this
 * machine; every URL ends with "/" as Retrofit needs. The environment in use is
 * OBLAVIO_ENVIRONMENT at start (Formal if unset) and is switched with {@link #setEnvironment}.
 */
public class ApiPath {

    public static final String SERVER = "OBLAVIO_SERVER";
    public static final String ENVIRONMENT = "OBLAVIO_ENVIRONMENT";
    static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    /** Environment key -> its name as shown in the switch dialogs. */
    public static final Map<String, String> desMap = new LinkedHashMap<>();

    static {
        desMap.put("Internal", "内网环境");
        desMap.put("Test", "测试环境");
        desMap.put("Beta", "预发布环境");
        desMap.put("Formal", "正式环境");
    }

    public static String currentEnvir = initialEnvironment();

    /** Base of the upload (document) service, without a trailing "/": callers append "/upload/index". */
    public static String docPath = trimSlash(getApiPath()) + "/doc";

    private static String initialEnvironment() {
        String value = setting(ENVIRONMENT);
        return value != null && desMap.containsKey(value) ? value : "Formal";
    }

    public static Map<String, String> getDesMap() {
        return desMap;
    }

    public static String getCurrentEnvir() {
        return currentEnvir;
    }

    /** Switches to the environment (a key of desMap); an unknown key is ignored. */
    public static void setEnvironment(String environment) {
        if (desMap.containsKey(environment)) {
            currentEnvir = environment;
            docPath = trimSlash(getApiPath()) + "/doc";
        }
    }

    public static String getApiPath() {
        return getApiPath(currentEnvir);
    }

    public static String getApiPath(String environment) {
        String value = setting(SERVER + "_" + environment.toUpperCase());
        if (value == null) {
            value = setting(SERVER);
        }
        if (value == null) {
            value = DEFAULT_SERVER;
        }
        return value.endsWith("/") ? value : value + "/";
    }

    /** Base of the course pages opened when a course is shared; callers append "/" + the page. */
    public static String getCourseSharePath() {
        return trimSlash(getApiPath()) + "/app/course";
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String setting(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name);
        }
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }
}
