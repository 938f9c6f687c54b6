/*
 * Describes one update download: the URL to fetch, the file name to save it under, whether the
 * update is forced, and the raw update data from the server.
 */
package unnamed;

/**
 * 一次更新（下载）的信息：下载地址、保存的文件名、是否强制更新
 */
public class AdListener2 {

    private String url;
    private String fileName;
    /**
     * When true, the update is marked as mandatory rather than optional.
     */
    private boolean force;
    private String data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 文件创建器按它给下载的文件命名
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * 检查更新时服务端给的原始数据
     */
    public String getData() {
        return data;
    }
}
