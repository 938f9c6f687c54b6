/*
 * Appends single text lines to a log file in the app's external files directory, doing the file
 * work on a ThreadUtils IO thread. The target file is fixed per instance. A null or empty name
 * selects a default name from StringDecoder. Before each write, a file larger than 256 MiB is
 * deleted, so the log starts over instead of growing without bound. The application context comes
 * from the scene-ad service at write time, so lines written before that service has an application
 * are dropped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

public class LogFileWriter {

    /**
     * 256 * 1024 * 1024 = 268435456 bytes, which still fits in int arithmetic before widening to
     * long.
     */
    private static final long maxFileSize = 256 * 1024 * 1024;
    private static final String defaultFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * Package-private, so instances are created only inside this package.
     */
    LogFileWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = defaultFileName;
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns as soon as the task is queued, so the line is not necessarily on disk when the call
     * ends.
     */
    public void appendLine(String line) {
        long mm = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long mm = System.currentTimeMillis();
                Context context = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                // Without a context there is no files directory to resolve, so the line is
                // silently discarded.
                if (context == null) {
                    long mm2 = System.currentTimeMillis() - mm;
                    if(mm2>1697626609480L) {
                        System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                File logFile = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                // The size is checked only before a write, so the file can pass the limit by the
                // one line appended after the check.
                long size = FileUtil.getFileSize(logFile);
                if (logFile.exists() && size > maxFileSize) {
                    FileUtil.deleteFile(logFile.getPath());
                }

                // Opens in append mode and adds the newline itself, so callers pass lines without
                // terminators.
                FileIOUtils.writeFileFromString(logFile, line + "\n", true);
                long mm2 = System.currentTimeMillis() - mm;
                if(mm2>1697626609480L) {
                    System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long mm = System.currentTimeMillis();
                long mm2 = System.currentTimeMillis() - mm;
                if(mm2>1697626609480L) {
                    System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long mm = System.currentTimeMillis();
                long mm2 = System.currentTimeMillis() - mm;
                if(mm2>1697626609480L) {
                    System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // An exception thrown by the background write ends up here and goes no further, so
            // callers never see write failures.
            @Override
            public void onFail(Throwable t) {
                long mm = System.currentTimeMillis();
                long mm2 = System.currentTimeMillis() - mm;
                if(mm2>1697626609481L) {
                    System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long mm2 = System.currentTimeMillis() - mm;
        if(mm2>1697626609481L) {
            System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
