/*
 * Reads one fixed-size record from a table whose position comes from the header. Record n starts
 * at phoff + phentsize × n, and each field is a 4-byte word in the header's byte order. For
 * example, phoff 52, phentsize 32 and index 2 give base 116, so the words are read at 116, 120,
 * 124 and 136.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 按索引读取一条记录：偏移 0、4、8、20 处的四个字
 */
public class FontTableRecord extends FileLayout.Chunk {
    public FontTableRecord(DataSource2 channelSource, FileLayout.Header structLayout, long currentOffset) throws IOException {
        // One 4-byte buffer is reused for all four reads, with its byte order taken from the
        // header's bigEndian flag.
        ByteBuffer bytes = ByteBuffer.allocate(4);
        bytes.order(structLayout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long bytesBase = structLayout.phoff + structLayout.phentsize * currentOffset;
        type = channelSource.readWord(bytes, bytesBase);
        offset = channelSource.readWord(bytes, bytesBase + 4);
        virtualAddress = channelSource.readWord(bytes, bytesBase + 8);
        memorySize = channelSource.readWord(bytes, bytesBase + 20);
    }
}
