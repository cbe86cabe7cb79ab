package cn.ixlavik.lib.data.model;

/**
 * The newer app version the server asks for (body of its version reply).
 */
public class AppVersionInfo {

    private String description;

    private String appUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
