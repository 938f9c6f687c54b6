/*
 * Turns a batch of Stat records into one JSON body through StatHelper, using the list and the
 * task's creation time, and hands that body to the sink callback. A null or empty list, or a null
 * built body, ends the call without touching the sink.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatUploadTask {
    private final JsonCallback sink;
    private final long startTime;

    StatUploadTask(JsonCallback sink) {
        this.sink = sink;
        // Captured once on the elapsedRealtime clock, so every upload from this task builds its
        // body with the same start value, unaffected by wall-clock changes.
        this.startTime = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> statList) {
        // This local wall-clock value shadows the field; the field is read below as
        // this.startTime.
        long startTime = System.currentTimeMillis();

        if (statList == null || statList.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609647L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject requestBody = StatHelper.buildUploadJson(statList, this.startTime);
        if (requestBody == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609647L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The method sends nothing itself; it only hands the built body to sink.onSuccess.
        sink.onSuccess(requestBody);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609647L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
