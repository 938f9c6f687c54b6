/*
 * Holds the update-check endpoint URL; setUrl returns the same object so setters can be chained.
 */
package unnamed;

/**
 * 检查更新的请求：接口地址
 */
public class CheckEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }
}
