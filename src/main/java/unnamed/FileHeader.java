/*
 * Reads the header's fixed fields from fixed byte offsets in the source, using the byte order the
 * caller chooses. The header then serves as a factory for section, segment and symbol entries,
 * each of which reads from the same source and is given this header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileHeader extends FileLayout.Header {

    private final DataSource2 source;

    public FileHeader(boolean bigEndian, DataSource2 source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;

        // A single 4-byte buffer is reused for every read, and its order decides how each half and
        // word below is decoded.
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        type = source.readHalf(buf, 16);
        phoff = source.readWord(buf, 28);
        shoff = source.readWord(buf, 32);
        phentsize = source.readHalf(buf, 42);
        phnum = source.readHalf(buf, 44);
        shentsize = source.readHalf(buf, 46);
        shnum = source.readHalf(buf, 48);
        shstrndx = source.readHalf(buf, 50);
    }

    /**
     * Each factory passes this header along, so entries read with the same byte order and table
     * layout.
     */
    @Override
    public FileLayout.Entry readSection(long pos, int i) throws IOException {
        return new TableEntry(source, this, pos, i);
    }

    @Override
    public FileLayout.Chunk readSegment(long pos) throws IOException {
        return new FontTableRecord(source, this, pos);
    }

    @Override
    public FileLayout.LayoutEntry readSymbol(int i) throws IOException {
        return new OffsetIntField(source, this, i);
    }
}
