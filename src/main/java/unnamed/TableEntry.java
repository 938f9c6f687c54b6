/*
 * Reads one fixed-size table entry, a tag word and a value word, in the byte order the header
 * sets.
 */
package unnamed;

import unnamed.FileLayout.Entry;
import unnamed.FileLayout.Header;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableEntry extends Entry {
    // Each entry holds two 4-byte words at offset + index * 8.
    public TableEntry(DataSource2 dataSource, Header header, long offset, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        tag = dataSource.readWord(buffer, offset + 8 * i);
        // For offset 100 and i = 2, tag is read from 116 and value from 120; the same buffer is
        // reused for both reads.
        value = dataSource.readWord(buffer, offset + 8 * i + 4);
    }
}
