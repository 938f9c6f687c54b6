/*
 * Reads one 4-byte word from a table entry into the inherited value field, in the header's byte
 * order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetIntField extends FileLayout.LayoutEntry {
    public OffsetIntField(DataSource2 source, FileLayout.Header header, int index) throws IOException {
        // Example: shoff 64, shentsize 40, index 2 reads at 64 + 80 + 28 = 172.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // 读取第 index 个表项中偏移 28 处的 4 字节值
        value = source.readWord(buffer, header.shoff + index * header.shentsize + 28L);
    }
}
