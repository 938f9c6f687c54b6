package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 按索引读取一条记录：偏移 0、4、8、20 处的四个字
 */
public class FontTableRecord extends StructReader.StructRecord {
    public FontTableRecord(FileChannelSource channelSource, StructReader.StructLayout structLayout, long currentOffset) throws IOException {
        ByteBuffer bytes = ByteBuffer.allocate(4);
        bytes.order(structLayout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long bytesBase = structLayout.baseOffset + structLayout.entrySize * currentOffset;
        word0 = channelSource.readWord(bytes, bytesBase);
        word1 = channelSource.readWord(bytes, bytesBase + 4);
        word2 = channelSource.readWord(bytes, bytesBase + 8);
        word5 = channelSource.readWord(bytes, bytesBase + 20);
    }
}
