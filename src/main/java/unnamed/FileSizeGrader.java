/*
 * Maps a download's total byte count to a grade from 1 to 5 by size band, ignoring status, url and
 * path.
 */
package unnamed;

/**
 * 类描述：返回值由文件大小决定
 */
public class FileSizeGrader implements FileDownloadUtils.DownloadStarter {
    private static final long ONE_MB = (1024 * 1024);
    private static final long FIVE_MB = (5 * 1024 * 1024);
    private static final long FIFTY_MB = (50 * 1024 * 1024);
    private static final long HUNDRED_MB = (100 * 1024 * 1024);

    public FileSizeGrader() {
    }

    @Override
    public int startDownload(int status, String url, String path, long totalBytes) {
        int retNum;
        // Each bound is an exclusive upper limit: 1048575 bytes gives 1, exactly 1048576 gives 2,
        // 100 MB and above give 5, and a negative size falls into grade 1.
        if (totalBytes < ONE_MB) {
            retNum = 1;
        } else if (totalBytes < FIVE_MB) {
            retNum = 2;
        } else if (totalBytes < FIFTY_MB) {
            retNum = 3;
        } else if (totalBytes < HUNDRED_MB) {
            retNum = 4;
        } else {
            retNum = 5;
        }
        return retNum;
    }
}
